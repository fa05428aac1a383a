/*
 * Stand-in for glide-transformations' ColorFilterTransformation: the served versions are made for
 * other Glide versions. It lays the colour over every pixel by the colour's own alpha and keeps
 * each pixel's alpha.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Mixes each channel as colour times alpha plus pixel times (255 minus alpha), divided by 255, and
 * keeps the pixel's own alpha: at colour alpha 128, red 255 over red 0 gives 32640 / 255 = 128.
 */
public class ColorFilterTransformation implements Transformation<Bitmap> {
    private final BitmapPool pool;
    private final int color;

    public ColorFilterTransformation(Context context, int color) {
        this.pool = Glide.get(context).getBitmapPool();
        this.color = color;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int alpha = Color.alpha(color);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Color.argb(Color.alpha(p),
                    mix(Color.red(color), Color.red(p), alpha),
                    mix(Color.green(color), Color.green(p), alpha),
                    mix(Color.blue(color), Color.blue(p), alpha));
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return BitmapResource.obtain(result, pool);
    }

    private static int mix(int over, int under, int alpha) {
        return (over * alpha + under * (255 - alpha)) / 255;
    }

    @Override
    public String getId() {
        return "ColorFilterTransformation(color=" + color + ")";
    }
}
