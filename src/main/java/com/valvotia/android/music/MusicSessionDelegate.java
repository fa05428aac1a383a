/*
 * Receives media-session callbacks and connects them through RxJava subjects to a MusicQueue, a
 * MusicProviderHelper and the current MusicPlayback. A prepare request loads queue items, either
 * from a metadata bundle in the extras or from the provider, and hands them to the queue. Each
 * queue position change then publishes session metadata, the active queue item id and the item's
 * media URI. The URI is resolved to a MusicPlayback, installed by setPlayback and prepared by
 * preparePlayback. States from that playback feed playbackState, which mirrors onto the session,
 * while audio focus changes pause playback or change its volume.
 */
package com.valvotia.android.music;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.valvotia.android.media.AudioFocus;
import com.valvotia.internal.common.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * A delegate class for handling media-related activity received by a {@link
 * android.support.v4.media.session.MediaSessionCompat}.
 */
public class MusicSessionDelegate extends MediaSessionCompat.Callback {

    @NonNull
    private final MediaSessionCompat session;

    @NonNull
    private final MusicProviderHelper provider;

    @NonNull
    private final MusicQueue queue;

    @NonNull
    private final AudioFocus audioFocus;

    private final BehaviorSubject<Float> volume = BehaviorSubject.create(1f);
    /**
     * Last speed set through the CHANGE_SPEED custom action, starting at 1; setPlayback applies it
     * to each newly installed playback so a speed change outlives track switches.
     */
    private final BehaviorSubject<Float> speed = BehaviorSubject.create(1f);

    /**
     * Latest playback state; every emission is pushed to the session by a constructor
     * subscription, and withActiveQueueItemId builds on its current value.
     */
    private final BehaviorSubject<PlaybackStateCompat> playbackState = BehaviorSubject.create();

    /**
     * Media URI of the selected queue item, empty until a position is selected; preparePlayback
     * reads it to build the prepare command.
     */
    private final BehaviorSubject<Optional<Uri>> mediaUri = BehaviorSubject.create(Optional.empty());

    /**
     * Currently installed playback, empty until the first URI resolves to one; transport and focus
     * handlers do nothing while it is empty.
     */
    private final BehaviorSubject<Optional<MusicPlayback>> playback =
            BehaviorSubject.create(Optional.empty());

    /**
     * Emits each playback right after its prepare command is sent; onPlayFromMediaId waits on it
     * to start playing only once preparation has been requested.
     */
    private final PublishSubject<MusicPlayback> newPlayback = PublishSubject.create();

    /**
     * Subscriptions to the installed playback's state and completion streams, cleared by
     * stopIfReplaced so an old playback can no longer reach the session.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Source of queue item ids; incrementAndGet makes the first id 1 and keeps ids unique across
     * loads, which toPosition relies on to find an item by id.
     */
    private AtomicLong queueIdCounter = new AtomicLong();

    public MusicSessionDelegate(@NonNull MediaSessionCompat session,
                                @NonNull MusicProviderHelper provider,
                                @NonNull MusicQueue queue,
                                @NonNull AudioFocus audioFocus) {
        this.session = session;
        this.provider = provider;
        this.queue = queue;
        this.audioFocus = audioFocus;

        // Session callbacks are posted to a Handler on the constructing thread's Looper, so they
        // arrive on that thread.
        session.setCallback(this, new Handler(Looper.myLooper()));
        session.setQueueTitle("Now Playing");

        // Seeds an initial state (no playback, unknown position, rate 1) that already advertises
        // prepare, play-from-media-id and play/pause, and gives withActiveQueueItemId a state to
        // copy when the queue position subscription below first fires.
        playbackState.onNext(
                new PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_NONE,
                                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                                1.0f)
                        .setActions(PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID |
                                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID |
                                PlaybackStateCompat.ACTION_PLAY_PAUSE)
                        .build());

        playbackState
                .subscribe(session::setPlaybackState);

        // Debug log of the estimated current position: stored position plus time since its last
        // update, e.g. 10000 ms stored 2500 ms ago formats 12500 as "0:12.500".
        playbackState.subscribe(state -> Log.d("music", "pos: " + MusicUtils.time(
                state.getPosition() + (SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime()),
                true)));

        // The session's queue always mirrors the MusicQueue contents.
        queue.changes()
                .subscribe(session::setQueue);

