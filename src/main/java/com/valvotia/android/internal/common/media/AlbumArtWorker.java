/*
 * Loads album artwork from the device media store into ImageViews through the BitmapWorker base. A
 * request is a Params, usually built with the Helper that ready() returns; start() hands it to
 * loadBitmap, which stores the Params as the view's tag. processBitmap fills in a missing album id
 * from the file path. decodeArtwork then decodes the art at the size and pixel format set for the
 * request type, and applies any Transformation. setImageDrawable reads the tag back to call the
 * request's Completion. Cache entries are keyed by Params.toString().
 */
package com.valvotia.android.internal.common.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.valvotia.android.internal.common.AndroidUtils;
import com.valvotia.android.internal.common.graphics.BitmapCache;
import com.valvotia.android.internal.common.graphics.BitmapUtils;
import com.valvotia.android.internal.common.graphics.BitmapWorker;
import com.valvotia.android.internal.common.graphics.drawable.RecyclingBitmapDrawable;
import com.valvotia.internal.common.util.Conditions;
import com.valvotia.internal.common.util.Preconditions;

import java.io.FileNotFoundException;

public class AlbumArtWorker extends BitmapWorker {

    /**
     * Base URI for album art; decodeArtwork appends the album id to address one album's image.
     */
    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    /**
     * Audio media URI with a "limit" parameter of 1, since queryAlbumId reads only the first
     * matching row.
     */
    private static final Uri ALBUM_ID_QUERY_URI =
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendQueryParameter("limit", "1")
                    .build();

    private static final String[] ALBUM_ID_PROJECTION = new String[] { MediaStore.Audio.Media.ALBUM_ID };

    /**
     * Request types, used as keys into configs; Helper.type and setConfig accept only these three.
     */
    public static final int TYPE_THUMBNAIL = 0;
    public static final int TYPE_GALLERY = 1;
    public static final int TYPE_FULL = 2;

    /**
     * The decode settings for each request type. The constructor fills in defaults and setConfig
     * replaces entries.
     */
    private SparseArray<Config> configs;
    private final Helper helper;
    private Context context;

    public interface Completion {

        /**
         * Invoked from setImageDrawable with the request and the bitmap being shown.
         */
        @MainThread
        void complete(@NonNull Params params, @Nullable Bitmap bitmap);
    }

    public interface Transformation {

        /**
         * Receives the decoded bitmap, which is null when no art was decoded, and its return value
         * replaces it.
         */
        Bitmap transform(@NonNull Params params, @Nullable Bitmap bitmap);
    }

    /**
     * One artwork request. A key of -1 means the album id is not yet known; processBitmap may
     * overwrite it with the id found for path.
     */
    public static class Params {
        public long key;
        public String path;
        public int type;
        public String tag;
        public Transformation transformation;
        public Completion completion;

        public Params(){
            key = -1;
        }

        @Override
        public int hashCode() {
            // Uses the same four fields as equals; transformation and completion are left out, so
            // requests differing only in callbacks are equal.
            int result = 17;
            // Folds the 64-bit key into an int by XORing its high and low halves.
            result = 31 * result + (int) (key ^ (key >>> 32));
            result = 31 * result + (path == null ? 0 : path.hashCode());
            result = 31 * result + type;
            result = 31 * result + (tag != null ? tag.hashCode() : 0);
            return result;
        }

        @Override
        public boolean equals(Object object) {
            boolean equals = object instanceof Params;
            if (equals && object != this) {
                Params o = (Params) object;
                equals = key == o.key
                        && Conditions.equal(path, o.path)
                        && type == o.type
                        && Conditions.equal(tag, o.tag);
            }
            return equals;
        }

        @Override
        public String toString() {
            // getCachedBitmap and putCachedBitmap use this string as the cache key. Because
            // processBitmap can write a resolved id into key, the string for "key=-1" becomes, for
            // example, "key=42" after the lookup.
            return getClass().getSimpleName() + "[key=" + key + ", path=" + path + ", type=" + type + ", tag=" + tag + "]";
        }
    }

