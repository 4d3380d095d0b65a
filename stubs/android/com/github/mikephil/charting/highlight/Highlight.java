// Stand-in for com.github.PhilJay:MPAndroidChart (not served): a highlighted value; only used as
// the element type of PieChart.highlightValues(Highlight[]).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
