/*
 * Draws a 20dp strip of section letters along the right edge and scrolls a ListView to the section
 * the user touches. setListView copies the adapter's SectionIndexer sections plus one empty slot.
 * dispatchDraw computes the strip position and the per-section height, and touch handling reads
 * both back to map a y offset to a section. The trailing slot takes a share of the height but can
 * never be selected.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;

import app.resources.ColorIds;

import java.util.Locale;

/**
 * View used for custom indexer of listviews
 */
public class CustomViewIndexer extends View {
    private final Context context;

    private String[] sections;
    private ListView listView;
    /**
     * Set on each draw and read by touch handling; both are zero until the first draw.
     */
    private float indexerX;
    private int sectionHeight;

    public CustomViewIndexer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    private boolean handleTouch(float x, float y) {
        if (this.sections != null && x >= this.indexerX) {
            int selectedSection = (int) Math.floor(y / this.sectionHeight);
            // The upper bound excludes the last, empty slot. Example: four sections plus the empty
            // one over a 500-pixel content height give 100 pixels each; y = 250 selects section 2,
            // while y = 450 gives index 4 and is ignored.
            if (selectedSection >= 0 && selectedSection < this.sections.length - 1) {
                int position = ((SectionIndexer) this.listView.getAdapter()).getPositionForSection(selectedSection);
                this.listView.setSelection(position);
            }
        }
        // Always consume the touch
        return true;
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);

        if (this.sections == null) {
            return;
        }

        float density = CustomViewIndexer.getDensity(context);
        float widthPixels = 20 * density; // 20dp to pixels

        // Example: on a density-2 screen the strip is 40 pixels wide, and labels use a 20-pixel
        // text size drawn 10 pixels in from the strip's left edge.
        this.indexerX = getWidth() - getPaddingRight() - widthPixels;

        Paint indexerBgPaint = new Paint();
        indexerBgPaint.setColor(Color.WHITE);
        canvas.drawRect(indexerX, getPaddingTop(), indexerX + widthPixels, (float) getHeight() - getPaddingBottom(), indexerBgPaint);

        // Integer division drops the remainder and leaves those pixels unused at the bottom.
        this.sectionHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / this.sections.length;

        Paint indexerTextPaint = new Paint();
        indexerTextPaint.setColor(ContextCompat.getColor(this.context, ColorIds.indexer_text));
        indexerTextPaint.setTextSize(widthPixels / 2);

        for (int i = 0; i < this.sections.length; i++) {
            String symbol = this.sections[i].toUpperCase(Locale.getDefault());
            // Labels sit on the lower edge of each slot, since the baseline is that edge.
            canvas.drawText(symbol, indexerX + indexerTextPaint.getTextSize() / 2, (float) sectionHeight * (i + 1), indexerTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        float x = event.getX();
        float y = event.getY() - getPaddingTop();

        // Every event is shifted by the top padding.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On press, take the top padding off the touch position
            y = event.getY() - getPaddingTop();
        }

        // Consuming every event, including the first down, keeps move events arriving, so dragging
        // along the strip keeps changing the selection.
        return handleTouch(x, y);
    }

    /**
     * Sets the listView on which the indexer is working
     *
     * @param listView list whose adapter is a {@link SectionIndexer}
     */
    public void setListView(ListView listView) {
        this.listView = listView;

        // The adapter must implement SectionIndexer and return a String array from getSections, or
        // these casts throw.
        String[] sectionsWithoutLastElement = (String[]) ((SectionIndexer) listView.getAdapter()).getSections();
        // Add one extra, empty section at the end
        this.sections = new String[sectionsWithoutLastElement.length + 1];
        for (int i = 0; i < sectionsWithoutLastElement.length + 1; i++) {
            if (i == sectionsWithoutLastElement.length) {
                this.sections[sectionsWithoutLastElement.length] = "";
            } else {
                this.sections[i] = sectionsWithoutLastElement[i];
            }
        }

        invalidate(); // Redraw
    }
}
