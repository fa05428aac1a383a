/*
 * Shows a track's elapsed time, duration and position on a seek bar scaled to 0..1000, and seeks
 * the media when the user releases the thumb. A presenter built on attach pushes the media
 * controller, playback state and metadata; the controller goes into a MusicController, which the
 * bar reads for position, duration, playing and seeking. Periodic refreshes run through a handler
 * only between start() and stop(); attaching alone does not start them, and detaching stops them.
 * While the user drags, the seeking flag freezes refreshes, and the next playback state clears it.
 */
package com.valvotia.android.music.widgets;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvotia.android.music.MusicController;
import com.valvotia.android.music.MusicUtils;
import com.valvotia.android.music.R;
import com.valvotia.android.music.presenters.MusicWidgetPresenter;
import com.valvotia.android.music.views.MusicWidgetView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;

import rx.Observable;

public class MusicPositionSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener, MusicWidgetView,
        LifecycleProvider {
    @Nullable
    private MusicWidgetPresenter presenter;
    @NonNull
    private MusicController controller;
    private SeekBar seekBar;
    private TextView elapsedView;
    private TextView durationView;
    private SeekBar.OnSeekBarChangeListener externalSeekListener;
    /**
     * While true, scheduleUpdate queues nothing, so a refresh that is running when stop() is
     * called does not queue another.
     */
    private boolean stopped = true;

    private final Handler updateHandler = new ProgressHandler(this);

    public MusicPositionSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public MusicPositionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MusicPositionSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MusicPositionSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.music_position_seek_bar, this);

        controller = MusicController.instance();

        seekBar = (SeekBar) findViewById(R.id.music_position_seek_bar);
        // Progress is in thousandths of the duration; the touch callbacks and updateProgress all
        // convert with this 1000.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(this);

        elapsedView = (TextView) findViewById(R.id.music_position_elapsed);
        durationView = (TextView) findViewById(R.id.music_position_duration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {
            presenter = new MusicWidgetPresenter(MusicUtils.helper(getContext()));
            presenter.attach(this);
            presenter.loadController();
            presenter.subscribePlaybackState();
            presenter.subscribeMetadata();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();

        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void showController(@NonNull MediaControllerCompat controller) {
        this.controller.setController(controller);
        updateProgress();
    }

    @Override
    public void showPlaybackState(@NonNull PlaybackStateCompat state) {
        // Any new playback state ends the seeking period begun by onStartTrackingTouch, letting
        // refreshes move the bar again.
        controller.setSeeking(false);
    }

    @Override
    public void showMetadata(@NonNull MediaMetadataCompat metadata) {
        updateProgress();
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener externalSeekListener) {
        this.externalSeekListener = externalSeekListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Widened to long before multiplying so large durations cannot overflow int: duration
            // 240000 at progress 250 gives 240000 * 250 / 1000 = 60000.
            long newposition = ((long) controller.getDuration()) * progress / 1000;
            // While dragging this only records the target and updates the label; the actual seek
            // happens on release.
            controller.setSeekPosition((int) newposition);
            elapsedView.setText(MusicUtils.time(newposition));
        }

        if (externalSeekListener != null) {
            externalSeekListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Freezes updateProgress so refreshes do not overwrite the thumb or label the user is
        // dragging.
        controller.setSeeking(true);

        if (externalSeekListener != null) {
            externalSeekListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Uses the bar's own final progress; seeking stays true until the next playback state
        // arrives.
        long newposition = ((long) controller.getDuration()) * this.seekBar.getProgress() / 1000;
        controller.seekTo((int) newposition);

        if (externalSeekListener != null) {
            externalSeekListener.onStopTrackingTouch(seekBar);
        }
    }

    /**
     * Returns the position it displayed, or 0 while seeking; the handler uses it to time the next
     * refresh.
     */
    private long updateProgress() {
        long position = 0;

        if (!controller.isSeeking()) {
            position = controller.getCurrentPosition();
            long duration = controller.getDuration();

            // A zero or negative duration leaves the thumb where it is instead of dividing by
            // zero; position 60000 of 240000 sets progress 250.
            if (duration > 0) {
                long pos = 1000 * position / duration;
                seekBar.setProgress((int) pos);
            }

            durationView.setText(MusicUtils.time(duration));
            elapsedView.setText(MusicUtils.time(position));

            if (controller.isPlaying()) {
                elapsedView.setVisibility(VISIBLE);
            } else {
                // blink the counter
                int vis = elapsedView.getVisibility();
                // Toggling on every refresh while not playing makes the label flash at the 500 ms
                // interval the handler uses in that case.
                elapsedView.setVisibility(vis != INVISIBLE ? INVISIBLE : VISIBLE);
            }
        }
        return position;
    }

    private void scheduleUpdate(long delay) {
        if (!stopped) {
            // schedule the next update
            Message m = updateHandler.obtainMessage(ProgressHandler.REFRESH);
            // Clears any pending refresh first so at most one REFRESH is queued; the message just
            // obtained is not queued yet, so it is kept.
            updateHandler.removeMessages(ProgressHandler.REFRESH);
            updateHandler.sendMessageDelayed(m, delay);
        }
    }

    private boolean hasScheduledUpdate() {
        return updateHandler.hasMessages(ProgressHandler.REFRESH);
    }

    private void cancelUpdate() {
        updateHandler.removeMessages(ProgressHandler.REFRESH);
    }

    public void start() {
        stopped = false;

        // Keeps an already pending refresh rather than firing an extra one immediately.
        if (!hasScheduledUpdate()) {
            scheduleUpdate(0);
        }
    }

    public void stop() {
        stopped = true;

        cancelUpdate();
    }

    /**
     * Holds the bar weakly so a queued message does not keep a detached view reachable; if the bar
     * is gone the message is dropped.
     */
    private static class ProgressHandler extends Handler {
        static final int REFRESH = 1;

        @NonNull
        final WeakReference<MusicPositionSeekBar> barRef;

        ProgressHandler(@NonNull MusicPositionSeekBar bar) {
            barRef = new WeakReference<MusicPositionSeekBar>(bar);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicPositionSeekBar bar = barRef.get();
            if (bar != null) {
                switch (msg.what) {
                    case REFRESH:
                        long next = bar.updateProgress();
                        // While playing, waits until the position next reaches a multiple of 1000:
                        // position 12345 gives 1000 - 345 = 655 ms. When paused or seeking it
                        // refreshes every 500 ms.
                        bar.scheduleUpdate(!bar.controller.isSeeking() && bar.controller.isPlaying() ? (1000 - (next % 1000)) : 500);
                        break;
                }
            }
        }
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
