/*
 * Forwards each drawable set on a SquareImageView to MusicItemFragment.onImageDrawable, null
 * included, so the fragment reacts to every image change; unlike BlurInvalidateListener it filters
 * nothing.
 */
package com.valvotia.android.music.fragments;

import android.graphics.drawable.Drawable;

import com.valvotia.android.common.widget.SquareImageView;

final class ImageDrawableListener implements SquareImageView.OnSetImageDrawableListener {

    private final MusicItemFragment fragment;

    private ImageDrawableListener(MusicItemFragment fragment) {
        this.fragment = fragment;
    }

    public static SquareImageView.OnSetImageDrawableListener create(MusicItemFragment fragment) {
        return new ImageDrawableListener(fragment);
    }

    @Override
    public void onSetImageDrawable(Drawable drawable) {
        fragment.onImageDrawable(drawable);
    }
}
