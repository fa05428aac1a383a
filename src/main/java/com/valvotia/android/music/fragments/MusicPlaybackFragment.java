/*
 * Shows the playback screen. It inflates the layout, links a blur view to the album art so the
 * blur redraws when the art changes, and wires the open-queue button. The position seek bar is
 * started in onResume and stopped in onPause, which ties its updates to the time the fragment is
 * resumed.
 */
package com.valvotia.android.music.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.valvotia.android.common.app.BaseFragment;
import com.valvotia.android.common.widget.BlurringView;
import com.valvotia.android.music.R;
import com.valvotia.android.music.widgets.MusicImageView;
import com.valvotia.android.music.widgets.MusicPositionSeekBar;

public class MusicPlaybackFragment extends BaseFragment {

    private MusicPositionSeekBar seekBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.music_playback_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Subscribing to the root view's clicks sets a click listener, which makes the root
        // clickable so it consumes taps itself; the subscription ends with the lifecycle.
        RxView.clicks(view)
                .compose(bindToLifecycle())
                .subscribe();

        MusicImageView artImageView = (MusicImageView) view.findViewById(R.id.background_album_art);
        BlurringView blurImageView = (BlurringView) view.findViewById(R.id.background_blur);
        // The blur view renders from artImageView, and the listener invalidates the blur after
        // each non-null art change.
        blurImageView.setBlurredView(artImageView);
        artImageView.setOnSetImageDrawableListener(BlurInvalidateListener.create(blurImageView));

        RxView.clicks(view.findViewById(R.id.open_queue))
                .compose(bindToLifecycle())
                .subscribe(ClickAction.getInstance());

        // Kept in a field because onResume and onPause drive it; both rely on onViewCreated having
        // run first.
        seekBar = (MusicPositionSeekBar) view.findViewById(R.id.position_seek_bar);
    }

    @Override
    public void onResume() {
        super.onResume();
        seekBar.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        seekBar.stop();
    }

}
