// Stand-in for MPAndroidChart's Description: the caption of a chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
