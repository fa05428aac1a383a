/*
 * Memory cache of BitmapDrawables keyed by string, built on LruCache with every entry measured in
 * kilobytes, so the constructor size and the trimToSize argument are kilobyte budgets. A
 * RecyclingBitmapDrawable is flagged as cached when put, and unflagged whenever the LruCache drops
 * it through eviction, replacement or removal.
 */
package com.valvotia.android.internal.common.graphics;

import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.util.LruCache;

import com.valvotia.android.internal.common.graphics.drawable.RecyclingBitmapDrawable;
import com.valvotia.internal.common.util.Preconditions;

public class BitmapCache {
  public static final int DEFAULT_CACHE_SIZE_IN_KILOBYTES = 5*1024; /* 5MB */

  /**
   * Turns a fraction of the VM's maximum heap into a kilobyte budget for the constructor. For
   * example, a 64 MB max heap at 0.25 gives 16777216 / 1024 = 16384. A fraction outside 0.01 to
   * 0.80 fails the precondition.
   */
  public static int getCacheSizePercent(@FloatRange(from = 0.01, to = 0.80) final float percent) {
    Preconditions.requireState(0.01f <= percent && percent <= 0.80f,
                               "percent must be between 0.01 and 0.8 (inclusive)");
    return Math.round(Runtime.getRuntime().maxMemory() * percent / 1024);
  }

  private final LruCache<String, BitmapDrawable> cache;

  public BitmapCache() {
    this(DEFAULT_CACHE_SIZE_IN_KILOBYTES);
  }

  public BitmapCache(@IntRange(from = 0) final int size) {
    this.cache = new LruCache<String, BitmapDrawable>(size) {
      @Override
      protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
        markUncached(evicted, key, oldValue, newValue);
      }

      @Override
      protected int sizeOf(String key, BitmapDrawable value) {
        return sizeInKilobytes(key, value);
      }

      protected void markUncached(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
        if (RecyclingBitmapDrawable.class.isInstance(oldValue)) {
          ((RecyclingBitmapDrawable)oldValue).setIsCached(false);
        }
      }

      protected int sizeInKilobytes(String key, BitmapDrawable value) {
        final int size = BitmapUtils.getBitmapSizeInBytes(value) / 1024;
        // A bitmap under 1 KB would round down to 0; counting it as 1 keeps every entry weighing
        // against the budget, so 500 bytes counts as 1.
        return 0 == size ? 1 : size;
      }
    };
  }

  public void put(@Nullable String key, @Nullable BitmapDrawable value) {
    // Null keys or values are silently skipped, because LruCache itself rejects nulls.
    if (null != key && null != value) {
      if (RecyclingBitmapDrawable.class.isInstance(value)) {
        ((RecyclingBitmapDrawable)value).setIsCached(true);
      }
      this.cache.put(key, value);
    }
  }

  @Nullable
  public BitmapDrawable get(@Nullable String key) {
    return null != key ? this.cache.get(key) : null;
  }

  public int size() {
    return this.cache.size();
  }

  public void evictAll() {
    this.cache.evictAll();
  }

  public void trimToSize(@IntRange(from = -1) final int size) {
    this.cache.trimToSize(size);
  }
}
