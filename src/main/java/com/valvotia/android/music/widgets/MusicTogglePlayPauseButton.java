/*
 * A button that shows a play or pause icon for the current playback state and toggles playback
 * when tapped. Each attach creates a presenter, attaches this view, loads the controller and
 * subscribes to playback state. The controller is stored in this button's MusicController and its
 * current state is applied at once; later states update the icon, except transient ones, which
 * leave it as it is.
 */
package com.valvotia.android.music.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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

public class MusicTogglePlayPauseButton extends AppCompatImageButton implements View.OnClickListener,
        MusicWidgetView {
    private MusicWidgetPresenter presenter;
    private MusicController controller;
    private Drawable playDrawable;
    private Drawable pauseDrawable;
    private View.OnClickListener clickListener;

    public MusicTogglePlayPauseButton(Context context) {
        super(context);
        initView(context);
    }

    public MusicTogglePlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MusicTogglePlayPauseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        controller = new MusicController();

        Resources res = getResources();
        // Both icons are loaded once so showPlaybackState can pick one by reference and compare it
        // with the one shown.
        playDrawable = res.getDrawable(R.drawable.ic_play_arrow_white_24dp);
        pauseDrawable = res.getDrawable(R.drawable.ic_pause_white_24dp);

        // Starts with the play icon until a playback state arrives.
        setImageDrawable(playDrawable);

        super.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {
            presenter = new MusicWidgetPresenter(MusicUtils.helper(getContext()));
            presenter.attach(this);
            presenter.loadController();
            presenter.subscribePlaybackState();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void showController(@NonNull MediaControllerCompat controller) {
        this.controller.setController(controller);
        // Applies the current state immediately instead of waiting for the next change; a null
        // state is skipped.
        if (controller.getPlaybackState() != null) {
            showPlaybackState(controller.getPlaybackState());
        }
    }

    @Override
    public void showPlaybackState(@NonNull PlaybackStateCompat state) {
        // Buffering and skipping are not STATE_PLAYING, so without this early return the icon
        // would flick to play during a track change.
        if (state.getState() == PlaybackStateCompat.STATE_BUFFERING ||
                state.getState() == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT ||
                state.getState() == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS ||
                state.getState() == PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM) {
            return;
        }

        Drawable drawable;
        // Pause is shown while playing, since that is what a tap will do; every other state, such
        // as paused or stopped, shows play.
        if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            drawable = pauseDrawable;
        } else {
            drawable = playDrawable;
        }
        // Reference comparison avoids resetting the same drawable on repeated updates.
        if (getDrawable() != drawable) {
            setImageDrawable(drawable);
        }
    }

    @Override
    public void showMetadata(@NonNull MediaMetadataCompat metadata) {
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void onClick(View v) {
        togglePlayback();

        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    private void togglePlayback() {
        // Decides from the MusicController rather than the icon, so a tap follows the player even
        // while a transient state holds the icon.
        if (controller.isPlaying()) {
            controller.pause();
        } else {
            controller.start();
        }
    }
}
