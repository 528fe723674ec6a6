// Stand-in for MPAndroidChart's Highlight: a marked value; the plain stand-in charts mark none.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
