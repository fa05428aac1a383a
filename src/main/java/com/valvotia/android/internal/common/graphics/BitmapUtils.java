/*
 * Bitmap helpers: diffuse redraws a bitmap with scaled colour channels, two helpers report memory
 * use, and the decode methods load an image at reduced resolution from a resource, file,
 * descriptor or content URI. Each decode method makes two passes with one BitmapFactory.Options. A
 * bounds-only pass fills outWidth and outHeight, and computePowerOfTwoSampleSize turns those into
 * inSampleSize. A full pass then decodes pixels with the caller's config and dithering.
 * calculateInSampleSize is a separate public rule that also caps the total pixel count.
 */
package com.valvotia.android.internal.common.graphics;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.BitmapCompat;

import com.valvotia.internal.common.io.IoUtils;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class BitmapUtils {
  private BitmapUtils() {
  }

  @NonNull
  public static Bitmap diffuse(@NonNull Bitmap original, float brightness, @NonNull Bitmap.Config config) {
    // Draws into a new bitmap of the same size in the given config, leaving original as it was.
    final Bitmap ret = Bitmap.createBitmap(original.getWidth(), original.getHeight(), config);
    final Canvas canvas = new Canvas(ret);
    final Paint paint = new Paint();
    final ColorMatrix matrix = new ColorMatrix();
    // Multiplies red, green and blue by brightness and keeps alpha unchanged; for example, 0.5
    // turns a channel value of 200 into 100.
    matrix.setScale(brightness, brightness, brightness, 1.0f);
    final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
    paint.setColorFilter(filter);
    canvas.drawBitmap(original, 0f, 0f, paint);
    return ret;
  }

  @IntRange(from = 0)
  public static int getBitmapSizeInBytes(@Nullable final BitmapDrawable value) {
    final Bitmap bitmap = null != value ? value.getBitmap() : null;
    // Uses the bitmap's allocated byte count, which BitmapCache divides by 1024 for its kilobyte
    // sizes; a null drawable or bitmap counts as 0.
    return bitmap != null ? BitmapCompat.getAllocationByteCount(bitmap) : 0;
  }

  @IntRange(from = 1, to = 4)
  public static int getBytesPerPixel(@NonNull Bitmap.Config config) {
    int ret;
    if (config == Bitmap.Config.ARGB_8888) {
      ret = 4;
    } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
      ret = 2;
    } else if (config == Bitmap.Config.ALPHA_8) {
      ret = 1;
    } else {
      // ALPHA_8 and any config not matched above are counted as one byte per pixel.
      ret = 1;
    }
    return ret;
  }

  /**
   * Doubles the sample size while both half-dimensions still exceed the request, then keeps
   * doubling until pixels divided by the sample size are at most twice the requested area.
   * Example: 4000x3000 requested at 1000x750 ends the first loop at 2, since 1500/2 = 750 is not
   * above 750. Then 12,000,000 / 2 = 6,000,000 pixels against a cap of 1,500,000 halves twice,
   * giving 8. A request no smaller than the image returns 1.
   */
  public static int calculateInSampleSize(@NonNull BitmapFactory.Options options, int reqWidth, int reqHeight) {
    final int height = options.outHeight;
    final int width  = options.outWidth;
    int sampleSize = 1;
    if (height > reqHeight || width > reqWidth) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      while ((halfHeight / sampleSize) > reqHeight && (halfWidth / sampleSize) > reqWidth) {
        sampleSize *= 2;
      }

      long totalPixels = height * width / sampleSize;
      final long totalReqPixelsCap = reqWidth * reqHeight * 2;
      while (totalPixels > totalReqPixelsCap) {
        totalPixels /= 2;
        sampleSize *= 2;
      }
    }
    return sampleSize;
  }

  // Halves both dimensions until either reaches the requested size; returns the resulting power of two.
  private static int computePowerOfTwoSampleSize(@NonNull BitmapFactory.Options options, int reqWidth, int reqHeight) {
    int sampleSize = 1;
    // The loop is skipped, leaving a sample size of 1, only when both requested sizes are
    // negative.
    if (reqWidth >= 0 || reqHeight >= 0) {
      int halfWidth = options.outWidth >> 1;
      int halfHeight = options.outHeight >> 1;
      // Example: 4000x3000 requested at 1000x750 starts at halves 2000x1500, halves once to
      // 1000x750 with sample size 2, then stops because 1000 is not above 1000.
      while (halfWidth > reqWidth && halfHeight > reqHeight) {
        halfWidth >>= 1;
        halfHeight >>= 1;
        sampleSize <<= 1;
      }
    }
    return sampleSize;
  }

  @Nullable
  public static Bitmap decodeSampledBitmapFromResource(@NonNull Resources res,
                                                       @DrawableRes int resId,
                                                       int reqWidth,
                                                       int reqHeight,
                                                       @Nullable Bitmap.Config config,
                                                       boolean doDither)  {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
    // outHeight on options.
    BitmapFactory.decodeResource(res, resId, options);

    // Calculate inSampleSize
    options.inSampleSize = computePowerOfTwoSampleSize(options, reqWidth, reqHeight);
    // Must be cleared before the second decode, or that call would again return no bitmap.
    options.inJustDecodeBounds = false;

    // Preferred config and dithering only matter for the full decode, so they are set after the
    // bounds pass.
    options.inPreferredConfig = config;
    options.inDither = doDither;
    return BitmapFactory.decodeResource(res, resId, options);
  }

  @Nullable
  public static Bitmap decodeSampledBitmapFromFile(@NonNull String filename, int reqWidth, int reqHeight, @Nullable Bitmap.Config config, boolean doDither) {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filename, options);

    // Calculate inSampleSize
    options.inSampleSize = computePowerOfTwoSampleSize(options, reqWidth, reqHeight);
    options.inJustDecodeBounds = false;

    options.inPreferredConfig = config;
    options.inDither = doDither;
    return BitmapFactory.decodeFile(filename, options);
  }

  @Nullable
  public static Bitmap decodeSampledBitmapFromDescriptor(@NonNull FileDescriptor fileDescriptor, int reqWidth, int reqHeight, @Nullable Bitmap.Config config, boolean doDither) {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

    // Calculate inSampleSize
    options.inSampleSize = computePowerOfTwoSampleSize(options, reqWidth, reqHeight);
    options.inJustDecodeBounds = false;

    options.inPreferredConfig = config;
    options.inDither = doDither;
    return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
  }

  public static Bitmap decodeSampledBitmapFromContent(@NonNull ContentResolver res, @NonNull Uri uri, int reqWidth, int reqHeight, @Nullable Bitmap.Config config, boolean doDither) throws FileNotFoundException {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // The bounds pass consumes this stream, so it is closed and the URI is reopened for the full
    // decode.
    InputStream is = res.openInputStream(uri);
    BitmapFactory.decodeStream(is, null, options);
    IoUtils.closeQuietly(is);

    // Calculate inSampleSize
    options.inSampleSize = computePowerOfTwoSampleSize(options, reqWidth, reqHeight);
    options.inJustDecodeBounds = false;

    options.inPreferredConfig = config;
    options.inDither = doDither;
    is = res.openInputStream(uri);
    // The finally block closes the second stream whether decoding returns or throws.
    try {
      return BitmapFactory.decodeStream(is, null, options);
    } finally {
      IoUtils.closeQuietly(is);
    }
  }

}
