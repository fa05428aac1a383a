/*
 * Turns a button into a fixed-step seek control: each click moves playback by the configured
 * number of seconds, with negative values seeking backward, and the label shows the step with its
 * sign. Clicks go into a subject that, while the view is attached, seeks at once and, after a
 * pause in clicking, forwards the click to any listener set through setOnClickListener. A
 * presenter created on attach hands over the media controller through showController, and the seek
 * uses that controller.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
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
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class MusicFastSeekButton extends AppCompatButton implements View.OnClickListener, MusicWidgetView {

    private int seekSeconds;

    private MusicWidgetPresenter presenter;

    private MusicController musicController;
    private View.OnClickListener clickListener;

    private final PublishSubject<View> clickSubject = PublishSubject.create();

    public MusicFastSeekButton(Context context) {
        super(context);
        init(context, null);
    }

    public MusicFastSeekButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MusicFastSeekButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MusicFastSeekButton);

        // The step defaults to 1 second when the attribute is absent.
        int seconds = a.getInt(R.styleable.MusicFastSeekButton_fastSeekSeconds, 1);
        a.recycle();

        setSeconds(seconds);

        musicController = new MusicController();

        // The button registers itself as its click listener; setOnClickListener is overridden
        // below, so callers cannot replace this registration.
        super.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skipped in the layout editor, where no presenter or subscriptions are created; this is
        // why onDetachedFromWindow checks presenter for null.
        if (!isInEditMode()) {
            presenter = new MusicWidgetPresenter(MusicUtils.helper(getContext()));
            presenter.attach(this);

            presenter.loadController();

            // seek on every click, notify the external listener only once clicks settle
            clickSubject.compose(RxLifecycleAndroid.bindView(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::seekForward);

            // debounce waits until 300 ms pass with no click, then emits only the last one. For
            // example, three clicks 100 ms apart produce three seeks but a single dispatchClick
            // about 300 ms after the third. observeOn brings that delayed emission back to the
            // main thread.
            clickSubject
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .compose(RxLifecycleAndroid.bindView(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::dispatchClick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            presenter.detach();
        }
    }

    public void setSeconds(int seconds) {
        seekSeconds = seconds;
        // The format prints an explicit sign: 5 shows as "+5 S" and -10 as "-10 S".
        setText(String.format(Locale.getDefault(), "%+d S", seconds));
    }

    public int getSeconds() {
        return seekSeconds;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Stores the listener instead of registering it, so it hears only the debounced clicks.
        clickListener = l;
    }

    @Override
    public void onClick(View v) {
        clickSubject.onNext(v);
    }

    @Override
    public void showController(@NonNull MediaControllerCompat controller) {
        musicController.setController(controller);
    }

    @Override
    public void showPlaybackState(@NonNull PlaybackStateCompat state) {

    }

    @Override
    public void showMetadata(@NonNull MediaMetadataCompat metadata) {

    }

    final void seekForward(View view) {
        int currentPosition = musicController.getCurrentPosition();
        // The step is multiplied by 1000 and added to the current position; for example, position
        // 42000 with a 5 second step seeks to 47000.
        musicController.seekTo(currentPosition + seekSeconds * 1000);
    }

    final void dispatchClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

}
