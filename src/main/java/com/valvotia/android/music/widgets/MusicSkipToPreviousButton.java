/*
 * A button that skips to the previous track and then runs any listener set from outside. Each
 * attach creates a new presenter, attaches this view and asks it to load the controller, which
 * arrives in showController and is kept in this button's own MusicController. No playback state or
 * metadata is subscribed, so those two callbacks have nothing to render and the icon never
 * changes.
 */
package com.valvotia.android.music.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import com.valvotia.android.music.MusicController;
import com.valvotia.android.music.MusicUtils;
import com.valvotia.android.music.R;
import com.valvotia.android.music.presenters.MusicWidgetPresenter;
import com.valvotia.android.music.views.MusicWidgetView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import javax.annotation.Nonnull;

import rx.Observable;

public class MusicSkipToPreviousButton extends AppCompatImageButton implements View.OnClickListener,
        MusicWidgetView, LifecycleProvider {
    @Nullable
    private MusicWidgetPresenter presenter;
    private MusicController controller;
    private View.OnClickListener clickListener;

    public MusicSkipToPreviousButton(Context context) {
        super(context);
        initView();
    }

    public MusicSkipToPreviousButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MusicSkipToPreviousButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Registers itself through super so each click reaches onClick; the overridden
     * setOnClickListener only records an extra listener.
     */
    private void initView() {
        controller = new MusicController();

        setImageDrawable(getResources().getDrawable(R.drawable.ic_skip_previous_white_24dp));

        super.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skipped in the layout editor so the preview renders without a presenter.
        if (!isInEditMode()) {
            presenter = new MusicWidgetPresenter(MusicUtils.helper(getContext()));
            presenter.attach(this);
            presenter.loadController();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * Keeps the caller's listener separately, so setting one never removes the skip behaviour; it
     * runs after the skip.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void onClick(View v) {
        // Acts through the session controller most recently given to showController.
        controller.skipToPrevious();

        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void showController(@NonNull MediaControllerCompat controller) {
        // Passes the session controller to the MusicController used by onClick.
        this.controller.setController(controller);
    }

    @Override
    public void showPlaybackState(@NonNull PlaybackStateCompat state) {

    }

    @Override
    public void showMetadata(@NonNull MediaMetadataCompat metadata) {

    }

    @Nonnull
    @Override
    public LifecycleTransformer bindToLifecycle() {
        return RxLifecycleAndroid.bindView(this);
    }

    @Nonnull
    @Override
    public Observable lifecycle() {
        return null;
    }

    @Nonnull
    @Override
    public LifecycleTransformer bindUntilEvent(@Nonnull Object event) {
        return null;
    }
}
