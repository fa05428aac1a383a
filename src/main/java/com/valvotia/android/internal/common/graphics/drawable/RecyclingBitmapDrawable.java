/*
 * Recycles a drawable's bitmap once no cache and no view still uses it. setIsDisplayed and
 * setIsCached each raise or lower a counter under the object's lock, then call recycleIfUnused.
 * That method recycles only after the drawable has been shown at least once and the bitmap is
 * still unrecycled.
 */
package com.valvotia.android.internal.common.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RecyclingBitmapDrawable extends BitmapDrawable {

    /* synchronized */ private int cacheCount;
    /* synchronized */ private int displayCount;
    /* synchronized */ private boolean wasDisplayed;

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        cacheCount = 0;
        displayCount = 0;
    }

    public void setIsDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                displayCount++;
                wasDisplayed = true;
            } else {
                displayCount--;
            }
        }
        // Runs outside the block above, but recycleIfUnused is itself synchronized, so the
        // counters it reads are consistent.
        recycleIfUnused();
    }

    public void setIsCached(boolean isCached) {
        synchronized (this) {
            if (isCached) {
                cacheCount++;
            } else {
                cacheCount--;
            }
        }
        recycleIfUnused();
    }

    private synchronized void recycleIfUnused() {
        // Because wasDisplayed is required, a drawable that was cached and evicted without ever
        // being shown is not recycled: setIsCached(true) then setIsCached(false) leaves both
        // counts at 0 and wasDisplayed false.
        if (cacheCount <= 0
                && displayCount <= 0
                && wasDisplayed
                && hasValidBitmap()) {
            getBitmap().recycle();
        }
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
