/*
 * Shows the current playback speed as a label such as "x 1.00" and, on each click, asks the media
 * controller to step the speed down, wrapping to the maximum once it would fall below the minimum.
 * Speeds arrive from the presenter through showPlaybackState and are pushed into speedSubject,
 * which feeds both the label and observeSpeed. A speed requested before the first playback state
 * is remembered and sent again once that state arrives, so callers need not wait for the presenter
 * to connect.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.valvotia.android.maker.R;
import com.valvotia.android.music.MusicController;
import com.valvotia.android.music.MusicUtils;
import com.valvotia.android.music.presenters.MusicWidgetPresenter;
import com.valvotia.android.music.views.MusicWidgetView;
import com.valvotia.internal.common.util.Optional;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class MusicToggleSpeedButton extends AppCompatButton
        implements View.OnClickListener, MusicWidgetView {
    /**
     * Step and bounds come from XML attributes in readAttributes; the defaults are step 0.25, min
     * 0.25 and max 1.25.
     */
    private float speedStep;
    private float minSpeed;
    private float maxSpeed;

    /**
     * Outside click listener, run after the speed has been cycled; the view's own listener slot
     * stays pointed at this class.
     */
    @Nullable
    private View.OnClickListener clickListener;
    private MusicController controller;
    private MusicWidgetPresenter presenter;

    /**
     * Holds the last reported playback speed. It stays empty until the first playback state, and
     * until then a click does not change the speed.
     */
    private final BehaviorSubject<Float> speedSubject = BehaviorSubject.create();
    /**
     * Set by the first showPlaybackState. While it is false, changeSpeed also records its argument
     * in pendingSpeed so the request can be replayed.
     */
    private boolean playbackStateReceived;
    private boolean hasPendingSpeed;
    private float pendingSpeed;

    public MusicToggleSpeedButton(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public MusicToggleSpeedButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public MusicToggleSpeedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.MusicToggleSpeedButton);

        // styleable indexes: 0 = max speed, 1 = min speed, 2 = speed step
        speedStep = typed.getFloat(R.styleable.MusicToggleSpeedButton_speedStep, 0.25f);
        maxSpeed = typed.getFloat(R.styleable.MusicToggleSpeedButton_maxSpeed, 1.25f);
        minSpeed = typed.getFloat(R.styleable.MusicToggleSpeedButton_minSpeed, 0.25f);

        typed.recycle();

        controller = new MusicController();
        // Calls the superclass setter directly because the overridden setOnClickListener only
        // stores an outside listener; this keeps onClick wired as the real handler.
        super.setOnClickListener(this);

        // Shows "x 1.00" until a playback state replaces it.
        showSpeedLabel(1f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Layout previews skip the presenter and the subscription, leaving only the default label.
        if (isInEditMode()) return;

        presenter = new MusicWidgetPresenter(MusicUtils.helper(getContext()));
        presenter.attach(this);
        presenter.loadController();
        presenter.subscribePlaybackState();

        // RxLifecycle's bindView ends this subscription when the view is detached. Each attach
        // then subscribes again to the same subject, which replays its latest speed.
        speedSubject
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSpeedLabel);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void onClick(View v) {
        // Cycles before forwarding, so an outside listener sees the request already sent, while
        // the label still shows the old speed until the next playback state.
        cycleSpeed();

        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void showController(@NonNull MediaControllerCompat controller) {
        this.controller.setController(controller);
    }

    @Override
    public void showPlaybackState(@NonNull PlaybackStateCompat state) {
        speedSubject.onNext(state.getPlaybackSpeed()); // This will update UI through speedSubject

        // Re-evaluated on every state, so the enabled flag follows controller.canChangeSpeed() as
        // it changes.
        setEnabled(controller.canChangeSpeed());

        // The flag is set before replaying so the nested changeSpeed call sends the request
        // straight through instead of storing it again.
        if (!playbackStateReceived) {
            playbackStateReceived = true;
            if (hasPendingSpeed) {
                changeSpeed(pendingSpeed);
            }
        }
    }

    @Override
    public void showMetadata(@NonNull MediaMetadataCompat metadata) {
        // no op
    }

    public void changeSpeed(float speed) {
        // Before any playback state the speed is stored for replay and also sent to the controller
        // now; after that it is only sent.
        if (!playbackStateReceived) {
            Timber.d("missing speed change");
            pendingSpeed = speed;
            hasPendingSpeed = true;
        }
        Timber.d("change speed to %.2f", speed);

        controller.changeSpeed(speed);
    }

    @NonNull
    public Observable<Float> observeSpeed() {
        // Under backpressure only the newest speed is kept for slow subscribers, and asObservable
        // hides the subject so callers cannot push values.
        return speedSubject.onBackpressureLatest().asObservable();
    }

    private void cycleSpeed() {
        // With no reported speed the Optional is empty and nothing happens. Otherwise the next
        // speed goes through changeSpeed, and the label updates only when a later playback state
        // reports it.
        Optional.ofNullable(speedSubject.getValue())
                .map(this::nextSpeed)
                .ifPresent(this::changeSpeed);
    }

    /**
     * With the defaults, 1.0 gives 0.75, then 0.5, then 0.25. 0.25 - 0.25 = 0.0 is below min 0.25,
     * so it wraps to 1.25 and then 1.0 again. Steps that are not exact binary fractions can
     * accumulate float rounding.
     */
    Float nextSpeed(Float speed) {
        Float nextSpeed = speed - speedStep;
        if (nextSpeed < minSpeed) {
            nextSpeed = maxSpeed;
        }
        return nextSpeed;
    }

    /**
     * Being final, the body run from the constructor cannot be overridden. It formats with two
     * decimals in the default locale, e.g. 0.75 becomes "x 0.75", with the decimal mark following
     * that locale.
     */
    final void showSpeedLabel(Float speed) {
        setText(String.format(Locale.getDefault(), "x %.2f", speed));
    }
}
