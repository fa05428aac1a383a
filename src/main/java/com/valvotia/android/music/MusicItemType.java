/*
 * String values accepted by parameters annotated with this type, one per kind of music item; the
 * StringDef check happens only at lint time.
 */
package com.valvotia.android.music;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({MusicItemType.TRACK, MusicItemType.ALBUM, MusicItemType.ARTIST, MusicItemType.PLAYLIST})
@Retention(RetentionPolicy.SOURCE)
public @interface MusicItemType {
  String TRACK = "track";
  String ALBUM = "album";
  String ARTIST = "artist";
  String PLAYLIST = "playlist";
}
