// Stand-in for MPAndroidChart's PieDataSet: the slices of one pie. The plain stand-in chart draws
// no value labels and no gaps, so the styling setters keep nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float space) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }
}
