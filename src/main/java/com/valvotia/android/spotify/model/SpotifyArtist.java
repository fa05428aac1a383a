/*
 * Exposes a Spotify artist as a browsable media node whose children are its albums, its top tracks
 * or its related artists. loadItem maps the fetched artist to one MediaItem. loadChildren reads a
 * "hint" string from the extras and hands off to one of three private loaders. Each loader calls
 * SpotifyUtils with the inherited service and URI and maps the results through its own mapper.
 * Albums are the fallback whenever the hint is absent or unrecognised.
 */
package com.valvotia.android.spotify.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.text.TextUtils;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;

public class SpotifyArtist extends SpotifyItem {
	public SpotifyArtist(@NonNull Context context, @NonNull SpotifyService service, @NonNull Uri uri) {
		super(context, service, uri);
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadItem() {
		return SpotifyUtils.getArtist(service, uri)
				.map(ArtistMapper.getInstance());
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadChildren(@Nullable Bundle extras) {
		// Null extras and a missing or unknown hint all end in the albums branch. The string match
		// is case-sensitive, so "Albums" also falls through to the default.
		String hint = extras != null ? extras.getString("hint") : null;
		if ("artists".equals(hint)) {
			// Related artists ignore every other key in the extras.
			return loadRelatedArtists();
		} else if ("albums".equals(hint)) {
			return loadAlbums(extras);
		} else if ("tracks".equals(hint)) {
			return loadTopTracks(extras);
		} else {
			return loadAlbums(extras);
		}
	}

	/**
	 * Uses the same three-way split as the album and playlist nodes: null extras, paging keys, or
	 * neither. The added "type" option is forwarded in both cases where the extras are not null.
	 */
	@NonNull
	private Observable<MediaBrowserCompat.MediaItem> loadAlbums(@Nullable Bundle extras) {
		if (extras == null) {
			// With no extras, type and country are both passed as null.
			return SpotifyUtils.getArtistAlbums(service, uri, null, null)
					.map(ArtistAlbumsMapper.getInstance());
		} else if (extras.containsKey("offset") || extras.containsKey("limit")) {
			// Offset or limit selects the paged call, with defaults filling whichever is missing.
			// For example, {offset: 50, type: "single"} asks for offset 50, DEFAULT_LIMIT, type
			// "single" and a null country.
			return SpotifyUtils.getArtistsAlbums(
					service,
					uri,
					extras.getInt("offset", SpotifyUtils.DEFAULT_OFFSET),
					extras.getInt("limit", SpotifyUtils.DEFAULT_LIMIT),
					extras.getString("type", null),
					extras.getString("country", null)).map(PagedArtistAlbumsMapper.getInstance());
		} else {
			// Extras without paging keys forward only type and country, and each is null when
			// absent.
			return SpotifyUtils.getArtistAlbums(
					service,
					uri,
					extras.getString("type", null),
					extras.getString("country", null))
					.map(CountryArtistAlbumsMapper.getInstance());
		}
	}

	/**
	 * Top tracks need a country. A null Bundle, a missing country or "" returns
	 * Observable.empty(), which completes with no items and never reaches SpotifyUtils.
	 */
	@NonNull
	private Observable<MediaBrowserCompat.MediaItem> loadTopTracks(@Nullable Bundle extras) {
		String country = extras != null ? extras.getString("country", null) : null;
		return TextUtils.isEmpty(country)
				? Observable.empty()
				: SpotifyUtils.getArtistTopTracks(service, uri, country)
				.map(ArtistTopTracksMapper.getInstance());
	}

	@NonNull
	private Observable<MediaBrowserCompat.MediaItem> loadRelatedArtists() {
		// Passes only the service and URI, so the related-artist request takes no options.
		return SpotifyUtils.getRelatedArtists(service, uri).map(RelatedArtistsMapper.getInstance());
	}
}
