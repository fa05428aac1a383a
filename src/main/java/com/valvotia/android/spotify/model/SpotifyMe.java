/*
 * Represents the signed-in user under the fixed URI spotify:me. loadItem and loadChildren both
 * fetch the current user through SpotifyUtils.getMe and map that single result, through MeMapper
 * and MeChildrenMapper respectively.
 */
package com.valvotia.android.spotify.model;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;

public class SpotifyMe extends SpotifyItem {
	public SpotifyMe(@NonNull Context context, @NonNull SpotifyService service) {
		super(context, service, Uri.parse("spotify:me"));
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadItem() {
		return SpotifyUtils.getMe(service).map(MeMapper.getInstance());
	}

	@NonNull
	@Override
	public Observable<MediaBrowserCompat.MediaItem> loadChildren(@Nullable Bundle extras) {
		// On API levels below N this call throws instead of returning an Observable. On every
		// level the extras are ignored.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			throw new RuntimeException("No child for me");
		}
		return SpotifyUtils.getMe(service).map(MeChildrenMapper.getInstance());
	}
}
