// Stand-in for com.github.PhilJay:MPAndroidChart (not served): the x labels and the data set of
// a pie, with the value text style.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieData {
    private final List<String> xValues;
    private final PieDataSet dataSet;
    private float valueTextSize;
    private int valueTextColor;

    public PieData(List<String> xValues, PieDataSet dataSet) {
        this.xValues = xValues == null ? new ArrayList<>() : new ArrayList<>(xValues);
        this.dataSet = dataSet;
    }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    // Read by PieChart to draw the slices.
    public PieDataSet getDataSet() { return dataSet; }
}
