/*
 * Exposes a Spotify playlist as a browsable media node. loadItem fetches the playlist by its URI
 * and maps it to one MediaItem, while loadChildren fetches its tracks and maps each one to a
 * MediaItem. The extras choose between the plain, paged and country-only getPlaylistTracks
 * overloads, and each overload has its own mapper.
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

public class SpotifyPlaylist extends SpotifyItem {
	public SpotifyPlaylist(@NonNull Context context, @NonNull SpotifyService service, @NonNull Uri uri) {
		super(context, service, uri);
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadItem() {
		return SpotifyUtils.getPlaylist(service, uri, null)
				.map(PlaylistMapper.getInstance());
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadChildren(@Nullable Bundle extras) {
		if (extras == null) {
			return SpotifyUtils.getPlaylistTracks(service, uri, null)
					.map(PlaylistTracksMapper.getInstance());
		} else if (extras.containsKey("offset") || extras.containsKey("limit")) {
			// Either key switches to paging, and a missing value takes the SpotifyUtils default.
			// For example, {offset: 100} requests offset 100 with DEFAULT_LIMIT. The country is
			// passed on, or null if absent.
			return SpotifyUtils.getPlaylistTracks(
					service,
					uri,
					extras.getInt("offset", SpotifyUtils.DEFAULT_OFFSET),
					extras.getInt("limit", SpotifyUtils.DEFAULT_LIMIT),
					extras.getString("country", null)).map(PagedPlaylistTracksMapper.getInstance());
		} else {
			// Extras without paging keys forward just the country string, which is null when
			// absent.
			return SpotifyUtils.getPlaylistTracks(
					service,
					uri,
					extras.getString("country", null))
					.map(CountryPlaylistTracksMapper.getInstance());
		}
	}
}
