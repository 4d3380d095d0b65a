package app.health.forms;

import com.henner.R;

/**
 * The colours the health book lists cycle through, row after row.
 */
public enum PrimaryColor {
    ONE(R.color.demands_primary_one),
    TWO(R.color.demands_primary_two),
    THREE(R.color.demands_primary_three),
    SIX(R.color.demands_primary_six);

    private final int colorRes;

    PrimaryColor(int colorRes) {
        this.colorRes = colorRes;
    }

    /**
     * The colour resource of the given index, which wraps around the values.
     */
    public static int colorForIndex(int index) {
        PrimaryColor[] colors = values();
        return colors[Math.abs(index) % colors.length].colorRes;
    }
}