    /**
     * Creates an AlbumArtWorker object
     * @param context The context to use
     */
    public AlbumArtWorker(@NonNull Context context) {
        super(context);
        configs = new SparseArray<>();
        // Defaults: thumbnails at 256 and gallery at 512, both RGB_565 (gallery dithered); full
        // uses ARGB_8888 with size -1 passed through unchanged.
        configs.append(TYPE_THUMBNAIL, new Config(256, Bitmap.Config.RGB_565, false));
        configs.append(TYPE_GALLERY, new Config(512, Bitmap.Config.RGB_565, true));
        configs.append(TYPE_FULL, new Config(-1, Bitmap.Config.ARGB_8888, true));
        // A single Helper is created per worker and reused by every ready() call.
        helper = new Helper(this);
        this.context = context;
    }

    public static class Config {
        public int size;
        public Bitmap.Config bitmapConfig;
        public boolean dither;

        public Config(int size, Bitmap.Config config, boolean dither) {
            this.size = size;
            this.bitmapConfig = config;
            this.dither = dither;
        }
    }

    public void setConfig(int type, int size, Bitmap.Config config, boolean dither) {
        setConfig(type, new Config(size, config, dither));
    }

    public void setConfig(int type, Config config) {
        // Fails for any type other than the three constants. The given Config is stored by
        // reference, so later edits to it take effect.
        Preconditions.requireState(type == TYPE_THUMBNAIL
                || type == TYPE_GALLERY
                || type == TYPE_FULL);
        configs.put(type, config);
    }

    @Nullable
    public Bitmap getCachedBitmap(@NonNull Params params) {
        // Returns null when there is no cache or no entry for this request's string key.
        Bitmap bitmap = null;
        BitmapCache cache = getCache();
        if (cache != null) {
            BitmapDrawable d = cache.get(params.toString());
            bitmap = d != null ? d.getBitmap() : null;
        }
        return bitmap;
    }

    public void putCachedBitmap(@NonNull Params params, @NonNull Bitmap bitmap) {
        BitmapCache cache = getCache();
        if (cache != null) {
            BitmapDrawable drawable;
            // From Honeycomb on, a plain BitmapDrawable is cached. On older versions a
            // RecyclingBitmapDrawable is used, whose counters decide when the bitmap is recycled.
            if (AndroidUtils.hasHoneycomb()) {
                drawable = new BitmapDrawable(getResources(), bitmap);
            } else {
                drawable = new RecyclingBitmapDrawable(getResources(), bitmap);
            }
            cache.put(params.toString(), drawable);
        }
    }

    @Override
    public void loadBitmap(@Nullable Object data,
            @Nullable ImageView imageView,
            @Nullable Bitmap placeholder) {

        // data may be null or a Params. Any other type fails here, because processBitmap and
        // setImageDrawable cast it to Params.
        if (data != null) {
            Preconditions.requireState(data instanceof Params);
        }

        if (imageView != null) {
            // The tag is set before loading starts, so setImageDrawable can later read the request
            // and its completion from the view.
            imageView.setTag(data);
        }

        super.loadBitmap(data, imageView, placeholder);
    }
    /**
     * Returns -1 when the query gives no cursor or no row whose _data column equals path; the
     * cursor is closed in either case.
     */
    private static long queryAlbumId(Context context, String path) {
        long id = -1;
        Cursor cursor = context.getContentResolver().query(
                ALBUM_ID_QUERY_URI, ALBUM_ID_PROJECTION, "_data = ?", new String[] { path }, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
            cursor.close();
        }
        return id;
    }

    @Override
    public Bitmap processBitmap(@NonNull Object data) {
        Preconditions.requireNonNull(data);

        Params params = (Params) data;

        // A key of 0 or below counts as unknown, and a lookup runs only when a path is given.
        // load("/music/a.mp3") leaves key -1 and triggers the query, while load(7) keeps 7. The
        // result is written back into params.
        if (params.key <= 0 && !TextUtils.isEmpty(params.path)) {
            params.key = queryAlbumId(context, params.path);
        }
        return decodeArtwork(params);
    }

