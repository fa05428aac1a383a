/*
 * Adapts the Spotify SDK player to the MusicPlayback interface using Rx subjects. Callers push
 * commands through command(), and filtered chains on the command subject turn them into calls such
 * as onPrepare, onPlay, seekTo or onSpeed, most of which wait for a logged-in player through
 * playerReady before acting. createPlayer turns an access token into an initialized player,
 * connectPlayer attaches callbacks and publishes it as initialized, and a successful login
 * promotes it to ready. SDK events, operation results and errors are turned into
 * PlaybackStateCompat values on playbackState, which is also the state that isPlaying and isPaused
 * read. Prepared and playing URIs are tracked separately so play can tell a resume from a fresh
 * start.
 */
package com.valvotia.android.spotify.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.android.music.MusicPlayback;
import com.valvotia.android.spotify.R;
import com.valvotia.android.spotify.authentication.SpotifyAuthenticator;
import com.valvotia.internal.common.util.Conditions;
import com.valvotia.internal.common.util.Optional;
import com.spotify.sdk.android.player.Config;
import com.spotify.sdk.android.player.ConnectionStateCallback;
import com.spotify.sdk.android.player.Connectivity;
import com.spotify.sdk.android.player.Error;
import com.spotify.sdk.android.player.PlaybackState;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.PlayerEvent;
import com.spotify.sdk.android.player.Spotify;
import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class SpotifyPlayback implements MusicPlayback {

    /**
     * Shared by every builder made in createBuilder, and the speed written into each published
     * state is read from it, so speed and volume changes reach whichever player was built here.
     */
    private final AudioTrackController audioController = new AudioTrackController();
    @NonNull
    private final SpotifyAuthenticator authenticator;
    @NonNull
    private final Context context;
    @NonNull
    private final String clientId;
    /**
     * Holds the latest player passed to connectPlayer; it is read with getValue(), not subscribed,
     * when login succeeds.
     */
    private final BehaviorSubject<SpotifyPlayer> initializedPlayers = BehaviorSubject.create();
    /**
     * Players that have logged in. playerReady takes only the current or next one, and the error
     * chain in the constructor switches to each new value.
     */
    private final BehaviorSubject<SpotifyPlayer> readyPlayers = BehaviorSubject.create();
    /**
     * URI set by prepare or play; it starts empty, and while empty resumeOrPlay does nothing.
     */
    private final BehaviorSubject<Optional<Uri>> preparedUri = BehaviorSubject.create(Optional.empty());
    /**
     * URI last handed to the player, compared with the prepared URI to choose between resuming and
     * starting over.
     */
    private final BehaviorSubject<Optional<Uri>> playingUri = BehaviorSubject.create(Optional.empty());
    private PublishSubject<PlayerEvent> playerEvents = PublishSubject.create();
    /**
     * Operation, login and playback errors all go through this one stream; as a PublishSubject it
     * does not replay, so an error raised before any player is ready never becomes a state.
     */
    PublishSubject<Error> playerErrors = PublishSubject.create();
    /**
     * Holds a value from the end of the constructor's first step onward, so isPlaying, isPaused
     * and the state builders call getValue() without a null check.
     */
    final BehaviorSubject<PlaybackStateCompat> playbackState = BehaviorSubject.create();
    private final PublishSubject<Command> commands = PublishSubject.create();
    private PublishSubject<Uri> completions = PublishSubject.create();
    @NonNull
    private final ConnectivityManager connectivityManager;
    @NonNull
    private final IntentFilter intentFilter;
    @Nullable
    private BroadcastReceiver connectivityReceiver;

    /**
     * One callback instance is passed to every player operation, so each success or failure is
     * reported the same way.
     */
    private final Player.OperationCallback operationCallback = new PlaybackOperationCallback(this);

    public SpotifyPlayback(@NonNull Context context,
                           @NonNull SpotifyAuthenticator authenticator, @NonNull String clientId) {
        this.context = context;
        this.authenticator = authenticator;
        this.clientId = clientId;
        // initialize state
        PlaybackStateCompat.Builder state = new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_NONE, -1, 1, SystemClock.elapsedRealtime())
                .setActions(PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_PLAY_FROM_URI
                        | PlaybackStateCompat.ACTION_PREPARE_FROM_URI);
        if (audioController.canChangeSpeed()) {
            state.addCustomAction("com.valvotia.android.music.android.CHANGE_SPEED",
                    context.getString(R.string.music_action_change_speed),
                    android.R.drawable.ic_media_ff);
        }
        // The initial state is STATE_NONE with unknown position (-1) and speed 1, and it is
        // emitted before any chain is wired so every later getValue() finds it.
        playbackState.onNext(state.build());

        // command actions
        commands.filter(PrepareCommandFilter.getInstance()).map(CommandUriExtractor.getInstance())
                .subscribe(SetUriAction.create(this));
        // Commands go through a PublishSubject, so each command reaches every filtered chain on
        // the thread that called command(), and a command that matches no filter is ignored.
        commands.filter(PlayCommandFilter.getInstance()).map(CommandUriFunc.getInstance())
                .subscribe(UriForwardAction.create(this));
        commands.filter(PauseFilter.getInstance()).subscribe(CommandAction.create(this));
        commands.filter(StopFilter.getInstance()).subscribe(CommandPlayAction.create(this));
        commands.filter(SeekFilter.getInstance()).map(CommandLongFunc.getInstance()).subscribe(SeekPositionAction.create(this));
        commands.filter(SpeedFilter.getInstance()).map(CommandFloatFunc.getInstance())
                .subscribe(FloatSetAction.create(this));
        commands.filter(VolumeFilter.getInstance()).map(VolumeFloatFunc.getInstance())
                .subscribe(VolumeSetAction.create(this));

        // Kept for currentConnectivity and for the receiver that connectPlayer registers later.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        // player initialization
        authenticator.authentication().filter(FreshFilter.getInstance())
                .map(TokenFunc.getInstance()).map(OptionalGetFunc.getInstance())
                .map(AccessTokenValueFunc.getInstance()).flatMap(TokenLookupFunc.create(this))
                .subscribe(PlayerSetupAction.create(this));

        // player notifications
        Observable.combineLatest(readyPlayers, playerEvents, PlayerEventFunc.create(this))
                .filter(NonNullFunc.getInstance()).subscribe(PlaybackStateAction.create(playbackState));

        // error notifications
        readyPlayers.switchMap(new Func1<SpotifyPlayer, Observable<PlaybackStateCompat>>() {
            // switchMap drops the previous player's error subscription whenever a new ready player
            // arrives, so each error is paired with the latest ready player; stateForError returns
            // null for codes it does not list.
            @Override
            public Observable<PlaybackStateCompat> call(final SpotifyPlayer player) {
                return playerErrors.map(new Func1<Error, PlaybackStateCompat>() {
                    @Override
                    public PlaybackStateCompat call(Error error) {
                        return stateForError(player, error);
                    }
                });
            }
        })
                .filter(NonNullStateFunc.getInstance())
                .subscribe(StateEmitAction.create(playbackState));
    }

    /**
     * The command argument is not used; pausing goes through the ready player.
     */
    void onPauseCommand(Command command) {
        pausePlayback();
    }

    /**
     * Stop is handled like pause: stopPlayback only pauses the ready player and does not release
     * it.
     */
    void onStopCommand(Command command) {
        stopPlayback();
    }

    /**
     * Prepared means preparedUri holds a value, whether or not that URI has been played.
     */
    private boolean isPrepared() {
        return preparedUri.getValue().isPresent();
    }

    /**
     * Reads the published state, not the SDK, so it changes only after an event or a successful
     * operation updates playbackState.
     */
    private boolean isPlaying() {
        return playbackState.getValue().getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    private boolean isPaused() {
        return playbackState.getValue().getState() == PlaybackStateCompat.STATE_PAUSED;
    }

    /**
     * A null uri clears the prepared URI through Optional.ofNullable. When the published state is
     * playing, the ready player is also handed to a further action; in other states only the URI
     * is stored.
     */
    void onPrepare(@Nullable Uri uri) {
        Timber.v("onPrepare(): " + uri);
        preparedUri.onNext(Optional.ofNullable(uri));
        if (isPlaying()) {
            playerReady().subscribe(PlayerDisposeAction.create(this));
        }
    }

    void playPreparedUri(SpotifyPlayer player) {
        // Does nothing when no URI is prepared.
        preparedUri.getValue().ifPresent(PlayUriConsumer.create(this, player));
    }

    // plays this URI now, without replacing the prepared URI
    void playUri(SpotifyPlayer player, Uri uri) {
        player.playUri(operationCallback, uri.toString(), 0, 0);
        // playingUri is updated right after the request, before the callback reports success or
        // failure.
        playingUri.onNext(Optional.of(uri));
    }

    /**
     * Because readyPlayers is a BehaviorSubject, take(1) emits the current ready player at once
     * and completes, or waits for the first login; each action subscribed before login runs once a
     * player becomes ready.
     */
    final Observable<SpotifyPlayer> playerReady() {
        return readyPlayers.take(1);
    }

    /**
     * Example: with track a paused, onPlay(b) prepares b, then resumeOrPlay sees playing a differ
     * from prepared b and starts b at position 0; onPlay(null) keeps the prepared URI and resumes
     * it.
     */
    void onPlay(@Nullable Uri uri) {
        Timber.v("onPlay(): " + uri);
        if (uri != null) {
            onPrepare(uri);
        }
        playerReady().subscribe(ResumeOrPlayAction.create(this));
    }

    void resumeOrPlay(SpotifyPlayer player) {
        // Nothing happens when no URI is prepared or the published state is already playing; past
        // this check prepared is non-null.
        if (isPrepared() && !isPlaying()) {
            Uri playing = playingUri.getValue().orElse(null);
            Timber.v("playing URI: " + playing);
            Uri prepared = preparedUri.getValue().orElse(null);
            Timber.v("prepared URI: " + prepared);
            // resume the paused track, or start the prepared one if it differs
            if (Conditions.equal(playing, prepared)) {
                player.resume(operationCallback);
            } else {
                // Starts the prepared URI at index 0 and position 0, not where an earlier track
                // stopped.
                player.playUri(operationCallback, prepared.toString(), 0, 0);
                playingUri.onNext(Optional.of(prepared));
            }
        }
    }

    private void pausePlayback() {
        playerReady().subscribe(PauseIfPlayingAction.create(this));
    }

    void pauseIfPlaying(SpotifyPlayer player) {
        // Only the published state is checked, so in STATE_NONE or STATE_STOPPED a pause is still
        // sent.
        if (!isPaused()) {
            player.pause(operationCallback);
        }
    }

    private void stopPlayback() {
        playerReady().subscribe(PausePlayerAction.create(this));
    }

    void pausePlayer(SpotifyPlayer player) {
        // Same check as pauseIfPlaying: a pause is skipped only when the published state is
        // paused.
        if (!isPaused()) {
            player.pause(operationCallback);
        }
    }

    void seekTo(long position) {
        playerReady().subscribe(SeekAction.create(this, position));
    }

    void seekPlayer(long position, SpotifyPlayer player) {
        // the player is never asked to seek below 1 ms
        Timber.d("seek to position: %d ->  %d", player.getPlaybackState().positionMs, position);
        // The position is cast to int before the lower bound is applied: 0 becomes 1, 90000 stays
        // 90000.
        player.seekToPosition(operationCallback, Math.max(1, (int) position));
    }

    void onSpeed(float speed) {
        Timber.d("onSpeed(%.2f)", speed);
        playerReady().subscribe(SpeedAction.create(this, speed));
    }

    void applySpeed(float speed, SpotifyPlayer player) {
        // The speed goes to the shared controller first, so buildCurrentState reads the new speed
        // while keeping the current state code and refreshing the position.
        audioController.changeSpeed(speed);
        playbackState.onNext(buildCurrentState(player));
    }

    void setVolume(float volume) {
        // The same volume is applied to both channels.
        audioController.setVolume(volume, volume);
    }

    @NonNull
    @Override
    public Observable<PlaybackStateCompat> state() {
        return playbackState;
    }

    @NonNull
    @Override
    public Observable<Uri> completion() {
        return completions;
    }

    @Override
    public void command(@NonNull Command command) {
        // trigger any pending authentication before handling the command
        authenticator.authenticate();
        // Each command is dispatched synchronously to the chains wired in the constructor.
        commands.onNext(command);
    }

    final void connectPlayer(@NonNull SpotifyPlayer player) {
        // Connectivity is pushed before the callbacks are added, so the player starts with the
        // current network status.
        player.setConnectivityStatus(operationCallback, currentConnectivity());
        player.addConnectionStateCallback(connectionStateCallback);
        player.addNotificationCallback(notificationCallback);
        // The receiver is registered at most once, on the first connected player, and is reused
        // for players connected later.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
            context.registerReceiver(connectivityReceiver, intentFilter);
        }
        // Published last, so the player already has its callbacks when it becomes the initialized
        // value that login reads.
        initializedPlayers.onNext(player);
    }

    private final ConnectionStateCallback connectionStateCallback = new ConnectionStateCallback() {
        @Override
        public void onLoggedIn() {
            Timber.v("onLoggedIn()");
            // the initialized player becomes the ready player once logged in
            readyPlayers.onNext(initializedPlayers.getValue());
        }

        @Override
        public void onLoggedOut() {
            Timber.v("onLoggedOut()");
        }

        @Override
        public void onLoginFailed(Error error) {
            Timber.w("onLoginFailed(%s)", error);
            // Login failures share the error stream with playback errors, so both end up as
            // STATE_ERROR while a player is ready.
            playerErrors.onNext(error);
        }

        @Override
        public void onTemporaryError() {
            Timber.i("onTemporaryError()");
        }

        @Override
        public void onConnectionMessage(String message) {
            Timber.i("onConnectionMessage(%s)", message);
        }
    };

    private final Player.NotificationCallback notificationCallback = new Player.NotificationCallback() {
        @Override
        public void onPlaybackEvent(PlayerEvent event) {
            playerEvents.onNext(event);
        }

        @Override
        public void onPlaybackError(Error error) {
            playerErrors.onNext(error);
        }
    };

    /**
     * On each connectivity broadcast it waits for a ready player; updateConnectivity re-reads the
     * network every time it runs rather than using the intent.
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            playerReady().subscribe(PlayerListenerAction.create(this));
        }

        final void updateConnectivity(@NonNull SpotifyPlayer player) {
            player.setConnectivityStatus(operationCallback, currentConnectivity());
        }
    }

    /**
     * With no active network, or one that is not connected, the result is OFFLINE; otherwise the
     * SDK maps the active network type.
     */
    private Connectivity currentConnectivity() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected()
                ? Connectivity.fromNetworkType(info.getType())
                : Connectivity.OFFLINE;
    }

    /**
     * Nothing runs until subscription: the token becomes a Config, then a builder with the shared
     * audio controller, then an Observable that initializes the player asynchronously, giving one
     * player per subscription.
     */
    Observable<SpotifyPlayer> createPlayer(@NonNull String token) {
        return Observable.just(token)
                .map(CreateConfigFunc.create(this))
                .map(CreateBuilderFunc.create(this))
                .flatMap(CreatePlayerFunc.create(this));
    }

    Config createConfig(@NonNull String token) {
        return new Config(context, token, clientId);
    }

    SpotifyPlayer.Builder createBuilder(@NonNull Config config) {
        return new SpotifyPlayer.Builder(config).setAudioController(audioController);
    }

    Observable<SpotifyPlayer> initPlayer(@NonNull SpotifyPlayer.Builder builder) {
        return Observable.create(InitPlayerOnSubscribe.create(this, builder));
    }

    /**
     * Both callbacks check isUnsubscribed so a subscriber that has left receives nothing; success
     * emits exactly one player and then completes.
     */
    void initPlayerAsync(SpotifyPlayer.Builder builder, Subscriber subscriber) {
        Spotify.getPlayer(builder, context, new SpotifyPlayer.InitializationObserver() {
            @Override
            public void onInitialized(SpotifyPlayer player) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(player);
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(throwable);
                }
            }
        });
    }

    /**
     * Play takes precedence: a play event or an SDK state reporting playing gives STATE_PLAYING
     * even if the event is a pause; a pause event otherwise gives STATE_PAUSED; any other case
     * keeps the previous state code, e.g. an audio flush while stopped.
     */
    private static int computeState(@NonNull PlaybackStateCompat state,
                                    @NonNull PlaybackState playbackState,
                                    @Nullable PlayerEvent event) {
        if (event == PlayerEvent.kSpPlaybackNotifyPlay || playbackState.isPlaying) {
            return PlaybackStateCompat.STATE_PLAYING;
        } else if (event == PlayerEvent.kSpPlaybackNotifyPause) {
            return PlaybackStateCompat.STATE_PAUSED;
        }
        return state.getState();
    }

    /**
     * Copies the current state so actions and custom actions carry over, then sets the computed
     * state code, the SDK position, the controller speed and the current elapsed time.
     */
    @NonNull
    private PlaybackStateCompat buildEventState(@NonNull SpotifyPlayer player,
                                                @NonNull PlayerEvent event) {
        final PlaybackStateCompat state = playbackState.getValue();
        final PlaybackState playbackState = player.getPlaybackState();
        Timber.d("position: %d", playbackState.positionMs);
        return new PlaybackStateCompat.Builder(state)
                .setState(computeState(state, playbackState, event),
                        playbackState.positionMs, audioController.getSpeed(),
                        SystemClock.elapsedRealtime()).build();
    }

    /**
     * The error message is the name of the Error constant, and position and speed are refreshed
     * the same way as for events.
     */
    @NonNull
    private PlaybackStateCompat buildErrorState(@NonNull SpotifyPlayer player,
                                                @NonNull Error error) {
        final PlaybackStateCompat state = playbackState.getValue();
        final PlaybackState playbackState = player.getPlaybackState();
        return new PlaybackStateCompat.Builder(state)
                .setState(PlaybackStateCompat.STATE_ERROR,
                        playbackState.positionMs, audioController.getSpeed(),
                        SystemClock.elapsedRealtime()).setErrorMessage(error.name()).build();
    }

    /**
     * Keeps the state code as published and refreshes only position, speed and update time;
     * applySpeed uses this after a speed change.
     */
    @NonNull
    final PlaybackStateCompat buildCurrentState(@NonNull SpotifyPlayer player) {
        final PlaybackStateCompat state = playbackState.getValue();
        final PlaybackState playbackState = player.getPlaybackState();
        Timber.d("position: %d", playbackState.positionMs);
        return new PlaybackStateCompat.Builder(state)
                .setState(state.getState(),
                        playbackState.positionMs, audioController.getSpeed(),
                        SystemClock.elapsedRealtime()).build();
    }

    @Nullable
    PlaybackStateCompat stateForEvent(SpotifyPlayer player, PlayerEvent event) {
        Timber.v("event: %s", event);
        switch (event) {
            case kSpPlaybackEventAudioFlush:
                return buildEventState(player, event);
            case kSpPlaybackNotifyMetadataChanged:
                Timber.v("metadata changed: %s", player.getMetadata());
                break;
            case kSpPlaybackNotifyPause:
                return buildEventState(player, event);
            case kSpPlaybackNotifyPlay:
                return buildEventState(player, event);
            case kSpPlaybackNotifyTrackChanged:
                return buildEventState(player, event);
            case kSpPlaybackNotifyTrackDelivered:
                // report the prepared URI as completed
                Uri completed = preparedUri.getValue().orElse(null);
                // Emits null on the completion stream when nothing is prepared.
                completions.onNext(completed);
                break;
        }
        return null;
    }

    @Nullable
    PlaybackStateCompat stateForError(@NonNull SpotifyPlayer player, @NonNull Error error) {
        Timber.i("error: %s", error);
        switch(error) {
            case UNKNOWN:
                return buildErrorState(player, error);
            case kSpErrorAPIRateLimited:
                return buildErrorState(player, error);
            case kSpErrorApplicationBanned:
                return buildErrorState(player, error);
            case kSpErrorContextFailed:
                return buildErrorState(player, error);
            case kSpErrorCorruptTrack:
                return buildErrorState(player, error);
            case kSpErrorFailed:
                return buildErrorState(player, error);
            case kSpErrorGeneralLoginError:
                return buildErrorState(player, error);
            case kSpErrorGeneralPlaybackError:
                return buildErrorState(player, error);
            case kSpErrorInitFailed:
                return buildErrorState(player, error);
            case kSpErrorLoginBadCredentials:
                return buildErrorState(player, error);
            case kSpErrorNeedsPremium:
                return buildErrorState(player, error);
            case kSpErrorPlaybackCappingLimitReached:
                return buildErrorState(player, error);
            case kSpErrorPlaybackErrorStart:
                return buildErrorState(player, error);
            case kSpErrorPlaybackRateLimited:
                return buildErrorState(player, error);
            case kSpErrorPrefetchItemUnavailable:
                return buildErrorState(player, error);
            case kSpErrorTravelRestriction:
                return buildErrorState(player, error);
            case kSpErrorUninitialized:
                return buildErrorState(player, error);
            case kSpErrorUnsupported:
                return buildErrorState(player, error);
            case kSpErrorWrongAPIVersion:
                return buildErrorState(player, error);
            case kSpPrefetchDownloadFailed:
                return buildErrorState(player, error);
            case kSpStorageWriteError:
                return buildErrorState(player, error);
            default:
                return null;
        }
    }
}
