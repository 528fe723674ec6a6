// Stand-in for MPAndroidChart's BarChart (the library is served by no registry here): a plain
// view that keeps the data handed to it and draws one bar per entry of the first series, scaled
// to the largest value, with the entry's value above it and the x axis label below it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class BarChart extends View {
    private BarData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 11 * getResources().getDisplayMetrics().scaledDensity;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The stand-in takes no touch gestures, draws no shadows or grid and does not animate.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /**
     * Unlike MPAndroidChart, which marks the given values as highlighted, this stub ignores the
     * array and only redraws.
     */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(textSize);
        paint.setColor(Color.DKGRAY);
        // MPAndroidChart centres its no-data text in the view, but this stub writes it at the top
        // left. It also shows the text when the data holds no series, not only when the data is
        // null.
        if (data == null || data.getDataSetCount() == 0) {
            canvas.drawText("No chart data available.", 0, textSize, paint);
            return;
        }
        // MPAndroidChart draws every bar series, but this stub draws only the first one, and the
        // rest are never shown.
        BarDataSet set = data.getDataSetByIndex(0);
        List<BarEntry> bars = set.getValues();
        float max = 0;
        for (BarEntry bar : bars) {
            max = Math.max(max, bar.getY());
        }
        float slot = getWidth() / (float) Math.max(bars.size(), 1);
        float barWidth = slot * data.getBarWidth();
        float bottom = getHeight() - 1.5f * textSize;
        for (int i = 0; i < bars.size(); i++) {
            BarEntry bar = bars.get(i);
            // This stub gives each entry one slot, from x minus the axis minimum, instead of
            // scaling x over the axis range. For example, with a minimum of 0, x = 2 starts the
            // third slot.
            float left = (bar.getX() - xAxis.getAxisMinimum()) * slot + (slot - barWidth) / 2;
            float top = max > 0 ? bottom - (bottom - 2 * textSize) * bar.getY() / max : bottom;
            paint.setColor(set.getColor(i));
            canvas.drawRect(left, top, left + barWidth, bottom, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(textSize);
            canvas.drawText(String.valueOf(Math.round(bar.getY())), left, top - textSize / 3, paint);
            String label = xAxis.getValueFormatter() == null ? String.valueOf(bar.getX())
                    : xAxis.getValueFormatter().getFormattedValue(bar.getX(), xAxis);
            paint.setTextSize(Math.min(textSize, textSize * slot / Math.max(paint.measureText(label), 1f)));
            canvas.drawText(label, left + barWidth / 2 - slot / 2, getHeight() - textSize / 3, paint);
        }
    }
}
