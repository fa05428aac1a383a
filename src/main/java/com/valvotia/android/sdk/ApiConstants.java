/*
 * String constants shared by the request builders. The KEY_ and OPTION_ names, plus SORT, INDEX,
 * MAX_COUNT, TERM and LYRICS_TYPE, are parameter names; the other groups are the values sent under
 * them. ArtistSearchRequest implements this interface so it can use them unqualified.
 */
package com.valvotia.android.sdk;

public interface ApiConstants {

	String KEY_ARTIST_ID = "key_artistId";
	String KEY_TITLE = "key_title";
	String KEY_ARTIST = "key_artist";
	String KEY_ALBUM = "key_album";
	String KEY_ISRC = "key_isrc";
	String KEY_JANCODE = "key_jancode";
	String KEY_DURATION = "key_duration";
	String KEY_COMPOSER = "key_composer";
	String KEY_WRITER = "key_writer";
	String KEY_FREEWORD = "key_freeword";
	String KEY_LYRICS_ID = "key_lyricsId";
	String KEY_POST_USER_ID = "key_postUserId";
	String KEY_POST_USER_NAME = "key_postUserName";

	String DAILY = "day";
	String WEEKLY = "week";
	String MONTHLY = "month";

	String OPTION_TITLE = "opt_title";
	String OPTION_ARTIST = "opt_artist";
	String OPTION_ALBUM = "opt_album";
	String OPTION_FREE_WORD = "opt_freeword";
	String OPTION_POST_USER_NAME = "opt_postUserName";

	String LYRICS_TYPE = "lyricsType";
	/**
	 * Returned lyrics types count from 1, while the REQUEST_ codes below use 0 for any, so the
	 * same string means different things: "2" is line sync here but word sync in a request.
	 */
	String LYRICS_TYPE_TEXT = "1";
	String LYRICS_TYPE_LINE_SYNC = "2";
	String LYRICS_TYPE_WORD_SYNC = "3";

	String REQUEST_LYRICS_TYPE_ANY = "0";
	String REQUEST_LYRICS_TYPE_LINE_SYNC = "1";
	String REQUEST_LYRICS_TYPE_WORD_SYNC = "2";

	String SORT = "sort";
	String SORT_NONE = "0";
	String SORT_ASCENDING = "1";
	String SORT_DESCENDING = "2";

	/**
	 * These are values for the OPTION_ keys; ArtistSearchRequest sends them under OPTION_ARTIST.
	 */
	String MATCH_FORWARD = "0";
	String MATCH_PARTIAL = "1";
	String MATCH_FULL = "2";

	String INDEX = "index";

	String MAX_COUNT = "maxCount";

	String TERM = "term";
}
