/*
 * Represents a single Spotify track as a leaf node. loadItem fetches the track by its URI through
 * SpotifyUtils.getTrack and maps it with TrackMapper to one MediaItem.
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

public class SpotifyTrack extends SpotifyItem {
	public SpotifyTrack(@NonNull Context context, @NonNull SpotifyService service, @NonNull Uri uri) {
		super(context, service, uri);
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadItem() {
		return SpotifyUtils.getTrack(service, uri, null)
				.map(TrackMapper.getInstance());
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadChildren(@Nullable Bundle extras) {
		// A track has no children, so this throws on every call instead of returning an
		// Observable, whatever the extras.
		throw new RuntimeException("Track has no child");
	}
}
