// Stand-in for com.github.PhilJay:MPAndroidChart (not served): a View that keeps its PieData and
// settings and draws the slices as plain arcs, with the optional hole, ring and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private Highlight[] highlighted;
    private String description;
    private boolean usePercentValues, drawHole = true, drawCenterText = true;
    private boolean touchEnabled = true, rotationEnabled = true, highlightPerTap = true;
    private int holeColor = 0xFFFFFFFF, transparentCircleColor = 0xFFFFFFFF;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;
    private final float[] extraOffsets = new float[4];
    private CharSequence centerText;

    /** Used when the chart is inflated from XML. */
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    /**
     * Stored but never drawn, whereas the library draws the description text on the chart.
     */
    public void setDescription(String description) { this.description = description; }
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left; extraOffsets[1] = top; extraOffsets[2] = right; extraOffsets[3] = bottom;
    }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setCenterText(CharSequence text) { centerText = text; }
    public void setCenterTextTypeface(Typeface typeface) { centerPaint.setTypeface(typeface); }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    /** Percent of the pie radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; }
    /** Percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setRotationAngle(float degrees) { rotationAngle = degrees; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    /**
     * The legend is never drawn here, unlike the library, whatever its enabled flag.
     */
    public Legend getLegend() { return legend; }
    public void setData(PieData data) { this.data = data; invalidate(); }
    /**
     * Only stores them and redraws: no slice shifts out, and the touch, rotation and tap flags are
     * never read, so taps do nothing, unlike the library.
     */
    public void highlightValues(Highlight[] highs) { highlighted = highs; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + extraOffsets[0] * d, top = getPaddingTop() + extraOffsets[1] * d;
        float right = getWidth() - getPaddingRight() - extraOffsets[2] * d;
        float bottom = getHeight() - getPaddingBottom() - extraOffsets[3] * d;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0) return;
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        PieDataSet set = data == null ? null : data.getDataSet();
        float total = 0;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) total += Math.abs(set.getValue(i));
        float angle = rotationAngle;
        // Slices are plain arcs with no value or entry labels and no slice spacing, where the
        // library labels each slice while values are drawn.
        for (int i = 0; total > 0 && i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.abs(set.getValue(i)) / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            int width = (int) Math.max(1, 2 * radius * (drawHole ? holeRadius / 100f : 1f));
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), centerPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
