/*
 * Runs the media browser service: it creates a MediaSessionCompat, answers browse and item
 * requests through MusicProviderHelper, and maps notification and media-button intents onto
 * MusicController transport calls. A controller callback watches playback state and metadata to
 * build a media-style notification, moving the service into or out of the foreground. Lifetime
 * hinges on a one-minute shutdown message that is rearmed on each start command and idle
 * transition and cancelled on bind. When it fires, the service stops only if nothing is playing or
 * skipping and no client is bound, and stopSelf always uses lastStartId.
 */
package com.valvotia.android.music;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valvotia.android.media.AudioFocus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * {@link MediaBrowserServiceCompat} to control music playback.
 */
public class MusicBrowserService extends MediaBrowserServiceCompat {

  /**
   * Intent actions carried by the notification PendingIntents and matched in handleAction with
   * equals, so senders must use these exact strings.
   */
  public static final String ACTION_TOGGLE_PLAY_PAUSE =
      "com.valvotia.android.maker.music.ACTION_TOGGLE_PLAY_PAUSE";
  public static final String ACTION_CANCEL = "com.valvotia.android.maker.music.ACTION_CANCEL";
  public static final String ACTION_VIEW_NOW_PLAYING =
      "com.valvotia.android.maker.music.ACTION_VIEW_NOW_PLAYING";

  public static final String ACTION_SKIP_TO_PREVIOUS =
      "com.valvotia.android.lyrify.music.ACTION_SKIP_TO_PREVIOUS";
  public static final String ACTION_SKIP_TO_NEXT =
      "com.valvotia.android.lyrify.music.ACTION_SKIP_TO_NEXT";

  /**
   * One id shared by startForeground, notify and cancel, so each update replaces the same
   * notification.
   */
  private static final int NOTIFICATION_ID = 412;

  private MediaSessionCompat mediaSession;
  MusicProviderHelper musicProviderHelper;

  private MusicSessionDelegate sessionDelegate;
  private MusicQueue musicQueue;
  AudioFocus audioFocus;
  private MusicController musicController;
  private NotificationManagerCompat notificationManager;

  /**
   * Built once in onCreate and reused by every notification build.
   */
  private PendingIntent cancelPendingIntent;

  private PendingIntent togglePlayPausePendingIntent;

  private PendingIntent skipToPreviousPendingIntent;

  private PendingIntent skipToNextPendingIntent;

  // the service may be started, but not bound
  private boolean clientBound = false;
  // service should be stopped on this startId
  private int lastStartId = -1;
  // whether startForeground() has been called
  private boolean foregroundStarted = false;

  /**
   * Created on the main thread, so controller callbacks registered with it run there too.
   */
  private final Handler handler = new Handler();
  /**
   * Its delayed message triggers the idle shutdown check in handleMessage.
   */
  private final Handler shutdownHandler = new ShutdownHandler(this);

  /**
   * Kept in a field so the same instance can be unregistered in onDestroy.
   */
  private final MediaControllerCallback playbackCallback = new MediaControllerCallback();

  @Override
  public void onCreate() {
    Timber.v("onCreate()");
    super.onCreate();

    musicProviderHelper = MusicProviderHelper.instance();

    audioFocus = new AudioFocus(this.getApplicationContext(),
        (AudioManager) getSystemService(Context.AUDIO_SERVICE));

    mediaSession = new MediaSessionCompat(this, MusicBrowserService.class.getSimpleName());
    // Publishing the session token lets connecting browser clients build controllers for this
    // session.
    setSessionToken(mediaSession.getSessionToken());
    mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
    // Registered on the session's own controller, so state changes made through any controller
    // reach the notification logic on the main handler.
    mediaSession.getController().registerCallback(playbackCallback, handler);

    musicQueue = new MusicQueue();
    sessionDelegate = new MusicSessionDelegate(
        mediaSession,
        MusicProviderHelper.instance(),
        musicQueue,
        new AudioFocus(getApplicationContext(),
            (AudioManager) getSystemService(Context.AUDIO_SERVICE)));
    // A dedicated MusicController, not the shared singleton, is bound to this session's
    // controller; every transport call and state query in this service goes through it.
    musicController = new MusicController();
    musicController.setController(mediaSession.getController());

    notificationManager = NotificationManagerCompat.from(this);

    // cancel previous notifications
    notificationManager.cancelAll();

    ComponentName componentName = new ComponentName(this, getClass());
    // All four PendingIntents share request code 10938 but differ in Intent action, so the system
    // keeps them distinct; FLAG_CANCEL_CURRENT replaces any left from an earlier instance.
    cancelPendingIntent = PendingIntent.getService(
        this, 10938, new Intent(ACTION_CANCEL).setComponent(componentName),
        PendingIntent.FLAG_CANCEL_CURRENT);
    togglePlayPausePendingIntent = PendingIntent.getService(
        this, 10938, new Intent(ACTION_TOGGLE_PLAY_PAUSE).setComponent(componentName),
        PendingIntent.FLAG_CANCEL_CURRENT);

    skipToPreviousPendingIntent = PendingIntent.getService(
        this, 10938, new Intent(ACTION_SKIP_TO_PREVIOUS).setComponent(componentName),
        PendingIntent.FLAG_CANCEL_CURRENT);
    skipToNextPendingIntent = PendingIntent.getService(
        this, 10938, new Intent(ACTION_SKIP_TO_NEXT).setComponent(componentName),
        PendingIntent.FLAG_CANCEL_CURRENT);

    // Arms the idle timer from creation, so the service does not linger when no client binds or
    // starts it.
    scheduleShutdown();
  }

