// Stand-in for com.amulyakhare:textdrawable (not served): a Drawable that really paints its text
// centred on a filled circle, configured through builder().beginConfig()...endConfig().buildRound().
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Extends Drawable directly, whereas the library's TextDrawable extends ShapeDrawable, so
 * ShapeDrawable calls such as getPaint() are not available.
 */
public class TextDrawable extends Drawable {

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        TextDrawable buildRound(String text, int color);
    }

    public interface IConfigBuilder {
        IConfigBuilder useFont(Typeface font);

        /** Text size in pixels. */
        IConfigBuilder fontSize(int size);

        IConfigBuilder textColor(int color);

        IShapeBuilder endConfig();
    }

    private final String text;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int fontSize;

    private TextDrawable(Builder b, String text, int color) {
        this.text = text == null ? "" : text;
        this.fontSize = b.fontSize;
        shapePaint.setColor(color);
        textPaint.setColor(b.textColor);
        textPaint.setTypeface(b.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float cx = r.exactCenterX();
        float cy = r.exactCenterY();
        canvas.drawOval(r.left, r.top, r.right, r.bottom, shapePaint);
        // A size of -1 (not configured) means half of the smaller side.
        textPaint.setTextSize(fontSize < 0 ? Math.min(r.width(), r.height()) / 2f : fontSize);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static final class Builder implements IShapeBuilder, IConfigBuilder {
        /**
         * Starts with the platform's default typeface, whereas the library's builder starts with a
         * sans-serif-light font.
         */
        private Typeface font = Typeface.DEFAULT;
        private int fontSize = -1;
        private int textColor = 0xFFFFFFFF;

        @Override public IConfigBuilder beginConfig() { return this; }
        @Override public IConfigBuilder useFont(Typeface f) { font = f; return this; }
        @Override public IConfigBuilder fontSize(int size) { fontSize = size; return this; }
        @Override public IConfigBuilder textColor(int color) { textColor = color; return this; }
        @Override public IShapeBuilder endConfig() { return this; }
        @Override public TextDrawable buildRound(String text, int color) { return new TextDrawable(this, text, color); }
    }
}
