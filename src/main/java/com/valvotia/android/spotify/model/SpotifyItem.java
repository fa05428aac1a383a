/*
 * Base type for the browsable Spotify nodes in this package. Each node keeps the context, web API
 * service and URI it was built with. Subclasses turn that URI into one MediaItem for the node
 * itself through loadItem, and into MediaItems for its children through loadChildren.
 */
package com.valvotia.android.spotify.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;

public abstract class SpotifyItem {
	@NonNull
	protected final Context context;
	@NonNull
	protected final SpotifyService service;
	@NonNull
	protected final Uri uri;

	public SpotifyItem(@NonNull Context context, @NonNull SpotifyService service, @NonNull Uri uri) {
		this.context = context;
		this.service = service;
		this.uri = uri;
	}

	@NonNull
	public abstract Observable<MediaBrowserCompat.MediaItem> loadItem();

	/**
	 * The extras may be null; subclasses read optional keys such as offset, limit, country or hint
	 * from them.
	 */
	@NonNull
	public abstract Observable<MediaBrowserCompat.MediaItem> loadChildren(@Nullable Bundle extras);
}
