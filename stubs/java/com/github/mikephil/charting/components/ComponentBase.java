// Stand-in for MPAndroidChart's ComponentBase: a part of a chart, such as its legend or an axis.
// The plain stand-in charts draw no legend, description or axis line, so none of these settings is
// kept.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setXOffset(float offset) {
    }

    public void setYOffset(float offset) {
    }

    public void setTextSize(float size) {
    }
}
