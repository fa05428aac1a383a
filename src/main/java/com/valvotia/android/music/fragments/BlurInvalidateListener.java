/*
 * Makes a BlurringView redraw whenever an image drawable is set on the watched SquareImageView;
 * MusicPlaybackFragment pairs it with the album art view so the blur follows the art.
 */
package com.valvotia.android.music.fragments;

import android.graphics.drawable.Drawable;

import com.valvotia.android.common.widget.BlurringView;
import com.valvotia.android.common.widget.SquareImageView;

final class BlurInvalidateListener implements SquareImageView.OnSetImageDrawableListener {

    private final BlurringView blurView;

    private BlurInvalidateListener(BlurringView blurView) {
        this.blurView = blurView;
    }

    public static SquareImageView.OnSetImageDrawableListener create(BlurringView blurView) {
        return new BlurInvalidateListener(blurView);
    }

    @Override
    public void onSetImageDrawable(Drawable drawable) {
        // Clearing the image with a null drawable leaves the last blurred frame in place.
        if (drawable != null) {
            blurView.invalidate();
        }
    }
}
