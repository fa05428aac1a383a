/*
 * Shared string keys for Bundle entries exchanged by the music browser code; SPEED, for example,
 * keys the float MusicController sends with its change-speed custom action.
 */
package com.valvotia.android.music;

public interface MusicBrowserKey {
  String ACTION = "action";
  String TYPE = "type";

  String METADATA = "metadata";
  String COUNTRY = "country";

  String FROM = "from";
  String HINT = "hint";
  String POSITION = "position";
  String TO = "to";
  String SPEED = "speed";
  String MEDIA_ID = "media_id";

  String PAGINATION_TOKEN = "token";
  String PAGINATION_OFFSET = "offset";
  String PAGINATION_LIMIT = "limit";
}
