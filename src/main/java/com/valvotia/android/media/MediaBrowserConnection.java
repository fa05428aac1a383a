/*
 * Wraps one MediaBrowserCompat and turns its callback-driven connection into an RxJava Observable.
 * connect() reuses a connected browser, joins an attempt already in progress, or starts
 * browser.connect() and then waits. The connection callback either pushes the browser through
 * connectedSubject into browserSubject or signals failedSubject, which waiters receive as an
 * IllegalStateException. The connecting flag, set in connectBrowser and cleared by the callbacks
 * or by disconnect, keeps browser.connect() from being called again during an attempt.
 */
package com.valvotia.android.media;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class MediaBrowserConnection {
    /**
     * These are PublishSubjects, so a waiter only sees the connect or failure signal if it
     * subscribed before the callback fired.
     */
    private final PublishSubject<MediaBrowserCompat> connectedSubject = PublishSubject.create();
    private final PublishSubject<MediaBrowserCompat> browserSubject = PublishSubject.create();
    private final PublishSubject<Void> failedSubject = PublishSubject.create();
    @NonNull
    private final MediaBrowserCompat browser;
    /**
     * True from browser.connect() until the connected or failed callback, or until disconnect().
     */
    private boolean connecting;

    public MediaBrowserConnection(@NonNull Context context,
                                  @NonNull ComponentName serviceComponent,
                                  @Nullable Bundle rootHints) {

        /**
         * Emit the browser once it is connected.
         */
        connectedSubject.subscribe(SubjectNextAction.forSubject(browserSubject));

        MediaBrowserCompat.ConnectionCallback connectionCallback =
                new MediaBrowserCompat.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        // Cleared before emitting, so a subscriber that reacts to the browser
                        // already sees connecting as false.
                        connecting = false;
                        connectedSubject.onNext(browser);
                    }

                    @Override
                    public void onConnectionSuspended() {
                        // Do nothing.
                    }

                    @Override
                    public void onConnectionFailed() {
                        connecting = false;
                        // A Void subject can only carry null; the value serves purely as a signal.
                        failedSubject.onNext(null);
                    }
                };

        browser = new MediaBrowserCompat(context, serviceComponent, connectionCallback, rootHints);
    }

    /**
     * @return wrapped browser.
     */
    @NonNull
    public MediaBrowserCompat get() {
        return browser;
    }

    /**
     * Disconnects from {@link MediaBrowserServiceCompat}.
     */
    public void disconnect() {
        // A browser that is neither connecting nor connected is left alone. Clearing the flag lets
        // a later connect() start a fresh attempt instead of waiting for a callback that will not
        // come.
        if (connecting || browser.isConnected()) {
            connecting = false;
            browser.disconnect();
        }
    }

    /**
     * Connects the {@link MediaBrowserCompat} if needed
     * and emits it once it is connected.
     *
     * @return Observable with ready to use browser.
     */
    @NonNull
    public Observable<MediaBrowserCompat> connect() {
        // There are three cases. If the browser is connected, it is emitted at once. If an attempt
        // is in progress, this joins the wait. Otherwise one null item triggers connectBrowser and
        // then flatMaps into the wait. take(1) completes after the first browser, so later
        // reconnects never reach this subscriber.
        return (browser.isConnected()
                ? Observable.just(browser)
                : connecting
                ? waitForBrowser()
                : Observable.just(null)
                .doOnNext(BrowserConnectAction.forConnection(this))
                .flatMap(BrowserSubjectFunc.forConnection(this)))
                .take(1);
    }

    /*package*/ void connectBrowser(Object nothing) {
        // The guard means overlapping connect() calls start only one browser.connect().
        if (!connecting && !browser.isConnected()) {
            connecting = true;
            browser.connect();
        }
    }

    /*package*/ Observable observeConnected(Object nothing) {
        return waitForBrowser();
    }

    private Observable<MediaBrowserCompat> waitForBrowser() {
        // Merging success with failure makes a failed connection reach connect() subscribers as
        // onError, instead of leaving them waiting.
        return browserSubject.mergeWith(failedSubject.flatMap(
                new Func1<Void, Observable<MediaBrowserCompat>>() {
                    @Override
                    public Observable<MediaBrowserCompat> call(Void ignored) {
                        return Observable.error(
                                new IllegalStateException("Media browser connection failed"));
                    }
                }));
    }
}
