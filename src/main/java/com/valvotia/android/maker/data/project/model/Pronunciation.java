/*
 * A Realm-stored set of optional pronunciation strings for the title, artist, album and album
 * artist, the same four text tags Music holds. Each setter stores its value after
 * ProjectUtils.ensureNullIfEmpty, so any getter may return null.
 */
package com.valvotia.android.maker.data.project.model;

import android.support.annotation.Nullable;

import com.valvotia.android.maker.util.ProjectUtils;

import io.realm.RealmObject;

public class Pronunciation extends RealmObject {

    @Nullable
    private String artist;
    @Nullable
    private String album;
    @Nullable
    private String albumArtist;
    @Nullable
    private String title;

    /**
     * Realm needs this public no-argument constructor; all four fields start null.
     */
    public Pronunciation() {
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = ProjectUtils.ensureNullIfEmpty(title);
    }

    @Nullable
    public String getArtist() {
        return artist;
    }

    public void setArtist(@Nullable String artist) {
        this.artist = ProjectUtils.ensureNullIfEmpty(artist);
    }

    @Nullable
    public String getAlbum() {
        return album;
    }

    public void setAlbum(@Nullable String album) {
        this.album = ProjectUtils.ensureNullIfEmpty(album);
    }

    @Nullable
    public String getAlbumArtist() {
        return albumArtist;
    }

    public void setAlbumArtist(@Nullable String albumArtist) {
        this.albumArtist = ProjectUtils.ensureNullIfEmpty(albumArtist);
    }
}