    @Nullable
    public Bitmap decodeArtwork(@NonNull Params params) {
        Preconditions.requireNonNull(params);
        Bitmap b = null;
        // With no positive key nothing is decoded and b stays null, but the transformation below
        // still runs.
        if (params.key > 0) {
            Uri uri = ContentUris.withAppendedId(ALBUM_ART_URI, params.key);
            if (uri != null) {
                ContentResolver resolver = context.getContentResolver();
                try {
                    // The type selects the Config, and its single size is used as both the
                    // requested width and height.
                    Config config = configs.get(params.type);
                    b = BitmapUtils.decodeSampledBitmapFromContent(resolver,
                            uri, config.size, config.size, config.bitmapConfig, config.dither);
                } catch (FileNotFoundException e) {
                    // Ignore
                }
            }
        }
        if (params.transformation != null) {
            b = params.transformation.transform(params, b);
        }
        return b;
    }

    @Override
    protected void setImageDrawable(@NonNull ImageView imageView, @NonNull Drawable drawable, boolean fromCache) {
        // Reads the Params set as the tag in loadBitmap. The completion runs before the base class
        // sets the drawable, and the cast assumes a BitmapDrawable.
        Params params = (Params) imageView.getTag();
        if (params != null && params.completion != null) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            params.completion.complete(params, bitmap);
        }
        super.setImageDrawable(imageView, drawable, fromCache);
    }

    /**
     * Resets and returns the one shared Helper. A chain must reach start() before ready() is
     * called again, because both chains would write the same fields.
     */
    public Helper ready() {
        return helper.reset();
    }

    //MARK: InnerClass
    public static class Helper {

        private AlbumArtWorker worker;
        private ImageView imageView;
        private long key;
        private String path;
        private String tag;
        private int type;
        private Bitmap placeholder;
        private Transformation transformation;
        private Completion completion;

        private Helper(AlbumArtWorker worker) {
            key = -1;
            this.worker = worker;
        }

        /**
         * Restores the defaults: key -1, thumbnail type, and everything else null.
         */
        private Helper reset() {
            imageView = null;
            key = -1;
            path = null;
            type = TYPE_THUMBNAIL;
            tag = null;
            placeholder = null;
            transformation = null;
            completion = null;
            return this;
        }

        public Helper load(long key) {
            // The path is cleared so the album id is used. load(String) does the reverse, and the
            // last load call wins.
            this.key = key;
            this.path = null;
            return this;
        }

        public Helper load(String path) {
            this.key = -1;
            this.path = path;
            return this;
        }

        public Helper into(ImageView v) {
            this.imageView = v;
            return this;
        }

        public Helper asThumbnail() {
            type = TYPE_THUMBNAIL;
            return this;
        }

        public Helper asGallery() {
            type = TYPE_GALLERY;
            return this;
        }

        public Helper asFull() {
            type = TYPE_FULL;
            return this;
        }

        public Helper type(int type) {
            // Unknown values fall back to thumbnail: type(7) gives TYPE_THUMBNAIL.
            switch (type) {
                case TYPE_GALLERY:
                case TYPE_FULL:
                    this.type = type;
                    break;
                case TYPE_THUMBNAIL:
                default:
                    this.type = TYPE_THUMBNAIL;
                    break;
            }
            return this;
        }

        public Helper tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Helper placeholder(Bitmap placeholder){
            this.placeholder = placeholder;
            return this;
        }

        public Helper transform(Transformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public Helper complete(Completion completion) {
            this.completion = completion;
            return this;
        }

        public void start() {
            // Copies the builder's fields into a fresh Params, so later Helper calls do not change
            // a started request. The Helper itself is not reset.
            Params params = new Params();
            params.key = key;
            params.path = path;
            params.type = type;
            params.tag = tag;
            params.transformation = transformation;
            params.completion = completion;
            // Without a placeholder the overload taking no placeholder is used.
            if (placeholder == null) {
                worker.loadBitmap(params, imageView);
            } else {
                worker.loadBitmap(params, imageView, placeholder);
            }
        }
    }
}
