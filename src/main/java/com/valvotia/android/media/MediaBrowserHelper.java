/*
 * Exposes media browsing and session monitoring as RxJava Observables. Each loading method first
 * waits on MediaBrowserConnection.connect() for a connected MediaBrowserCompat, then flatMaps into
 * a request that emits one result and completes, or errors. loadController turns the browser into
 * a MediaControllerCompat through MediaControllerConnection. Each change stream creates one
 * MediaControllerCompat.Callback per subscriber: a small OnSubscribe class calls a static
 * subscribe method here, which registers the callback and attaches an unsubscribe action, and the
 * callback forwards changes until the subscriber unsubscribes.
 */
package com.valvotia.android.media;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.Pair;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class MediaBrowserHelper {
    private final MediaBrowserConnection browserConnection;
    private final MediaControllerConnection controllerConnection;

    public MediaBrowserHelper(@NonNull MediaBrowserConnection browserConnection,
                              @NonNull MediaControllerConnection controllerConnection) {
        this.browserConnection = browserConnection;
        this.controllerConnection = controllerConnection;
    }

    /**
     * This only disconnects the browser. Controllers and callbacks registered by the change
     * streams stay in place until their own subscribers unsubscribe.
     */
    public void unsubscribe() {
        browserConnection.disconnect();
    }

    /**
     * Loads current service root contents.
     *
     * @param options for loading.
     * @return root contents wrapped with {@link Pair#of(Object, Object)} (
     * with 2 entries: root {@link MediaItem}s,
     * options that were successfully applied to the loading)
     * via {@link Observable}.
     */
    @NonNull
    public Observable<Pair<List<MediaItem>, Bundle>> loadRoot(@NonNull Bundle options) {
        // connect() emits at most one browser because of its take(1), so this flatMap starts at
        // most one root load per subscription.
        return browserConnection.connect()
                .flatMap(LoadRootFunc.forHelper(this, options));
    }

    /*package*/ Observable loadRootChildren(Bundle options,
                                            MediaBrowserCompat browser) {

        // getRoot() is read only after connect() has emitted, so the root id comes from the
        // connected service.
        return observeChildrenWithOptions(browser, browser.getRoot(), options);
    }

    /**
     * Loads children of {@code parentId}.
     *
     * @param parentId node to be loaded.
     * @return {@link MediaItem}s of parent via {@link Observable}.
     * @see #loadChildren(String, Bundle)
     */
    @NonNull
    public Observable<List<MediaItem>> loadChildren(@NonNull final String parentId) {
        // As with loadRoot, at most one browser is flatMapped, so each subscription makes at most
        // one children request.
        return browserConnection.connect()
                .flatMap(BrowserConnectMapper.create(this, parentId));
    }

    /*package*/ Observable loadChildrenById(String parentId,
                                            MediaBrowserCompat browser) {
        return observeChildren(browser, parentId);
    }

    /**
     * Loads children of {@code parentId}.
     *
     * @param parentId node to be loaded.
     * @param options  for loading.
     * @return children wrapped with {@link Pair#of(Object, Object)} (
     * with 2 entries: {@link MediaItem}s of parent,
     * options that were successfully applied to the loading)
     * via {@link Observable}.
     * @see #loadChildren(String)
     */
    @NonNull
    public Observable<Pair<List<MediaItem>, Bundle>> loadChildren(@NonNull String parentId,
                                                                  @NonNull Bundle options) {
        // The options Bundle is passed with the request, and the result pairs the children with
        // the options the service reports back.
        return browserConnection.connect()
                .flatMap(ConnectWithExtrasFunc.create(this, parentId, options));
    }

    /*package*/ Observable loadChildrenWithOptions(String parentId,
                                                   Bundle options,
                                                   MediaBrowserCompat browser) {
        return observeChildrenWithOptions(browser, parentId, options);
    }

    @NonNull
    private Observable<Pair<List<MediaItem>, Bundle>> observeChildrenWithOptions(@NonNull MediaBrowserCompat browser,
                                                                                 @NonNull String parentId,
                                                                                 @NonNull Bundle options) {
        // Observable.create defers the work: nothing is sent to the browser until someone
        // subscribes, and each new subscriber starts its own request.
        return rx.Observable.create(ExtrasSubscribe.create(this, browser, parentId, options));
    }

    /*package*/ void subscribeChildrenWithOptions(MediaBrowserCompat browser,
                                                  String parentId,
                                                  Bundle options,
                                                  final Subscriber<? super Pair<List<MediaItem>, Bundle>> subscriber) {

        // Only the overloads that take options are overridden, matching the browser.subscribe call
        // with options below.
        MediaBrowserCompat.SubscriptionCallback callback = new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(@NonNull String parentId, List<MediaItem> children,
                                         @NonNull Bundle options) {
                // Results that arrive after unsubscribing are dropped. Otherwise the first load
                // emits one Pair of children and applied options and ends the stream, so later
                // updates for the same parent are not delivered as more items.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Pair.of(children, options));
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(@NonNull String parentId, @NonNull Bundle options) {
                if (!subscriber.isUnsubscribed()) {
                    // The error message carries only the parent id; the options that onError
                    // receives are not included.
                    subscriber.onError(new Throwable("Failed to load children of " + parentId));
                }
            }
        };

        // The request is sent before the cleanup is attached. The action given to
        // Subscriptions.create runs when the subscriber unsubscribes.
        browser.subscribe(parentId, options, callback);
        subscriber.add(Subscriptions.create(UnsubscribeAction.create(browser, parentId,
                callback)));
    }

    static void unsubscribeChildrenWithOptions(MediaBrowserCompat browser, String parentId,
                                               MediaBrowserCompat.SubscriptionCallback callback) {
        // The browser must receive the same callback instance that was passed to browser.subscribe
        // for the removal to match.
        browser.unsubscribe(parentId, callback);
    }

    @NonNull
    private Observable<List<MediaItem>> observeChildren(@NonNull MediaBrowserCompat browser,
                                                        @NonNull String parentId) {
        return Observable.create(ItemSubscribe.create(this, browser, parentId));
    }

    /*package*/ void subscribeChildren(MediaBrowserCompat browser, String parentId,
                                       final Subscriber<? super List<MediaItem>> subscriber) {

        // Overrides the overloads without options, to match browser.subscribe(parentId, callback)
        // below.
        MediaBrowserCompat.SubscriptionCallback callback = new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(@NonNull String parentId, List<MediaItem> children) {
                // As in the options variant, the first result ends the stream, and a late result
                // after unsubscribing is ignored.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(children);
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(@NonNull String parentId) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(new Throwable("Failed to load children of " + parentId));
                }
            }
        };

        browser.subscribe(parentId, callback);
        subscriber.add(Subscriptions.create(SubscribeAction.create(browser, parentId, callback)));
    }

    static void unsubscribeChildren(MediaBrowserCompat browser, String parentId,
                                    MediaBrowserCompat.SubscriptionCallback callback) {
        browser.unsubscribe(parentId, callback);
    }

    /**
     * Loads item with {@code itemId}.
     *
     * @param itemId item to be loaded.
     * @return requested {@link MediaItem} via {@link Observable}.
     */
    @NonNull
    public Observable<MediaItem> loadItem(@NonNull final String itemId) {
        return browserConnection.connect()
                .flatMap(ConnectMapper.create(this, itemId));
    }

    /*package*/ Observable loadItemById(String itemId, MediaBrowserCompat browser) {
        return observeItem(browser, itemId);
    }

    @NonNull
    private Observable<MediaItem> observeItem(@NonNull MediaBrowserCompat browser,
                                              @NonNull String itemId) {
        return Observable.create(ChildrenSubscribe.create(this, browser, itemId));
    }

    /*package*/ void subscribeItem(MediaBrowserCompat browser, String itemId,
                                   final Subscriber<? super MediaItem> subscriber) {

        // getItem is a one-off request, so unlike the children loads no unsubscribe action is
        // attached. An unsubscribed subscriber simply ignores the late reply.
        MediaBrowserCompat.ItemCallback callback = new MediaBrowserCompat.ItemCallback() {
            @Override
            public void onItemLoaded(MediaItem item) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(item);
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(@NonNull String itemId) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(new Throwable("Failed to load item " + itemId));
                }
            }
        };

        browser.getItem(itemId, callback);
    }

    /**
     * @return {@link MediaControllerCompat} that is connected to
     * current {@link MediaBrowserServiceCompat}.
     */
    @NonNull
    public Observable<MediaControllerCompat> loadController() {
        // SessionTokenGetter must map the browser to a MediaSessionCompat.Token, because
        // TokenConnectFunc casts to that type. MediaControllerConnection.connect then returns its
        // cached controller or builds one.
        return browserConnection.connect()
                .map(SessionTokenGetter.getInstance())
                .flatMap(TokenConnectFunc.forConnection(controllerConnection));
    }

    /**
     * @return {@link PlaybackStateCompat} as {@link Observable}.
     * @see MediaControllerCompat.Callback#onPlaybackStateChanged(PlaybackStateCompat)
     */
    @NonNull
    public Observable<PlaybackStateCompat> getPlaybackStateChanges(@NonNull MediaControllerCompat controller) {
        // onBackpressureLatest keeps only the newest state when the consumer falls behind the
        // callbacks, dropping older states.
        return Observable.create(PlaybackStateOnSubscribe.forController(controller))
                .onBackpressureLatest();
    }

    static void subscribePlaybackState(MediaControllerCompat controller, Subscriber subscriber) {
        // The callback is registered before the current state is read, so a change that lands
        // between the two steps still arrives through the callback; the same state may then be
        // emitted twice.
        PlaybackStateCallback callback = new PlaybackStateCallback(subscriber);
        controller.registerCallback(callback);
        subscriber.add(Subscriptions.create(ControllerCallbackRemoveAction.create(controller,
                callback)));
        // Emit the current playback state when one is present.
        Optional optional = Optional.of(controller)
                .map(PlaybackStateGetter.getInstance());
        // A subscriber can receive the current state here before any change callback fires, unlike
        // the metadata and queue streams.
        optional.ifPresent(PlaybackStateConsumer.create(subscriber));
    }

    static void unregisterPlaybackStateCallback(MediaControllerCompat controller,
                                                MediaControllerCompat.Callback callback) {
        controller.unregisterCallback(callback);
    }

    /**
     * Registers callback to {@code controller}.
     *
     * @param controller controller to be listened.
     * @return {@link MediaMetadataCompat} as {@link Observable}.
     * @see MediaControllerCompat.Callback#onMetadataChanged(MediaMetadataCompat)
     */
    @NonNull
    public Observable<MediaMetadataCompat> getMetadataChanges(@NonNull MediaControllerCompat controller) {
        // Like playback state, this keeps only the latest metadata under backpressure. Unlike
        // playback state, no current metadata is emitted on subscribe; the first item arrives with
        // the next change.
        return Observable.create(MetadataOnSubscribe.forController(controller))
                .onBackpressureLatest();
    }

    static void subscribeMetadata(MediaControllerCompat controller, Subscriber subscriber) {
        MetadataCallback callback = new MetadataCallback(subscriber);
        controller.registerCallback(callback);
        subscriber.add(Subscriptions.create(ControllerCallbackAction.create(controller,
                callback)));
    }

    static void unregisterMetadataCallback(MediaControllerCompat controller,
                                           MediaControllerCompat.Callback callback) {
        controller.unregisterCallback(callback);
    }

    /**
     * Registers callback to {@code controller}.
     *
     * @param controller controller to be listened.
     * @return whole queue as list of {@link MediaSessionCompat.QueueItem} as {@link Observable}
     * @see MediaControllerCompat.Callback#onQueueChanged(List)
     * @see MediaControllerCompat#getQueue()
     */
    @NonNull
    public Observable<List<MediaSessionCompat.QueueItem>> getQueueChanges(@NonNull MediaControllerCompat controller) {
        // No current queue is emitted on subscribe, even though MediaControllerCompat#getQueue is
        // referenced above; the first list arrives with the next onQueueChanged.
        return Observable.create(QueueOnSubscribe.forController(controller))
                .onBackpressureLatest();
    }

    static void subscribeQueue(MediaControllerCompat controller, Subscriber subscriber) {
        QueueCallback callback = new QueueCallback(subscriber);
        controller.registerCallback(callback);
        subscriber.add(Subscriptions.create(RegisterControllerCallbackAction.create(controller,
                callback)));
    }

    static void unregisterQueueCallback(MediaControllerCompat controller,
                                        MediaControllerCompat.Callback callback) {
        controller.unregisterCallback(callback);
    }

    /**
     * Registers callback to {@code controller}.
     *
     * @param controller controller to be listened.
     * @return extras {@link Bundle} as {@link Observable}
     * @see MediaControllerCompat.Callback#onExtrasChanged(Bundle)
     * @see MediaControllerCompat#getExtras()
     */
    @NonNull
    public Observable<Bundle> getExtrasChanges(@NonNull MediaControllerCompat controller) {
        // No backpressure operator is used here, unlike the playback, metadata and queue streams,
        // so every extras change is pushed as it comes.
        return Observable.create(ExtrasOnSubscribe.forController(controller));
    }

    static void subscribeExtras(MediaControllerCompat controller, Subscriber subscriber) {
        ExtrasCallback callback = new ExtrasCallback(subscriber);
        controller.registerCallback(callback);
        subscriber.add(Subscriptions.create(UnregisterControllerCallbackAction.create(
                controller, callback)));
    }

    static void unregisterExtrasCallback(MediaControllerCompat controller,
                                         MediaControllerCompat.Callback callback) {
        controller.unregisterCallback(callback);
    }

    /**
     * Registers callback to {@code controller}.
     *
     * @param controller controller to be listened.
     * @return {@link SessionEvent} as {@link Observable}
     */
    @NonNull
    public Observable<SessionEvent> getSessionEvents(@NonNull MediaControllerCompat controller) {
        // Session events are separate occurrences rather than state snapshots, and no backpressure
        // strategy is applied to them.
        return Observable.create(SessionEventOnSubscribe.forController(controller));
    }

    static void subscribeSessionEvents(MediaControllerCompat controller, Subscriber subscriber) {
        SessionEventCallback callback = new SessionEventCallback(subscriber);
        controller.registerCallback(callback);
        // CallbackUnregisterAction calls unregisterSessionEventCallback with this same controller
        // and callback when the subscriber unsubscribes.
        subscriber.add(Subscriptions.create(CallbackUnregisterAction.forCallback(controller,
                callback)));
    }

    static void unregisterSessionEventCallback(MediaControllerCompat controller,
                                               MediaControllerCompat.Callback callback) {
        controller.unregisterCallback(callback);
    }

    /**
     * Each callback class below overrides one method and forwards its value to one subscriber.
     * None of them calls onCompleted or onError, so these streams end only when the subscriber
     * unsubscribes.
     */
    private static class ExtrasCallback extends MediaControllerCompat.Callback {
        @NonNull
        final Subscriber<? super Bundle> subscriber;

        private ExtrasCallback(@NonNull Subscriber<? super Bundle> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            // The check drops changes that arrive after unsubscribing but before the callback is
            // removed.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(extras);
            }
        }
    }

    private static class QueueCallback extends MediaControllerCompat.Callback {
        @NonNull
        final Subscriber<? super List<QueueItem>> subscriber;

        private QueueCallback(@NonNull Subscriber<? super List<QueueItem>> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onQueueChanged(List<QueueItem> queue) {
            if (!subscriber.isUnsubscribed()) {
                // The whole queue list is forwarded as one item on every change, not as a diff.
                subscriber.onNext(queue);
            }
        }
    }

    private static class SessionEventCallback extends MediaControllerCompat.Callback {
        @NonNull
        final Subscriber<? super SessionEvent> subscriber;

        SessionEventCallback(@NonNull Subscriber<? super SessionEvent> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            if (!subscriber.isUnsubscribed()) {
                // Wraps the event name and its extras together, because one onNext can carry only
                // one value.
                subscriber.onNext(new SessionEvent(event, extras));
            }
        }
    }

    private static class MetadataCallback extends MediaControllerCompat.Callback {
        @NonNull
        final Subscriber<? super MediaMetadataCompat> subscriber;

        MetadataCallback(@NonNull Subscriber<? super MediaMetadataCompat> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (!subscriber.isUnsubscribed()) {
                // The metadata is forwarded as received, including null if the controller reports
                // none.
                subscriber.onNext(metadata);
            }
        }
    }

    private static class PlaybackStateCallback extends MediaControllerCompat.Callback {
        @NonNull
        final Subscriber<? super PlaybackStateCompat> subscriber;

        PlaybackStateCallback(@NonNull Subscriber<? super PlaybackStateCompat> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            if (!subscriber.isUnsubscribed()) {
                // Every state change is forwarded. Dropping older ones under load is handled by
                // onBackpressureLatest, not here.
                subscriber.onNext(state);
            }
        }
    }
}
