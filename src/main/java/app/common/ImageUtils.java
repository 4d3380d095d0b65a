/*
 * Builds avatar images and handles bitmaps. A given avatar url is loaded asynchronously by Picasso
 * and cropped with CircleTransformation; without one the view gets a round drawable of the
 * person's initials, coloured by FamilyRelation, sized from AppDimens and drawn with fonts from
 * TypefaceCache. The bitmap helpers decode Base64 images, scale them to the screen width, apply
 * EXIF rotation and save them as JPEG.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.resources.AppDimens;

import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.FamilyRelation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Initials are the first character of each non-null, non-empty string, upper-cased in the
     * default locale, so there are 0 to 2 letters. textColorRes and circleColorRes are colour
     * resource ids resolved with ContextCompat.getColor.
     */
    public static com.amulyakhare.textdrawable.TextDrawable createInitialsDrawable(Context context,
                                                  String characters,
                                                  String characters2,
                                                  int textColorRes,
                                                  int circleColorRes,
                                                  int fontSizePx) {
        String initials = "";
        if (characters != null && !characters.isEmpty()) {
            initials = initials + Character.toString(characters.charAt(0)).toUpperCase(Locale.getDefault());
        }

        if (characters2 != null && !characters2.isEmpty()) {
            initials = initials + Character.toString(characters2.charAt(0)).toUpperCase(Locale.getDefault());
        }

        // Change typeface according to initials received
        final Typeface typeface = initials.length() == 1
                ? TypefaceCache.loadTypeface("fonts/SourceSansPro-Semibold.ttf", context)
                : TypefaceCache.loadTypeface("fonts/SourceSansPro-Light.ttf", context);

        final int textColor = ContextCompat.getColor(context, textColorRes);

        return com.amulyakhare.textdrawable.TextDrawable.builder()
                .beginConfig()
                .useFont(typeface)
                .fontSize(fontSizePx)
                .textColor(textColor)
                .endConfig()
                .buildRound(initials, ContextCompat.getColor(context, circleColorRes));
    }

    /**
     * The relation supplies both the text and circle colours, and the avatar size dimension, in
     * pixels, is used as the font size.
     */
    public static com.amulyakhare.textdrawable.TextDrawable createDrawableForType(Context context,
                                                 String characters,
                                                 String characters2,
                                                 FamilyRelation type) {
        return createInitialsDrawable(
                context,
                characters,
                characters2,
                type.getIconColorRes(),
                type.getColorRes(),
                context.getResources().getDimensionPixelSize(AppDimens.avatarSize));
    }

    public static void setAvatarImage(Context context,
                                      ImageView imageView,
                                      Beneficiary beneficiary,
                                      String avatarImageUrl) {
        // Any non-null url counts as loaded even if Picasso later fails; only a null url falls
        // back to initials. With no beneficiary the drawable has no letters and the OTHER colours.
        if (!loadUrlInto(imageView, avatarImageUrl)) {
            if (beneficiary == null) {
                imageView.setImageDrawable(createDrawableForType(context, null, null, FamilyRelation.OTHER));
            } else {
                imageView.setImageDrawable(createDrawableForType(
                        context, beneficiary.getFirstName(), beneficiary.getLastName(),
                        beneficiary.getRelationship()));
            }
        }
    }

    /**
     * Takes lastName before firstName but passes firstName first, so initials read first then
     * last, as in setAvatarImage.
     */
    public static void setAvatarImageForName(Context context,
                                             ImageView imageView,
                                             String lastName,
                                             String firstName,
                                             FamilyRelation type,
                                             String avatarImageUrl) {
        if (!loadUrlInto(imageView, avatarImageUrl)) {
            imageView.setImageDrawable(createDrawableForType(
                    context, firstName, lastName, type));
        }
    }

    /**
     * Malformed Base64 throws IllegalArgumentException; bytes that are not an image make
     * BitmapFactory return null.
     */
    public static Bitmap decodeBase64Bitmap(String base64Bitmap) {
        final byte[] decoded = Base64.decode(base64Bitmap, 0);
        return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
    }

    /**
     * Scales to the screen width minus the screenMargin dimension. scaleHeight reduces to
     * scaleWidth, so the aspect ratio is kept: a 1080 px screen, a 60 px margin and a 510x300
     * bitmap give 1020 / 510 = 2.0 and a 1020x600 result. A null bitmap gives null.
     */
    public static Bitmap scaleBitmapToScreen(Bitmap bitmap, Activity activity) {
        Bitmap resizedBitmap = null;
        if (bitmap != null) {
            final DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final int width = metrics.widthPixels
                    - activity.getResources().getDimensionPixelSize(AppDimens.screenMargin);
            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();
            final float scaleWidth = ((float) width) / bitmapWidth;
            final float scaleHeight = (bitmapHeight * scaleWidth) / bitmapHeight;
            final Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            resizedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        }
        return resizedBitmap;
    }

    /**
     * Returns null when the file cannot be decoded or its EXIF data cannot be read. Only the three
     * rotation orientations turn the image; normal, missing and mirrored values leave the angle at
     * 0.
     */
    public static Bitmap loadRotatedBitmap(File attachmentFile) {
        final Bitmap rotatedBitmap;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        final Bitmap bitmap = BitmapFactory.decodeFile(attachmentFile.getAbsolutePath(), options);
        if (bitmap != null) {
            try {
                final ExifInterface exif = new ExifInterface(attachmentFile.getAbsolutePath());
                final String orientationS = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
                final int orientation = orientationS == null ? ExifInterface.ORIENTATION_NORMAL : Integer.parseInt(orientationS);
                int rotationAngle = 0;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 1;
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 2;
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 3;
                final Matrix matrix = new Matrix();
                // Quarter turns times 90: ORIENTATION_ROTATE_270 gives 3, so 270 degrees.
                matrix.setRotate(rotationAngle * 90, bitmap.getWidth(), bitmap.getHeight());
                // decodeFile fills outWidth and outHeight with the decoded size, which matches the
                // bitmap because no sampling is requested.
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, matrix, true);
            } catch (IOException exception) {
                Log.e("acme.image", "Exception in manageBitmapRotation()" + exception.getMessage());
                return null;
            }
        } else {
            return null;
        }
        return rotatedBitmap;
    }

    /**
     * Writes JPEG at quality 50, creating or truncating the file; a null bitmap is logged and
     * leaves the file untouched.
     */
    public static void saveBitmapToFile2(Bitmap bitmapImage, File bitmapFile) {
        if (bitmapImage == null) {
            Log.e(ImageUtils.class.getSimpleName(), "Bitmap NULL");
            return;
        }
        try (OutputStream fos = new FileOutputStream(bitmapFile)) {
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 50, fos);
        } catch (IOException exception) {
            Log.e("acme.image", "Exception in saveBitmapToFile()"
                    + exception.getMessage());
        }
    }

    /**
     * Returns true as soon as a non-null url is handed to Picasso; the image arrives later, and
     * the result only tells callers to skip the initials fallback.
     */
    private static boolean loadUrlInto(ImageView imageView, String url) {
        // If the url is not null
        if (url != null) {
            Picasso.get()
                    .load(url)
                    .transform(new CircleTransformation())
                    .into(imageView);
            return true;
        }
        return false;
    }
}
