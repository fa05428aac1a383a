/*
 * Shows the current track's album art as a square image. Each attach to a window builds a new
 * presenter, attaches this view, loads the controller and subscribes to metadata, and detach
 * releases it. Both the controller and the metadata callbacks end in showMetadata, which reads the
 * art URI and either loads it with Glide or clears the image.
 */
package com.valvotia.android.music.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.valvotia.android.common.widget.SquareImageView;
import com.valvotia.android.music.MusicUtils;
import com.valvotia.android.music.presenters.MusicWidgetPresenter;
import com.valvotia.android.music.views.MusicWidgetView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import javax.annotation.Nonnull;

import rx.Observable;

public class MusicImageView extends SquareImageView implements MusicWidgetView, LifecycleProvider {
    /**
     * Set only while attached outside the layout editor; nulled on detach so a later attach builds
     * a new one.
     */
    @Nullable
    private MusicWidgetPresenter presenter;
    @Nullable
    private String artUri;

    public MusicImageView(Context context) {
        super(context);
        initView(context);
    }

    public MusicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MusicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {
            presenter = new MusicWidgetPresenter(MusicUtils.helper(getContext()));
            presenter.attach(this);
            presenter.loadController();
            presenter.subscribeMetadata();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void showController(@NonNull MediaControllerCompat controller) {
        // Applies the controller's current metadata at once instead of waiting for the next
        // update; a null value is skipped.
        if (controller.getMetadata() != null) {
            showMetadata(controller.getMetadata());
        }
    }

    @Override
    public void showPlaybackState(@NonNull PlaybackStateCompat state) {
    }

    @Override
    public void showMetadata(@NonNull MediaMetadataCompat metadata) {
        String uri = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
        // TextUtils.equals treats two nulls as equal, so moving between tracks that both lack art
        // does nothing.
        if (!TextUtils.equals(artUri, uri)) {
            artUri = uri;
            // A null or empty URI clears the image so the previous track's art does not linger.
            if (TextUtils.isEmpty(artUri)) {
                setImageDrawable(null);
            } else {
                Glide.with(getContext())
                        .load(artUri)
                        .into(this);
            }
        }
    }

    @Nonnull
    @Override
    public LifecycleTransformer bindToLifecycle() {
        // Ties Rx subscriptions to this view's attachment.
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
