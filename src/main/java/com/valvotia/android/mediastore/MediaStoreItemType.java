package com.valvotia.android.mediastore;

import android.support.annotation.StringDef;

/**
 * Types of media metadata items.
 */
@StringDef({
  // Each constant must also be listed here, or lint rejects it where a MediaStoreItemType value is
  // expected. UNKNOWN is what MediaStoreProvider.knows() checks against to reject an id.
  MediaStoreItemType.UNKNOWN,
  MediaStoreItemType.GENRES,
  MediaStoreItemType.GENRE,
  MediaStoreItemType.PLAYLISTS,
  MediaStoreItemType.PLAYLIST,
  MediaStoreItemType.ARTISTS,
  MediaStoreItemType.ARTIST,
  MediaStoreItemType.ALBUMS,
  MediaStoreItemType.ALBUM,
  MediaStoreItemType.TRACKS,
  MediaStoreItemType.TRACK
})
public @interface MediaStoreItemType {
	
	/**
	 * The unknown item type.
	 */
	String UNKNOWN = "unknown";
	
	/**
	 * The root of all genres.
	 */
	String GENRES = "genres";
	
	/**
	 * A single genre.
	 */
	String GENRE = "genre";
	
	/**
	 * The root of all playlists.
	 */
	String PLAYLISTS = "playlists";
	
	/**
	 * A single playlist.
	 */
	String PLAYLIST = "playlist";
	
	/**
	 * The root of all artists.
	 */
	String ARTISTS = "artists";
	
	/**
	 * A single artist.
	 */
	String ARTIST = "artist";
	
	/**
	 * The root of all albums.
	 */
	String ALBUMS = "albums";
	
	/**
	 * A single album.
	 */
	String ALBUM = "album";
	
	/**
	 * The root of all tracks.
	 */
	String TRACKS = "tracks";
	
	/**
	 * A single track.
	 */
	String TRACK = "track";
	
}
