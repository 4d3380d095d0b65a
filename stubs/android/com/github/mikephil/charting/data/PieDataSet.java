// Stand-in for com.github.PhilJay:MPAndroidChart (not served): the entries, label, colours and
// slice settings of one pie.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<Entry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift;
    private boolean drawValues = true;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        this.label = label;
    }

    public void setSliceSpace(float degrees) { sliceSpace = degrees; }

    public void setSelectionShift(float shift) { selectionShift = shift; }

    /** Obfuscated name called by the app (RefundChartFragment): whether values are drawn. */
    public void k0(boolean enabled) { drawValues = enabled; }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null) this.colors.addAll(colors);
    }

    // Read by PieChart to draw the slices.
    public int getEntryCount() { return entries.size(); }

    public float getValue(int index) { return entries.get(index).value; }

    /** Colours repeat when there are fewer colours than entries. */
    public int getColor(int index) { return colors.isEmpty() ? 0xFF888888 : colors.get(index % colors.size()); }
}
