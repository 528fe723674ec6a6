// Stand-in for MPAndroidChart's ComponentBase: a part of a chart that can be switched off. The
// plain stand-in charts draw no legend or description, so offsets and text size are not kept.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setXOffset(float offset) {
    }

    public void setYOffset(float offset) {
    }

    public void setTextSize(float size) {
    }
}
