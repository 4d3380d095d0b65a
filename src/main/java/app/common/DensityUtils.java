package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Screen density helpers (written from their callers): dp to pixels, and the tablet check.
 */
public final class DensityUtils {

  private static final int TABLET_SMALLEST_WIDTH_DP = 600;

  private DensityUtils() {
  }

  /**
   * Rounds to the nearest whole pixel, e.g. 10dp gives 20px at density 2.
   */
  public static int dpToPx(Context context, float dp) {
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics()));
  }

  /**
   * A tablet is a screen whose smallest side is at least 600dp.
   */
  public static boolean isTablet() {
    return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
  }
}
