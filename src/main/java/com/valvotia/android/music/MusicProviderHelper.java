/*
 * Routes media-browser requests to registered music providers, held in one process-wide instance.
 * A media ID is served by the first provider, in registration order, whose knows method accepts
 * it, and per-ID lookups come back through Optional. The root ID fans out to every provider's
 * library. Errors are offered to the providers in order until one handles them.
 */
package com.valvotia.android.music;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.stream.Streams;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MusicProviderHelper {
    private final List<MusicProvider> providers;

    private static volatile MusicProviderHelper sInstance;

    /**
     * Double-checked locking on the volatile field creates the instance at most once, even when
     * first calls run concurrently.
     */
    public static MusicProviderHelper instance() {
        if (sInstance == null) {
            synchronized (MusicProviderHelper.class) {
                if (sInstance == null) {
                    sInstance = new MusicProviderHelper();
                }
            }
        }
        return sInstance;
    }

    private MusicProviderHelper() {
        providers = new ArrayList<>();
    }

    public MusicProviderHelper add(@NonNull MusicProvider provider) {
        // A provider added twice is listed twice, so root browsing would query its library twice.
        providers.add(provider);
        return this;
    }

    public void release() {
        Streams.of(providers).forEach(MusicProvider::release);
    }

    @NonNull
    public List<MusicProvider> getProviders() {
        // Returns a copy, so changing it does not change the registered providers.
        return new ArrayList<>(providers);
    }

    @NonNull
    public Optional<MusicProvider> getProvider(@NonNull String mediaId) {
        return Streams.of(providers)
                .filter(provider -> provider.knows(mediaId))
                .findFirst()
                ;
    }

    @NonNull
    public Optional<MusicLibrary> getLibrary(@NonNull String mediaId) {
        return getProvider(mediaId)
                .map(MusicProvider::getLibrary)
                ;
    }

    @NonNull
    public Optional<MusicPlayback> getPlayback(@NonNull String mediaId) {
        return getProvider(mediaId)
                .map(MusicProvider::getPlayback)
                ;
    }

    @NonNull
    public Optional<MediaMetadataCompat> getMetadata(@NonNull final MediaDescriptionCompat description) {
        return Optional.ofNullable(description.getMediaId())
                .flatMap(this::getLibrary)
                .map(library -> library.getMetadata(description))
                ;
    }

    @Nullable
    public MediaBrowserServiceCompat.BrowserRoot getRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Ignores its arguments and always returns the root ID with no extras; it is never null,
        // so no client is refused.
        return new MediaBrowserServiceCompat.BrowserRoot(MusicLibrary.MEDIA_ID_ROOT, null);
    }

    @NonNull
    public Observable<MediaBrowserCompat.MediaItem> loadChildren(@NonNull final String parentId, @Nullable final Bundle options) {
        // At the root every library is asked for its root children, and flatMap merges their
        // streams, so items from different providers may interleave if they arrive asynchronously.
        // Any other parent goes only to the library that owns it, and an unknown parent completes
        // with no items and no error.
        return (TextUtils.equals(parentId, MusicLibrary.MEDIA_ID_ROOT) ?
                Observable.from(providers)
                        .map(MusicProvider::getLibrary)
                        : Observable.just(parentId)
                        .map(this::getLibrary)
                        .filter(Optional::isPresent)
                        .map(Optional::get)
        )
                .flatMap(library -> library.loadChildren(parentId, options));
    }

    @NonNull
    public Observable<MediaBrowserCompat.MediaItem> loadItem(@NonNull final String itemId) {
        // An ID that no provider knows completes empty rather than failing.
        return Observable.just(itemId)
                .map(this::getLibrary)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .flatMap(library -> library.loadItem(itemId));
    }

    public boolean resolve(@NonNull Throwable throwable) {
        // Stops at the first provider that reports success; false means no provider could handle
        // the throwable.
        for (MusicProvider provider : providers) {
            if (provider.resolve(throwable)) {
                return true;
            }
        }
        return false;
    }
}
