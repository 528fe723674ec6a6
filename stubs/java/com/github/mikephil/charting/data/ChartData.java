// Stand-in for MPAndroidChart's ChartData: the series a chart shows. Value labels are not drawn
// by the plain stand-in charts, so their formatter and typeface are not kept.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets;

    @SafeVarargs
    ChartData(T... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /**
     * An index out of range throws here, while the library returns null.
     */
    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /**
     * Nothing is cached from the entries, so there is nothing to recompute.
     */
    public void notifyDataChanged() {
    }

    public void setValueFormatter(IValueFormatter formatter) {
    }

    public void setValueTypeface(Typeface typeface) {
    }
}
