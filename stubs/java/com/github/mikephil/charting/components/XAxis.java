// Stand-in for MPAndroidChart's XAxis; the plain stand-in bar chart writes its labels below the
// bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
