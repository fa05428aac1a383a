/*
 * Presents the user's saved albums as a browsable folder at the fixed URI spotify:me:album.
 * loadItem makes no network call: it builds a folder item locally from the URI and a string
 * resource. loadChildren asks SpotifyUtils.getMySavedAlbums for the albums and maps each one to a
 * MediaItem. It picks the overload from the extras, with null, paging keys or neither, the same
 * way the album and playlist nodes do.
 */
package com.valvotia.android.spotify.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.android.spotify.R;
import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;

public class SpotifyMyAlbums extends SpotifyItem {
	public SpotifyMyAlbums(@NonNull Context context, @NonNull SpotifyService service) {
		super(context, service, Uri.parse("spotify:me:album"));
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadItem() {
		return Observable.just(createMediaItem(context));
	}

	/**
	 * The media ID and the media URI carry the same value, spotify:me:album, and the title comes
	 * from a localized resource. FLAG_BROWSABLE marks the item as a folder that has children.
	 */
	private MediaBrowserCompat.MediaItem createMediaItem(@NonNull Context context) {
		MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
				.setMediaId(uri.toString())
				.setMediaUri(uri)
				.setTitle(context.getString(R.string.spotify_my_saved_albums))
				.build();
		return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadChildren(@Nullable Bundle extras) {
		if (extras == null) {
			return SpotifyUtils.getMySavedAlbums(service, null)
					.map(SavedAlbumsMapper.getInstance());
		} else if (extras.containsKey("offset") || extras.containsKey("limit")) {
			// Offset or limit selects paging, with SpotifyUtils defaults for whichever is missing.
			// For example, {offset: 20} requests offset 20 with DEFAULT_LIMIT. The country is
			// forwarded, or null if absent.
			return SpotifyUtils.getMySavedAlbums(
					service,
					extras.getInt("offset", SpotifyUtils.DEFAULT_OFFSET),
					extras.getInt("limit", SpotifyUtils.DEFAULT_LIMIT),
					extras.getString("country", null)).map(PagedSavedAlbumsMapper.getInstance());
		} else {
			// Extras without paging keys pass just the country, which may be null.
			return SpotifyUtils.getMySavedAlbums(
					service,
					extras.getString("country", null))
					.map(CountrySavedAlbumsMapper.getInstance());
		}
	}
}
