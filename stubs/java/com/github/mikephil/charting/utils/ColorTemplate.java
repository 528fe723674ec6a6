// Stand-in for MPAndroidChart's ColorTemplate: a set of light colours for series, and the blue of
// Android's holo theme.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(129, 199, 132), Color.rgb(100, 181, 246), Color.rgb(255, 213, 79),
            Color.rgb(240, 98, 146), Color.rgb(149, 117, 205)
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
