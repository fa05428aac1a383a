/*
 * Bundles the media store library and a default playback into one music provider, both created
 * from the same context at construction and returned unchanged by the getters. knows claims
 * identifiers starting with "content" or using the file scheme outright, and otherwise any
 * identifier whose URI has a recognised media store item type. The provider has nothing to release
 * and recovers from no error.
 */
package com.valvotia.android.mediastore;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.valvotia.android.music.MusicLibrary;
import com.valvotia.android.music.MusicPlayback;
import com.valvotia.android.music.MusicProvider;
import com.valvotia.android.music.playback.DefaultPlayback;

/**
 * An implementation of a musicProvider to fetch music from the system content providers.
 */
public class MediaStoreProvider implements MusicProvider {
	
	private final MediaStoreLibrary library;
	private final MusicPlayback playback;
	
	/**
	 * Create a new instance with the given {@code context}.
	 *
	 * @param context The context to use.
	 */
	public MediaStoreProvider(@NonNull Context context) {
		library = new MediaStoreLibrary(context);
		playback = new DefaultPlayback(context);
	}
	
	@Override
	@NonNull
	public MusicLibrary getLibrary() {
		return library;
	}
	
	@Override
	@NonNull
	public MusicPlayback getPlayback() {
		return playback;
	}
	
	@Override
	public void release() {
	}
	
	@Override
	public boolean knows(@NonNull String mediaId) {
		boolean knows;
		if(mediaId.startsWith("content")) {
			knows = true;
		} else if(TextUtils.equals("file", Uri.parse(mediaId).getScheme())) {
			knows = true;
		} else {
			knows = !TextUtils.equals(MediaStoreItemType.UNKNOWN, MediaStoreUtils.getItemType(Uri.parse(mediaId)));
		}
		return knows;
	}
	
	@Override
	public boolean resolve(@NonNull Throwable error) {
		// Returning false reports every error as unresolved.
		return false;
	}
	
	@DrawableRes
	@Override
	public int getIcon() {
		return R.drawable.ic_storage_white_24dp;
	}
	
	@ColorRes
	@Override
	public int getColor() {
		return R.color.mediastore_white;
	}
	
	@StringRes
	@Override
	public int getName() {
		return R.string.mediastore;
	}
	
	@StringRes
	@Override
	public int getDescription() {
		return R.string.mediastore;
	}
	
}
