/*
 * Annotation type serving only as a namespace for lowercase string keys. Its members are implicit
 * public static final constants, usable as switch labels and Bundle keys. SpotifyLibrary writes
 * COUNTRY into child-load Bundles and reads it back in getCountry. Go by the values rather than
 * the names: BIRTH_DAY, for instance, is the key birthdate.
 */
package com.valvotia.android.spotify;

public @interface SpotifyKey {
    String URI = "uri";
    String NAME = "name";
    String TYPE = "type";
    String HREF = "href";
    String ID = "id";
    String DURATION_MS = "duration_ms";
    String EXPLICIT = "explicit";
    String PREVIEW_URL = "preview_url";
    String DISC_NUMBER = "disc_number";
    String TRACK_NUMBER = "track_number";
    String COPYRIGHTS = "copyrights";
    String EXTERNAL_IDS = "external_ids";
    String ALBUM_TYPE = "album_type";
    String ALBUM = "album";
    String ARTISTS = "artists";
    String RELEASE_DATE = "release_date";
    String RELEASE_DATE_PRECISION = "release_date_precision";
    String IMAGES = "images";
    String GENRES = "genres";
    String AVAILABLE_MARKETS = "available_markets";
    String POPULARITY = "popularity";
    String BIRTH_DAY = "birthdate";
    String COLLABORATIVE = "collaborative";
    String COUNTRY = "country";
    String DISPLAY_NAME = "display_name";
    String EMAIL = "email";
    String IS_PUBLIC = "is_public";
    String PRODUCT = "product";
    String DESCRIPTION = "description";
    String SNAPSHOT_ID = "snapshot_id";
    String IS_PLAYABLE = "is_playable";
}
