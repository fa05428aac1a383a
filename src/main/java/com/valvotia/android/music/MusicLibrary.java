/*
 * Declares the browse side of a music provider: a root ID constant, a root grant for connecting
 * clients, lookups of items returned as RxJava streams of media items, and conversion of a media
 * description into full metadata. MusicProviderHelper routes calls here by media ID.
 */
package com.valvotia.android.music;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import rx.Observable;

public interface MusicLibrary {
    /**
     * 브라우저 트리의 최상위 ID.
     */
    String MEDIA_ID_ROOT = "__ROOT__";

    boolean isMetadataEditable();

    @Nullable
    MediaBrowserServiceCompat.BrowserRoot getRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints);

    @NonNull
    Observable<MediaBrowserCompat.MediaItem> loadChildren(@NonNull String parentId, @Nullable Bundle options);

    @NonNull
    Observable<MediaBrowserCompat.MediaItem> loadItem(@NonNull String itemId);

    @NonNull
    MediaMetadataCompat getMetadata(@NonNull final MediaDescriptionCompat description);
}
