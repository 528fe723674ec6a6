// Stand-in for MPAndroidChart's AxisBase: how an axis labels its values and where it starts.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private float axisMinimum;

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * Unless it is set, this stub gives 0, while the library takes it from the data.
     */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    /**
     * The plain stand-in charts label every bar, so the label step is not kept.
     */
    public void setGranularity(float granularity) {
    }

    public void setDrawGridLines(boolean draw) {
    }
}
