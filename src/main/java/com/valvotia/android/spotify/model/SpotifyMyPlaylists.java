/*
 * Presents the user's playlists as a browsable folder at the fixed URI spotify:me:playlist.
 * loadItem builds the folder item locally from the URI and a string resource. loadChildren fetches
 * the playlists through SpotifyUtils.getMyPlaylists and maps each one to a MediaItem, paging by
 * offset and limit whenever extras are given.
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

public class SpotifyMyPlaylists extends SpotifyItem {
	public SpotifyMyPlaylists(@NonNull Context context, @NonNull SpotifyService service) {
		super(context, service, Uri.parse("spotify:me:playlist"));
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadItem() {
		return Observable.just(createMediaItem(context));
	}

	/**
	 * The media ID and the media URI both carry spotify:me:playlist. FLAG_BROWSABLE marks the item
	 * as a folder.
	 */
	private MediaBrowserCompat.MediaItem createMediaItem(@NonNull Context context) {
		MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
				.setMediaId(uri.toString())
				.setMediaUri(uri)
				.setTitle(context.getString(R.string.spotify_my_playlists))
				.build();
		return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadChildren(@Nullable Bundle extras) {
		if (extras == null) {
			return SpotifyUtils.getMyPlaylists(service).map(PlaylistsMapper.getInstance());
		} else {
			// Any non-null extras select the paged call, and a missing offset or limit falls back
			// to the SpotifyUtils defaults. An empty Bundle therefore still pages from
			// DEFAULT_OFFSET with DEFAULT_LIMIT. Country is not read here.
			return SpotifyUtils.getMyPlaylists(
					service,
					extras.getInt("offset", SpotifyUtils.DEFAULT_OFFSET),
					extras.getInt("limit", SpotifyUtils.DEFAULT_LIMIT))
					.map(PagedPlaylistsMapper.getInstance());
		}
	}
}
