// Stand-in for MPAndroidChart's YAxis; the plain stand-in bar chart scales its bars to the
// largest value and keeps no headroom.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void setSpaceTop(float percent) {
    }
}
