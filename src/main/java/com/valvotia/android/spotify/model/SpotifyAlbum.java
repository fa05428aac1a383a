/*
 * Exposes a Spotify album as a browsable media node. loadItem fetches the album by its URI and
 * maps it to one MediaItem, while loadChildren fetches its tracks and maps each one to a
 * MediaItem. The Bundle extras decide which SpotifyUtils.getAlbumTracks overload runs and which
 * mapper follows it. Every request goes through the service and URI held by SpotifyItem.
 */
package com.valvotia.android.spotify.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;

public class SpotifyAlbum extends SpotifyItem {
	public SpotifyAlbum(@NonNull Context context, @NonNull SpotifyService service, @NonNull Uri uri) {
		super(context, service, uri);
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadItem() {
		return SpotifyUtils.getAlbum(service, uri, null)
				.map(AlbumMapper.getInstance());
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadChildren(@Nullable Bundle extras) {
		if (extras == null) {
			return SpotifyUtils.getAlbumTracks(service, uri, null)
					.map(AlbumTracksMapper.getInstance());
		} else if (extras.containsKey("offset") || extras.containsKey("limit")) {
			// Either key switches to paging, and a missing value falls back to the SpotifyUtils
			// default, so the extras {limit: 10} request offset DEFAULT_OFFSET with limit 10;
			// country is passed on, or null if absent.
			return SpotifyUtils.getAlbumTracks(
					service,
					uri,
					extras.getInt("offset", SpotifyUtils.DEFAULT_OFFSET),
					extras.getInt("limit", SpotifyUtils.DEFAULT_LIMIT),
					extras.getString("country", null)).map(PagedAlbumTracksMapper.getInstance());
		} else {
			// If the extras hold no paging keys, the country string is the one option passed, and
			// it is null when absent.
			return SpotifyUtils.getAlbumTracks(
					service,
					uri,
					extras.getString("country", null))
					.map(CountryAlbumTracksMapper.getInstance());
		}
	}
}
