// Stand-in for MPAndroidChart's LargeValueFormatter: shortens large values with a suffix, so
// 1500 reads "1.5k" and 2000000 reads "2m".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        double shown = value;
        int step = 0;
        while (Math.abs(shown) >= 1000 && step < SUFFIX.length - 1) {
            shown /= 1000;
            step++;
        }
        return new DecimalFormat("###.#").format(shown) + SUFFIX[step];
    }
}