  /**
   * MusicProviderHelper gets the first chance to handle the error; it is logged only when resolve
   * returns false.
   */
  void handleError(@NonNull Throwable throwable) {
    if (!musicProviderHelper.resolve(throwable)) {
      Timber.e(throwable, throwable.getMessage());
    }
  }

  @Nullable
  @Override
  public BrowserRoot onGetRoot(
      @NonNull String clientPackageName,
      int clientUid,
      @Nullable Bundle rootHints) {
    // Returning null here refuses the client's connection, so the helper alone decides which
    // callers may browse and what root they see.
    return musicProviderHelper.getRoot(clientPackageName, clientUid, rootHints);
  }

  @Override
  public void onLoadChildren(
      @NonNull String parentId,
      @NonNull Result<List<MediaBrowserCompat.MediaItem>> result,
      @NonNull Bundle options) {
    // detach lets sendResult be called later from the completion callback. On an error
    // handleError runs and a null result is sent.
    result.detach();

    // Items are collected on the main thread and sent as one list on completion; a stream that
    // emits nothing yields an empty list, while an error sends null.
    List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

    musicProviderHelper.loadChildren(parentId, options)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            mediaItems::add,
            throwable -> {
              handleError(throwable);
              result.sendResult(null);
            },
            () -> result.sendResult(mediaItems));
  }

  /**
   * Same flow as the overload above, but without options, so null is passed to the helper.
   */
  @Override
  public void onLoadChildren(
      @NonNull String parentId,
      @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
    result.detach();

    List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

    musicProviderHelper.loadChildren(parentId, null)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            mediaItems::add,
            throwable -> {
              handleError(throwable);
              result.sendResult(null);
            },
            () -> result.sendResult(mediaItems));
  }

  @Override
  public void onLoadItem(String itemId, Result<MediaBrowserCompat.MediaItem> result) {
    Timber.d("onLoadItem(%s)", itemId);

    result.detach();

    // Completion sends the first emitted item, or null when nothing was emitted; any further items
    // are ignored.
    List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
    musicProviderHelper.loadItem(itemId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            mediaItems::add,
            this::handleError,
            () -> result.sendResult(mediaItems.size() > 0 ? mediaItems.get(0) : null));
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Timber.v("onStartCommand(%s, %d, %d)", intent, flags, startId);

    // Remembering the latest startId means later stopSelf(lastStartId) calls stop the service only
    // if no newer start request has arrived.
    lastStartId = startId;
    // The timer is cancelled while the command is handled and rearmed afterwards, so each command
    // restarts the one-minute countdown.
    cancelShutdown();

    if (intent != null) {

      // The service's own notification actions are tried first; anything else is offered to
      // MediaButtonReceiver, which routes media-button intents into the session and returns
      // non-null when it handled one.
      boolean handled = handleAction(intent);

      if (!handled) {
        if (MediaButtonReceiver.handleIntent(mediaSession, intent) != null) {
          handled = true;
        }
      }

      if (!handled) {
        Timber.w("Unknown incoming Intent: action=\"%s\"", intent.getAction());
      }
    }

    scheduleShutdown();

    // START_STICKY lets the system recreate the service after it is killed, possibly with a null
    // intent, which the check above tolerates.
    return START_STICKY;
  }

  private boolean handleAction(@NonNull Intent intent) {
    boolean handled = true;

    String action = intent.getAction();

    // Cancel while playing only pauses; when not playing it removes the notification, leaves the
    // foreground and arms shutdown.
    if (ACTION_CANCEL.equals(action)) {
      if (musicController.isPlaying()) {
        musicController.pause();

      } else {
        gotoIdleState(true);
      }

    } else if (ACTION_TOGGLE_PLAY_PAUSE.equals(action)) {
      if (musicController.isPlaying()) {
        musicController.pause();

      } else {
        musicController.start();
      }

    } else if (ACTION_SKIP_TO_PREVIOUS.equals(action)) {
      musicController.skipToPrevious();

    } else if (ACTION_SKIP_TO_NEXT.equals(action)) {
      musicController.skipToNext();

    } else {
      handled = false;
    }

    return handled;
  }

  @Override
  public IBinder onBind(Intent intent) {
    Timber.v("onBind");

    IBinder binder = super.onBind(intent);

    // While a client is bound, the shutdown check declines to stop the service.
    cancelShutdown();

    clientBound = true;

    return binder;
  }

  @Override
  public void onRebind(Intent intent) {
    Timber.v("onRebind");
    super.onRebind(intent);

    cancelShutdown();

    clientBound = true;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // Three outcomes: while playing the service stays up, while skipping a fresh shutdown check is
    // armed because the next track may start, and otherwise it stops at once.
    clientBound = false;

    if (musicController.isPlaying()) {
      Timber.v("onUnbind(): something is playing");

    } else if (musicController.isSkipping()) {
      scheduleShutdown();
      Timber.v("onUnbind(): we might have a next track to play");

    } else {
      stopSelf(lastStartId);
      Timber.v("onUnbind(): stop service");
    }

    // Returning true makes the system call onRebind, not onBind, when a client binds again.
    return true;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    Timber.v("onTaskRemoved()");

    // Closing the app's task removes the notification and stops the service, even during playback.
    notificationManager.cancelAll();
    stopSelf(lastStartId);
  }

  @Override
  public void onDestroy() {
    Timber.v("onDestroy()");
    super.onDestroy();

    // Pending shutdown messages are dropped so the handler never acts on a destroyed service.
    shutdownHandler.removeCallbacksAndMessages(null);

    notificationManager.cancelAll();
    mediaSession.getController().unregisterCallback(playbackCallback);
    mediaSession.release();
  }

  /**
   * Static, with a WeakReference, so a queued delayed message does not keep the service instance
   * reachable.
   */
  private static class ShutdownHandler extends Handler {
    private final WeakReference<MusicBrowserService> serviceRef;

    private ShutdownHandler(MusicBrowserService service) {
      serviceRef = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
      Timber.v("check if we can stop the service...");

      MusicBrowserService service = serviceRef.get();
      if (service == null) {
        Timber.v("the service seems to have already died");
        return;
      }

      // Any of playing, skipping or a bound client defers shutdown; nothing reschedules here, so
      // the next scheduleShutdown call arms a new check.
      if (service.musicController.isPlaying() ||
          service.musicController.isSkipping() ||
          service.clientBound) {
        Timber.v("we guess something is playing");
        return;
      }

      Timber.v("nothing is playing, stop the service");

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        service.notificationManager.cancelAll();
      }

      service.stopSelf(service.lastStartId);
    }
  }

  private void scheduleShutdown() {
    Timber.v("schedule shutdown");
    // Removing earlier messages first keeps at most one pending check, so repeated calls push the
    // deadline out instead of stacking checks.
    shutdownHandler.removeCallbacksAndMessages(null);
    Message msg = shutdownHandler.obtainMessage();
    shutdownHandler.sendMessageDelayed(msg, 60 * 1000 /* 1 min */);
  }

  private void cancelShutdown() {
    Timber.v("cancel shutdown");
    shutdownHandler.removeCallbacksAndMessages(null);
  }

  /**
   * Remembers the last state and metadata to filter out callbacks that would not change the
   * notification.
   */
  private class MediaControllerCallback extends MediaControllerCompat.Callback {
    @Nullable
    private PlaybackStateCompat lastPlaybackState;

    @Nullable
    private MediaMetadataCompat lastMetadata;

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
      Timber.v("playback state changed %s", state.getState());

      // Callbacks with an unchanged state are ignored; a position update while still
      // STATE_PLAYING, for example, returns here without rebuilding the notification.
      if (lastPlaybackState != null) {
        if (lastPlaybackState.getState() == state.getState()) {
          return;
        }
      }

      lastPlaybackState = state;

      // STOPPED and NONE remove the notification and leave the foreground; PAUSED refreshes it and
      // leaves the foreground but keeps it, now not ongoing so the user can dismiss it; PLAYING
      // only refreshes; ERROR removes it without a refresh. Other states are recorded and
      // otherwise ignored.
      switch (state.getState()) {
        case PlaybackStateCompat.STATE_NONE:
          gotoIdleState(true);
          updateNotification();
          gotoIdleState(true);
          break;

        case PlaybackStateCompat.STATE_STOPPED:
          updateNotification();
          gotoIdleState(true);
          break;

        case PlaybackStateCompat.STATE_PAUSED:
          updateNotification();
          gotoIdleState(false);
          break;

        case PlaybackStateCompat.STATE_PLAYING:
          updateNotification();
          break;

        case PlaybackStateCompat.STATE_ERROR:
          gotoIdleState(true);
          break;
      }
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
      Timber.v("metadata changed: %s", metadata.getDescription().getMediaId());

      // Only a new media id refreshes the notification; metadata updates that keep the same id
      // return here.
      if (lastMetadata != null) {
        if (TextUtils.equals(
            lastMetadata.getDescription().getMediaId(),
            metadata.getDescription().getMediaId())) {
          return;
        }
      }

      lastMetadata = metadata;

      updateNotification();
    }
  }

  /**
   * Leaving the foreground resets foregroundStarted, so the next pushed notification goes through
   * startForeground again; allowRemove decides whether the notification is removed or left in
   * place, and the shutdown timer is rearmed either way.
   */
  private void gotoIdleState(boolean allowRemove) {
    Timber.d("gotoIdleState(%s)", allowRemove);

    foregroundStarted = false;

    if (allowRemove) {
      notificationManager.cancel(NOTIFICATION_ID);
      stopForeground(true);

    } else {
      stopForeground(false);
    }

    scheduleShutdown();
  }

  private void updateNotification() {
    Notification notification = buildNotification();

    // Null whenever playback state or metadata is missing, in which case nothing is shown or
    // changed.
    if (notification == null) {
      return;
    }

    pushNotification(notification);
  }

  private void pushNotification(@NonNull Notification notification) {
    // the first push goes to the foreground and starts the service
    if (!foregroundStarted) {
      Timber.d("pushNotification() with startForeground()");

      foregroundStarted = true;
      startForeground(NOTIFICATION_ID, notification);

      // startService after startForeground keeps the service started, not merely bound; the
      // resulting onStartCommand records a new lastStartId and restarts the shutdown timer.
      startService(new Intent(getApplicationContext(), MusicBrowserService.class));

    } else {
      Timber.d("pushNotification() with notify()");
      notificationManager.notify(NOTIFICATION_ID, notification);
    }
  }

  @Nullable
  private Notification buildNotification() {
    PlaybackStateCompat playbackState = musicController.getPlaybackState();
    MediaMetadataCompat mediaMetadata = musicController.getMetadata();

    Notification notification;

    // Both state and metadata are required to build a notification.
    if (playbackState != null &&
        mediaMetadata != null) {

      boolean isPlaying = musicController.isPlaying();
      CharSequence title = musicController.getTitle();
      CharSequence artist = musicController.getArtist();
      CharSequence album = musicController.getAlbum();

      NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
      // Ongoing only while playing, so a paused notification can be swiped away.
      builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
          .setSmallIcon(android.R.drawable.ic_media_play)
          .setOngoing(isPlaying)
              // Title - Usually Song name.
          .setContentTitle(title)
              // Text - Usually Artist name.
          .setContentText(artist)
              // SubText - Usually Album name.
          .setSubText(album)
          .setShowWhen(false)
          .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
          .addAction(android.R.drawable.ic_media_previous, "Skip to Previous",
              skipToPreviousPendingIntent)
          .addAction(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
              "Toggle Play Pause", togglePlayPausePendingIntent)
          .addAction(android.R.drawable.ic_media_next, "Skip to Next",
              skipToNextPendingIntent)
          .setStyle(new NotificationCompat.MediaStyle()
              .setShowCancelButton(true)
              .setCancelButtonIntent(cancelPendingIntent)
              // index 1 のアクションのみコンパクトビューに表示する
              .setShowActionsInCompactView(1)
              .setMediaSession(mediaSession.getSessionToken()));

      // The art URI is captured now so the asynchronous load can tell whether the metadata has
      // moved on before applying the bitmap.
      final CharSequence albumArtUri = musicController.getAlbumArtUri();
      SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(
            Bitmap resource,
            GlideAnimation<? super Bitmap> glideAnimation) {
          updateLargeIcon(resource, glideAnimation);
        }

        // Art arriving after the service left the foreground is dropped, so a late load cannot
        // start the foreground again; the reused builder keeps all text and actions and only gains
        // the large icon.
        public void updateLargeIcon(
            Bitmap resource,
            GlideAnimation<? super Bitmap> glideAnimation) {
          // ensure the album art for latest metadata
          if (foregroundStarted && TextUtils.equals(albumArtUri, musicController.getAlbumArtUri())) {
            builder.setLargeIcon(resource);
            pushNotification(builder.build());
          }
        }
      };
      // Glide loads asynchronously; the notification returned below has no large icon yet, and the
      // target pushes a second one when the bitmap arrives.
      Glide.with(this)
          .load(albumArtUri)
          .asBitmap()
          .into(target);

      notification = builder.build();

    } else {
      notification = null;
    }

    return notification;
  }
}
