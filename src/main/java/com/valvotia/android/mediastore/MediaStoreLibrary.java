/*
 * Serves the media store as a browsable music library: getRoot hands out the root identifier
 * "content", and loadChildren and loadItem turn identifiers into MediaStoreItem objects that do
 * the actual loading. Identifiers are parsed as URIs and classified by
 * MediaStoreUtils.getItemType, then resolveItem maps the type either to a root item held in a
 * field or to a new item built from the URI. The five root items are created once per library and
 * shared across calls, while single genres, playlists, artists, albums and tracks are rebuilt on
 * each request. Every load uses the application context kept at construction.
 */
package com.valvotia.android.mediastore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import com.valvotia.android.mediastore.model.MediaStoreAlbum;
import com.valvotia.android.mediastore.model.MediaStoreAlbums;
import com.valvotia.android.mediastore.model.MediaStoreArtist;
import com.valvotia.android.mediastore.model.MediaStoreArtists;
import com.valvotia.android.mediastore.model.MediaStoreGenre;
import com.valvotia.android.mediastore.model.MediaStoreGenres;
import com.valvotia.android.mediastore.model.MediaStoreItem;
import com.valvotia.android.mediastore.model.MediaStorePlaylist;
import com.valvotia.android.mediastore.model.MediaStorePlaylists;
import com.valvotia.android.mediastore.model.MediaStoreTrack;
import com.valvotia.android.mediastore.model.MediaStoreTracks;
import com.valvotia.android.music.MusicLibrary;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * An implementation of {@link MusicLibrary} using the system media store.
 */
public class MediaStoreLibrary implements MusicLibrary {
	
	private final Context context;
	/**
	 * One shared instance per root type, reused both when listing the root and when resolveItem
	 * sees a plural type such as GENRES.
	 */
	private final MediaStoreItem genresItem = new MediaStoreGenres();
	private final MediaStoreItem playlistsItem = new MediaStorePlaylists();
	private final MediaStoreItem artistsItem = new MediaStoreArtists();
	private final MediaStoreItem albumsItem = new MediaStoreAlbums();
	private final MediaStoreItem tracksItem = new MediaStoreTracks();
	
	/**
	 * Create a new instance with the given {@code context}.
	 *
	 * @param context The context to use.
	 */
	MediaStoreLibrary(@NonNull Context context) {
		// The application context is kept so this library, held for as long as its provider, has
		// no reference to a shorter-lived context such as an Activity.
		this.context = context.getApplicationContext();
	}
	
	@Override
	@NonNull
	public MediaMetadataCompat getMetadata(@NonNull MediaDescriptionCompat description) {
		return MediaStoreUtils.getMetadata(description);
	}
	
	@Override
	public boolean isMetadataEditable() {
		return true;
	}
	
	@Override
	@Nullable
	public MediaBrowserServiceCompat.BrowserRoot getRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
		Bundle bundle = new Bundle(1);
		// Flags the root with the media browser offline extra; the root identifier "content" is
		// what loadChildren later receives as parentId.
		bundle.putBoolean("android.service.media.extra.OFFLINE", true);
		return new MediaBrowserServiceCompat.BrowserRoot("content", bundle);
	}
	
	@Override
	@NonNull
	public Observable<MediaBrowserCompat.MediaItem> loadChildren(@NonNull String parentId, @Nullable Bundle options) {
		Observable<MediaBrowserCompat.MediaItem> observable;
		// Either root identifier lists the five root items; concat keeps the order genres,
		// playlists, artists, albums, tracks, subscribing to each only after the previous one
		// completes.
		if(TextUtils.equals("content", parentId) || TextUtils.equals("__ROOT__", parentId)) {
			observable = Observable.concat(
			  genresItem.loadItem(context),
			  playlistsItem.loadItem(context),
			  artistsItem.loadItem(context),
			  albumsItem.loadItem(context),
			  tracksItem.loadItem(context)
			);
		} else if(parentId.startsWith("content")) {
			// An identifier whose type is not recognised resolves to null, which becomes an empty
			// stream rather than an error.
			MediaStoreItem item = resolveItem(parentId);
			observable = item == null ? Observable.empty() : item.loadChildren(context);
		} else {
			observable = Observable.empty();
		}
		// Subscribing on the I/O scheduler keeps the queries off the caller's thread, and items
		// are buffered when the subscriber requests fewer than are emitted.
		return observable.subscribeOn(Schedulers.io()).onBackpressureBuffer();
	}
	
	@Override
	@NonNull
	public Observable<MediaBrowserCompat.MediaItem> loadItem(@NonNull String itemId) {
		// Unlike loadChildren, this takes any identifier without a prefix check and sets no
		// scheduler, so the caller decides where the load runs.
		MediaStoreItem item = resolveItem(itemId);
		return item == null ? Observable.empty() : item.loadItem(context);
	}
	
	/**
	 * Resolve a concrete media store item from the given {@code itemId}.
	 *
	 * @param itemId The unique identifier of the item to resolve.
	 * @return The media store item, possibly {@code null}.
	 */
	@Nullable
	private MediaStoreItem resolveItem(@NonNull String itemId) {
		MediaStoreItem item;
		Uri uri = Uri.parse(itemId);
		// Plural types return the shared root fields, singular types build a new item from the
		// parsed URI on each call, and UNKNOWN or any other value falls to default and gives null.
		switch(MediaStoreUtils.getItemType(uri)) {
			case MediaStoreItemType.GENRES:
				item = genresItem;
				break;
			case MediaStoreItemType.GENRE:
				item = new MediaStoreGenre(uri);
				break;
			case MediaStoreItemType.PLAYLISTS:
				item = playlistsItem;
				break;
			case MediaStoreItemType.PLAYLIST:
				item = new MediaStorePlaylist(uri);
				break;
			case MediaStoreItemType.ARTISTS:
				item = artistsItem;
				break;
			case MediaStoreItemType.ARTIST:
				item = new MediaStoreArtist(uri);
				break;
			case MediaStoreItemType.ALBUMS:
				item = albumsItem;
				break;
			case MediaStoreItemType.ALBUM:
				item = new MediaStoreAlbum(uri);
				break;
			case MediaStoreItemType.TRACKS:
				item = tracksItem;
				break;
			case MediaStoreItemType.TRACK:
				item = new MediaStoreTrack(uri);
				break;
			default:
				item = null;
				break;
		}
		return item;
	}
	
}