        // Publish the metadata of the current queue item.
        queue.position()
                .filter(position -> position != -1)
                .map(queue::get)
                .map(MusicUtils::getMetadata)
                .doOnNext(metadata -> {
                    Timber.d("metadata changes: %s", metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
                    Timber.d("metadata changes: %s", metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
                    Timber.d("metadata changes: %s", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
                })
                .subscribe(session::setMetadata);

        // Position -1 stays -1, meaning no active item; any other position becomes that item's
        // queue id, copied into the current state.
        queue.position()
                .map(this::toQueueId)
                .map(this::withActiveQueueItemId)
                .subscribe(playbackState::onNext);

        // Position -1 is filtered out, so clearing the position leaves the previous URI in
        // mediaUri; an item without a media URI publishes an empty Optional.
        queue.position()
                .filter(position -> position != -1)
                .map(queue::get)
                .doOnNext(item -> Timber.d("%s", item))
                .map(MediaSessionCompat.QueueItem::getDescription)
                .map(MediaDescriptionCompat::getMediaUri)
                .map(Optional::ofNullable)
                .subscribe(mediaUri::onNext);

        // The URI's string form is resolved to a playback by the provider; URIs it returns nothing
        // for are dropped and the current playback stays in place.
        mediaUri
                .filter(Optional::isPresent)
                .map(Optional::get)
                .map(Uri::toString)
                .map(provider::getPlayback)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .subscribe(this::setPlayback);

        // Runs on every emission, including when setPlayback re-emits the same instance, which is
        // how a new URI gets prepared on an already installed player.
        playback
                .filter(Optional::isPresent)
                .map(Optional::get)
                .subscribe(this::preparePlayback);

        // One subscription per focus value; a change string matching none of the five values is
        // ignored.
        audioFocus.changes()
                .filter("gain"::equals)
                .subscribe(this::onAudioFocusGain);

        audioFocus.changes()
                .filter("loss"::equals)
                .subscribe(this::onAudioFocusLoss);

        audioFocus.changes()
                .filter("transient_loss"::equals)
                .subscribe(this::onAudioFocusTransientLoss);

        audioFocus.changes()
                .filter("transient_loss_can_duck"::equals)
                .subscribe(this::onAudioFocusTransientLossCanDuck);

        audioFocus.changes()
                .filter("becoming_noisy"::equals)
                .subscribe(this::onBecomingNoisy);
    }

    /**
     * Restores full volume after ducking; it does not resume a paused playback.
     */
    void onAudioFocusGain(String change) {
        playback.getValue().ifPresent(current -> current.command(MusicPlayback.Command.volume(1.0f)));
    }

    /**
     * Pausing also abandons audio focus, see pause.
     */
    void onAudioFocusLoss(String change) {
        playback.getValue().ifPresent(this::pause);
    }

    void onAudioFocusTransientLoss(String change) {
        playback.getValue().ifPresent(this::pause);
    }

    // Lower the volume while another app briefly holds the focus.
    void onAudioFocusTransientLossCanDuck(String change) {
        // Ducks to a quarter of full volume; onAudioFocusGain sets it back to 1.0.
        playback.getValue().ifPresent(current -> current.command(MusicPlayback.Command.volume(0.25f)));
    }

    void onBecomingNoisy(String change) {
        playback.getValue().ifPresent(this::pause);
    }

    /**
     * Copies the current state and changes only the active queue item id, so it needs
     * playbackState to hold a value, which the constructor guarantees.
     */
    PlaybackStateCompat withActiveQueueItemId(long queueId) {
        PlaybackStateCompat oldState = playbackState.getValue();
        return new PlaybackStateCompat.Builder(oldState)
                .setActiveQueueItemId(queueId)
                .build();
    }

    /**
     * Adds the three default actions to whatever actions the playback reported, so controllers can
     * always start a new item from any state.
     */
    PlaybackStateCompat withDefaultActions(PlaybackStateCompat oldState) {
        return new PlaybackStateCompat.Builder(oldState)
                .setActions(PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID |
                        PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID |
                        PlaybackStateCompat.ACTION_PLAY_PAUSE |
                        oldState.getActions())
                .build();
    }

    /**
     * Stops and unsubscribes a different previous playback; when the same instance arrives again
     * its subscriptions are kept and none are added, so its states are not forwarded twice. The
     * subject is still re-emitted so preparePlayback runs for the new URI.
     */
    void setPlayback(final MusicPlayback newPlayback) {
        // Unload the old playback.
        playback.getValue()
                .ifPresent(oldPlayback -> stopIfReplaced(newPlayback, oldPlayback));

        // Identity check; with no previous playback orElse yields null, so the first playback
        // always takes this branch.
        if (playback.getValue().orElse(null) != newPlayback) {
            // Load the new playback.
            newPlayback.command(MusicPlayback.Command.speed(speed.getValue()));
            // Non-error states, with default actions added, become the session state.
            subscriptions.add(
                    newPlayback.state()
                            .filter(state -> state.getState() != PlaybackStateCompat.STATE_ERROR)
                            .map(this::withDefaultActions)
                            .subscribe(playbackState::onNext));

            // Error states never reach the session state; they are only printed.
            subscriptions.add(
                    newPlayback.state()
                            .filter(state -> state.getState() == PlaybackStateCompat.STATE_ERROR)
                            .subscribe(state -> System.err.println("playback error: " + state.getErrorMessage())));

            // Completion of a track advances the queue or stops, see onCompletion.
            subscriptions.add(
                    newPlayback.completion()
                            .subscribe(this::onCompletion));
        }

        playback.onNext(Optional.of(newPlayback));
    }

    void stopIfReplaced(MusicPlayback newPlayback, MusicPlayback oldPlayback) {
        if (oldPlayback != newPlayback) {
            // Clearing drops every playback subscription in the composite; setPlayback calls this
            // before adding the new playback's subscriptions, so the new ones survive.
            subscriptions.clear();
            oldPlayback.command(MusicPlayback.Command.stop());
        }
    }

    /**
     * A next position of -1 means nothing follows, so playback stops; otherwise the queue moves on
     * with proceed false, whereas a user skip passes true.
     */
    void onCompletion(Uri uri) {
        final int nextPosition = queue.getNextPosition();
        if (nextPosition != -1) {
            skipToNext(false);
        } else {
            onStop();
        }
    }

    /**
     * Sends prepare only when a URI is present, but announces the playback on newPlayback either
     * way, and always after the prepare command so a waiting play follows it.
     */
    void preparePlayback(MusicPlayback playback) {
        mediaUri.getValue()
                .map(MusicPlayback.Command::prepare)
                .ifPresent(playback::command);
        newPlayback.onNext(playback);
    }

    /**
     * Maps a queue position to its item's queue id, keeping -1 as -1.
     */
    long toQueueId(int val) {
        return val == -1 ? -1 : queue.get(val).getQueueId();
    }

    /**
     * Linear search of the session queue for the item with the given id, returning -1 for id -1, a
     * null queue or an unknown id; e.g. ids [5, 6, 7] and id 6 give 1.
     */
    private int toPosition(long val) {
        List<MediaSessionCompat.QueueItem> items = session.getController().getQueue();
        if (val != -1 && items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getQueueId() == val) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Reads the nested "metadata" bundle, the same key MusicUtils.getDescription writes.
     */
    Bundle getMetadataBundle(@NonNull Bundle extras) {
        return extras.getBundle("metadata");
    }

    /**
     * With extras present, yields a one-element stream built from the metadata bundle in them;
     * with null extras it yields empty, so loadQueueItems falls back to the provider.
     */
    private Optional<Observable<MediaDescriptionCompat>> loadFromMetadata(@Nullable Bundle extras) {
        Timber.d("metadata uri: %s",
                extras != null ? extras.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) : null);
        return Optional.ofNullable(extras)
                .map(this::getMetadataBundle)
                .map(MusicUtils::getMetadata)
                .map(MusicUtils::getDescription)
                .map(Observable::just);
    }

    /**
     * Loads the item, replaces a browsable one by its children, and turns each item's provider
     * metadata into a description with the nested metadata bundle in its extras.
     */
    Observable<MediaDescriptionCompat> loadDescriptions(@NonNull String mediaId, @Nullable Bundle extras) {
        return provider.loadItem(mediaId)
                .flatMap(item -> loadChildrenIfBrowsable(mediaId, extras, item))
                .map(MediaBrowserCompat.MediaItem::getDescription)
                .map(provider::getMetadata)
                .map(Optional::get)
                .map(MusicUtils::getDescription);
    }

    Observable<MediaBrowserCompat.MediaItem> loadChildrenIfBrowsable(String mediaId, Bundle extras,
                                                                     MediaBrowserCompat.MediaItem item) {
        // A playable item queues only itself, a browsable one the children loaded for the same
        // media id and extras.
        return item.isBrowsable() ? provider.loadChildren(mediaId, extras) : Observable.just(item);
    }

    private Observable<List<MediaSessionCompat.QueueItem>> loadQueueItems(@NonNull String mediaId,
                                                                          @Nullable Bundle extras) {
        // Collects every description into one list with fresh queue ids; reduce emits that single
        // list only after the source completes.
        return loadFromMetadata(extras)
                .orElseGet(() -> loadDescriptionsFromProvider(mediaId, extras))
                .doOnNext(description -> {
                    Timber.d("load: %s", description.getMediaUri());
                    Timber.d(" -> %s", description.getExtras().getBundle("metadata")
                            .getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
                })
                .reduce(new ArrayList<>(), this::addQueueItem);
    }

    Observable<MediaDescriptionCompat> loadDescriptionsFromProvider(String mediaId, Bundle extras) {
        return loadDescriptions(mediaId, extras);
    }

    List<MediaSessionCompat.QueueItem> addQueueItem(List<MediaSessionCompat.QueueItem> items,
                                                    MediaDescriptionCompat description) {
        // Ids continue from the shared counter, e.g. a first load of three items gets 1, 2, 3 and
        // the next load 4, 5, 6.
        items.add(new MediaSessionCompat.QueueItem(description, queueIdCounter.incrementAndGet()));
        return items;
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle extras) {
        // Loading is asynchronous; on success the queue is replaced, and failures are only logged,
        // leaving the queue unchanged.
        loadQueueItems(mediaId, extras)
                .subscribe(
                        items -> setQueue(extras, items),
                        e -> Timber.e(e, "onPrepareFromMediaId(%s, %s): %s", mediaId, extras, e.getMessage()));
    }

    void setQueue(Bundle extras, List<MediaSessionCompat.QueueItem> items) {
        // The starting position comes from the "position" extra, defaulting to 0 when absent or
        // when extras are null.
        queue.set(items, extras != null ? extras.getInt("position", 0) : 0);
    }

    @Override
    public void onPrepareFromUri(Uri uri, Bundle extras) {
        // The URI's string form is used as the media id.
        onPrepareFromMediaId(uri.toString(), extras);
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        // Subscribes before preparing so the first playback announced after this call is played;
        // take(1) limits it to that one playback.
        newPlayback.take(1)
                .subscribe(this::play);
        onPrepareFromMediaId(mediaId, extras);
    }

    @Override
    public void onPlayFromUri(Uri uri, Bundle extras) {
        onPlayFromMediaId(uri.toString(), extras);
    }

    @Override
    public void onPlay() {
        // Resumes the installed playback; without one the request is ignored.
        playback.getValue()
                .ifPresent(this::play);
    }

    @Override
    public void onPause() {
        playback.getValue()
                .ifPresent(this::pause);
    }

    @Override
    public void onStop() {
        playback.getValue()
                .ifPresent(this::stop);
    }

    @Override
    public void onSeekTo(long pos) {
        // Seeks the installed playback to pos; ignored without one.
        playback.getValue()
                .ifPresent(current -> current.command(MusicPlayback.Command.seek(pos)));
    }

    @Override
    public void onSkipToQueueItem(long id) {
        // Active ids are the queue item ids (see toQueueId), so the id is looked up in the
        // session queue to find its position.
        final int position = toPosition(id);
        if (position != -1) {
            queue.moveToPosition(position);
        }
    }

    private void skipToNext(boolean proceed) {
        // Moves the queue forward; the position change then drives metadata, state and URI updates
        // through the constructor subscriptions.
        queue.moveToNext(proceed);
    }

    @Override
    public void onSkipToNext() {
        skipToNext(true);
    }

    @Override
    public void onSkipToPrevious() {
        queue.moveToPrev();
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
        Timber.d("onCustomAction(%s, %s)", action, extras);
        // Only the speed action is handled; other actions are just logged.
        if ("com.valvotia.android.music.android.CHANGE_SPEED".equals(action)) {
            // A missing "speed" extra or null extras resets speed to 1.
            final float result = extras != null ? extras.getFloat("speed", 1f) : 1f;
            Timber.d("change speed to %.2f", result);
            // Stored first so playbacks installed later start at this speed too.
            speed.onNext(result);
            playback.getValue()
                    .ifPresent(current -> current.command(MusicPlayback.Command.speed(result)));
        }
    }

    @Override
    public void onCommand(String command, Bundle bundle, ResultReceiver callback) {
        // Every command is answered by echoing the given bundle back with result code 0.
        if (callback != null) {
            callback.send(0, bundle);
        }
    }

    void play(MusicPlayback playback) {
        // The session is made active before the first play so controllers see it.
        if (!session.isActive()) {
            session.setActive(true);
        }
        // Play is sent only when focus is granted; otherwise the request has no effect.
        if (audioFocus.request()) {
            playback.command(MusicPlayback.Command.play());
        }
    }

    final void pause(MusicPlayback playback) {
        // Focus is abandoned before the pause command, so the same path serves focus loss and user
        // pauses.
        audioFocus.abandon();
        playback.command(MusicPlayback.Command.pause());
    }

    final void stop(MusicPlayback playback) {
        // Abandons focus like pause, then stops the playback.
        audioFocus.abandon();
        playback.command(MusicPlayback.Command.stop());
    }
}
