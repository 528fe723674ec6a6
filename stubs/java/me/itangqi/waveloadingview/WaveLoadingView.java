// Stand-in for WaveLoadingView (served by no registry here): a plain view that fills the share of
// its height given by the progress value and writes the centre title over it. It does not
// animate.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    private String centerTitle = "";
    private int progressValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public void setAnimDuration(long duration) {
    }

    public void startAnimation() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(227, 242, 253));
        paint.setColor(Color.rgb(30, 136, 229));
        float level = getHeight() * Math.min(progressValue, 100) / 100f;
        canvas.drawRect(0, getHeight() - level, getWidth(), getHeight(), paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(centerTitle, getWidth() / 2f, getHeight() / 2f, paint);
    }
}
