// Stand-in for MPAndroidChart's PieChart (the library is served by no registry here): a plain
// view that keeps the data handed to it and draws one slice per entry, sized by its share of the
// total, around a hole that shows the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private PieData data;
    private CharSequence centerText = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        float total = 0;
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set != null) {
            for (PieEntry entry : set.getValues()) {
                total += entry.getValue();
            }
        }
        // As with the bar chart, MPAndroidChart centres this text, but this stub writes it at the
        // top left. It also shows the text when the slice values add up to zero or less, as well
        // as when there is no data.
        if (total <= 0) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText("No chart data available.", 0, textSize, paint);
            return;
        }
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float start = -90;
        for (int i = 0; i < set.getValues().size(); i++) {
            float sweep = 360 * set.getValues().get(i).getValue() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, radius * 0.55f, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        String[] lines = centerText.toString().split("\n");
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i].trim(), centerX, centerY + (i - (lines.length - 2) / 2f) * textSize * 1.2f, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
