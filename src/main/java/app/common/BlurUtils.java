/*
 * Decodes a drawable resource, shrinks it to half size and applies a RenderScript Gaussian blur,
 * then returns the result as a Drawable. blurResource is the public entry point. Each blurBitmap
 * call creates and destroys its own RenderScript context, so no state is kept between calls.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurUtils {

    private static Bitmap blurBitmap(Context context, Bitmap bmp) {
        // Blurring the halved bitmap costs less work; for example, a 200x100 bitmap becomes 100x50
        // before the blur.
        float scaleFactor = 0.5f;
        int width = Math.round(bmp.getWidth() * scaleFactor);
        int height = Math.round(bmp.getHeight() * scaleFactor);

        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so 20 is within range.
        float radius = 20f;

        RenderScript rs = RenderScript.create(context);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, width, height, false);
        // The output starts as a copy of the scaled bitmap, so its size and config match the
        // output Allocation.
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);

        Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);

        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        // The input bitmap is recycled here, so callers must not use it afterwards; blurResource
        // passes in a freshly decoded bitmap.
        bmp.recycle();

        return outputBitmap;
    }

    public static Drawable blurResource(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap blurredBitmap = blurBitmap(context, bitmap);

        return new BitmapDrawable(context.getResources(), blurredBitmap);
    }
}
