/*
 * Requests and abandons audio focus for the music stream, and republishes focus changes and
 * audio-becoming-noisy broadcasts as string events on one RxJava subject. request() registers the
 * noisy receiver and asks AudioManager for focus. abandon() and release() give focus back and
 * unregister the receiver, so noisy events only arrive between those calls. The focusGranted flag
 * is shared by the synchronized methods and the focus-change callback, which clears it on a
 * permanent loss.
 */
package com.valvotia.android.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.annotation.NonNull;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Tracks audio focus changes and audio becoming noisy.
 */
public class AudioFocus implements AudioManager.OnAudioFocusChangeListener {
    /**
     * A PublishSubject only delivers events that happen after a subscriber joins, so a subscriber
     * never sees earlier changes.
     */
    private final PublishSubject<String> changesSubject = PublishSubject.create();
    @NonNull
    private final Context appContext;
    @NonNull
    private final AudioManager audioManager;
    private boolean focusGranted;
    private boolean receiverRegistered;

    /**
     * The filter below admits only ACTION_AUDIO_BECOMING_NOISY, so the intent's action is not
     * checked again here.
     */
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String event = Event.BECOMING_NOISY;
            timber.log.Timber.d("onReceive(%s)", event);
            changesSubject.onNext(event);
        }
    };

    private IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    public AudioFocus(@NonNull Context appContext,
                      @NonNull AudioManager audioManager) {
        // Keeps the application context so that registration and unregistration of the receiver go
        // through the same long-lived context.
        this.appContext = appContext.getApplicationContext();
        this.audioManager = audioManager;
    }

    /**
     * Release resources by abandoning audio focus.
     */
    public void release() {
        abandon();
    }

    private void registerNoisyReceiver() {
        // The flag makes registration idempotent, so repeated request() calls register the
        // receiver only once.
        if (!receiverRegistered) {
            appContext.registerReceiver(noisyReceiver, noisyFilter);
            receiverRegistered = true;
        }
    }

    private void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            try {
                // An IllegalArgumentException here is only logged, and the flag is cleared anyway
                // so the next request() registers the receiver again.
                appContext.unregisterReceiver(noisyReceiver);
            } catch (IllegalArgumentException ex) {
                timber.log.Timber.w(ex, ex.getMessage());
            }
            receiverRegistered = false;
        }
    }

    /**
     * @return Whether we have audio focus or not.
     */
    public synchronized boolean granted() {
        return focusGranted;
    }

    /**
     * Requests audio focus. Returns whether request was successful or not.
     */
    public synchronized boolean request() {
        // The receiver is registered even when the focus request that follows is refused.
        registerNoisyReceiver();

        // When focus is already held, no new request is made and the cached true is returned.
        if (!focusGranted) {
            int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);

            // Any result other than AUDIOFOCUS_REQUEST_GRANTED, including a failed one, leaves the
            // flag false.
            focusGranted = (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result);
        }

        return focusGranted;
    }

    /**
     * Abandons audio focus. Returns whether the focus is still held.
     */
    public synchronized boolean abandon() {
        if (focusGranted) {
            int result = audioManager.abandonAudioFocus(this);

            // The flag stays true only if AudioManager reports the abandon as failed.
            focusGranted = (AudioManager.AUDIOFOCUS_REQUEST_FAILED == result);
        }

        // The receiver is unregistered whatever the abandon result was, or even when focus was
        // never granted.
        unregisterNoisyReceiver();
        return focusGranted;
    }

    /**
     * @return stream of audio focus changes and audio becoming noisy events.
     */
    public Observable<String> changes() {
        return changesSubject;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Codes not listed in this switch are ignored. GAIN emits an event but does not set
        // focusGranted, and the transient losses leave it true.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                timber.log.Timber.d("onAudioFocusChange(%s)", Event.GAIN);
                changesSubject.onNext(Event.GAIN);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                timber.log.Timber.d("onAudioFocusChange(%s)", Event.LOSS);
                // Locks the same monitor as granted(), request() and abandon(), so the flag is not
                // changed in the middle of one of those calls.
                synchronized (this) {
                    focusGranted = false;
                }
                changesSubject.onNext(Event.LOSS);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                timber.log.Timber.d("onAudioFocusChange(%s)", Event.LOSS_TRANSIENT);
                changesSubject.onNext(Event.LOSS_TRANSIENT);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                timber.log.Timber.d("onAudioFocusChange(%s)", Event.LOSS_TRANSIENT_CAN_DUCK);
                changesSubject.onNext(Event.LOSS_TRANSIENT_CAN_DUCK);
                break;
        }
    }

    /**
     * Annotation type used as a holder for the event strings that changes() emits.
     */
    public @interface Event {
        String GAIN = "gain";
        String LOSS = "loss";
        String LOSS_TRANSIENT_CAN_DUCK = "transient_loss_can_duck";
        String LOSS_TRANSIENT = "transient_loss";
        String BECOMING_NOISY = "becoming_noisy";
    }
}
