// Stand-in for MPAndroidChart's IValueFormatter: the type of a formatter for value labels, which
// the plain stand-in charts do not draw.
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
}
