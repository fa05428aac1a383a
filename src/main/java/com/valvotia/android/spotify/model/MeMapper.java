/*
 * Converts the current UserPrivate into a MediaItem via SpotifyUtils.getMediaItem;
 * SpotifyMe.loadItem maps the fetched user with it.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.UserPrivate;

import rx.functions.Func1;

final class MeMapper implements Func1<UserPrivate, MediaBrowserCompat.MediaItem> {
	/**
	 * One shared instance is used, and it holds no state.
	 */
	private final static MeMapper instance = new MeMapper();

	private MeMapper() {
	}

	public static Func1<UserPrivate, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(UserPrivate user) {
		return SpotifyUtils.getMediaItem(user);
	}
}
