/*
 * Links a seek bar to media playback through a progress scale of 0 to 1080. While the user drags,
 * each progress change is converted to a position, published through observeUserSeekPosition and
 * sent to the controller. Starting a drag marks the controller as seeking, releasing seeks to the
 * final position, and the next playback state clears the seeking flag. start and stop control a
 * 100 ms ticker that moves the thumb when no seek is under way. A listener set through
 * setOnSeekBarChangeListener receives each callback after this class handles it.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.valvotia.android.music.MusicController;
import com.valvotia.android.music.MusicUtils;
import com.valvotia.android.music.presenters.MusicWidgetPresenter;
import com.valvotia.android.music.views.MusicWidgetView;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class MusicSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener, MusicWidgetView {

    private MusicWidgetPresenter presenter;
    private MusicController controller;
    @Nullable
    private SeekBar.OnSeekBarChangeListener userSeekBarListener;

    private final PublishSubject<Integer> progressSubject = PublishSubject.create();
    private final PublishSubject<Integer> seekPositionSubject = PublishSubject.create();
    private final PublishSubject<SeekBar> startTrackingSubject = PublishSubject.create();
    private final PublishSubject<SeekBar> stopTrackingSubject = PublishSubject.create();
    private Subscription progressSubscription;

    public MusicSeekBar(Context context) {
        super(context);
        setupSeekBar();
    }

    public MusicSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSeekBar();
    }

    public MusicSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupSeekBar();
    }

    private void setupSeekBar() {
        controller = MusicController.instance();

        // 1080 is also the divisor in progressToPosition and the multiplier in refreshProgress;
        // all three must agree.
        setMax(1080);

        // The bar listens to itself; the public setter is overridden below so this registration
        // stays in place.
        super.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {
            presenter = new MusicWidgetPresenter(MusicUtils.helper(getContext()));
            presenter.attach(this);

            presenter.loadController();
            presenter.subscribePlaybackState();

            startTrackingSubject.compose(RxLifecycleAndroid.bindView(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::beginSeeking);

            // Only user-driven progress reaches this subject; it is converted to positions on the
            // main thread and relayed into seekPositionSubject.
            progressSubject.map(this::progressToPosition)
                      .compose(RxLifecycleAndroid.bindView(this))
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(seekPositionSubject::onNext);

            // This chain has no observeOn, so seekTo runs on the emitting thread, which is the
            // main thread from the chain above.
            seekPositionSubject.compose(RxLifecycleAndroid.bindView(this))
                    .subscribe(controller::seekTo);

            // Releasing the thumb seeks once more, to the final progress.
            stopTrackingSubject.map(SeekBar::getProgress)
                    .map(this::progressToPosition)
                    .compose(RxLifecycleAndroid.bindView(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(controller::seekTo);
        }
    }

    void beginSeeking(SeekBar seekBar) {
        controller.setSeeking(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors the edit-mode check in onAttachedToWindow, where the presenter is created.
        if (!isInEditMode()) {
            presenter.detach();
        }
    }


    /**
     * Observe the user's seek position.
     *
     * @return An observable for getting the user's seek position.
     */
    @NonNull
    public Observable<Integer> observeUserSeekPosition() {
        return seekPositionSubject.asObservable();
    }

    /* package */ int progressToPosition(int progress) {
        // Multiplies before dividing so integer division loses less; for example, duration 216000
        // and progress 540 give 108000.
        return (controller.getDuration() * progress / 1080);
    }

    public void start() {
        // Each call creates a new ticker. The view binding ends it on detach, and stop ends the
        // one most recently started.
        progressSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .compose(RxLifecycleAndroid.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    void onTick(Long tick) {
        refreshProgress();
    }

    public void stop() {
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
    }

    @Override
    public void showController(@NonNull MediaControllerCompat controller) {
        this.controller.setController(controller);
    }

    @Override
    public void showPlaybackState(@NonNull PlaybackStateCompat state) {
        // Any new playback state ends the seeking state set by beginSeeking, so refreshProgress
        // can move the thumb again.
        controller.setSeeking(false);
    }

    @Override
    public void showMetadata(@NonNull MediaMetadataCompat metadata) {
    }

    @Override
    public void setOnSeekBarChangeListener(@Nullable OnSeekBarChangeListener l) {
        userSeekBarListener = l;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by refreshProgress arrives with fromUser false, so it is never fed back as
        // a seek.
        if (fromUser) {
            progressSubject.onNext(progress);
        }

        if (userSeekBarListener != null) {
            userSeekBarListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        startTrackingSubject.onNext(seekBar);

        if (userSeekBarListener != null) {
            userSeekBarListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        stopTrackingSubject.onNext(seekBar);

        if (userSeekBarListener != null) {
            userSeekBarListener.onStopTrackingTouch(seekBar);
        }
    }

    private long refreshProgress() {
        long delay = 500;

        // While seeking, the thumb stays where the user put it.
        if (!controller.isSeeking()) {
            long position = controller.getCurrentPosition();
            long duration = controller.getDuration();

            // A duration of 0 or less skips the update, which avoids dividing by zero; for
            // example, position 54000 of 216000 gives progress 270.
            if (duration > 0) {
                setProgress((int)(1080 * position / duration));
            }

            if (!controller.isSeeking() && controller.isPlaying()) {
                // The delay is the distance to the next multiple of 1000 in position; for example,
                // 54300 gives 700. When playback is not running, it stays 500.
                delay = 1000 - (position % 1000);
            }
        }

        return delay;
    }
}
