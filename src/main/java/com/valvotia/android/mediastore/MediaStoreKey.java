package com.valvotia.android.mediastore;

import android.support.annotation.StringDef;

/**
 * Keys for media store data.
 */
@StringDef({
  // Every constant must also be listed here for lint to accept it as a MediaStoreKey. The values
  // are spelled like the platform MediaStore column names, for example "_id", "_data", "numsongs"
  // and "number_of_tracks", so renaming one no longer matches that column. ALBUM, ARTIST and TRACK
  // have the same strings as the MediaStoreItemType constants of the same name, but they belong to
  // a separate annotation.
  MediaStoreKey.ID,
  MediaStoreKey.TITLE,
  MediaStoreKey.ALBUM,
  MediaStoreKey.ARTIST,
  MediaStoreKey.COMPOSER,
  MediaStoreKey.DATA,
  MediaStoreKey.DURATION,
  MediaStoreKey.DISPLAY_NAME,
  MediaStoreKey.SIZE,
  MediaStoreKey.MIME_TYPE,
  MediaStoreKey.DATE_ADDED,
  MediaStoreKey.DATE_MODIFIED,
  MediaStoreKey.FIRST_YEAR,
  MediaStoreKey.LAST_YEAR,
  MediaStoreKey.NAME,
  MediaStoreKey.YEAR,
  MediaStoreKey.TRACK,
  MediaStoreKey.NUMBER_OF_SONGS,
  MediaStoreKey.NUMBER_OF_SONGS_FOR_ARTIST,
  MediaStoreKey.ALBUM_ART,
  MediaStoreKey.ALBUM_ID,
  MediaStoreKey.ARTIST_ID,
  MediaStoreKey.NUMBER_OF_TRACKS,
  MediaStoreKey.NUMBER_OF_ALBUMS
})
public @interface MediaStoreKey {
	
	/**
	 * Identifier of the item.
	 */
	String ID = "_id";
	
	/**
	 * Title of the track.
	 */
	String TITLE = "title";
	
	/**
	 * Album associated with a track.
	 */
	String ALBUM = "album";
	
	/**
	 * Artist associated with a track.
	 */
	String ARTIST = "artist";
	
	/**
	 * Composer associated with a track.
	 */
	String COMPOSER = "composer";
	
	/**
	 * Path of the track.
	 */
	String DATA = "_data";
	
	/**
	 * Duration of the track.
	 */
	String DURATION = "duration";
	
	/**
	 * Display name of the file.
	 */
	String DISPLAY_NAME = "_display_name";
	
	/**
	 * Size of the track.
	 */
	String SIZE = "_size";
	
	/**
	 * MIME type of the track.
	 */
	String MIME_TYPE = "mime_type";
	
	/**
	 * Date the track is added in the media store.
	 */
	String DATE_ADDED = "date_added";
	
	/**
	 * Date the track is modified in the media store.
	 */
	String DATE_MODIFIED = "date_modified";
	
	/**
	 * The first year of the item.
	 */
	String FIRST_YEAR = "minyear";
	
	/**
	 * The last year of the item.
	 */
	String LAST_YEAR = "maxyear";
	
	/**
	 * Name of the item.
	 */
	String NAME = "name";
	
	/**
	 * Year of the item.
	 */
	String YEAR = "year";
	
	/**
	 * Track number of the item.
	 */
	String TRACK = "track";
	
	/**
	 * The number of songs.
	 */
	String NUMBER_OF_SONGS = "numsongs";
	
	/**
	 * The number of songs by the artist.
	 */
	String NUMBER_OF_SONGS_FOR_ARTIST = "numsongs_by_artist";
	
	/**
	 * The album art of the related album.
	 */
	String ALBUM_ART = "album_art";
	
	/**
	 * The identifier of the related album.
	 */
	String ALBUM_ID = "album_id";
	
	/**
	 * The identifier of the related artist.
	 */
	String ARTIST_ID = "artist_id";
	
	/**
	 * The number of tracks of the album.
	 */
	String NUMBER_OF_TRACKS = "number_of_tracks";
	
	/**
	 * The number of albums from the related artist.
	 */
	String NUMBER_OF_ALBUMS = "number_of_albums";
	
}
