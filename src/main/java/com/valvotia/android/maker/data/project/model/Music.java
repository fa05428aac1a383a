/*
 * A Realm-stored record of a track's tags. Title, artist and duration are required and the rest
 * are optional; uri, title and artist are indexed for queries. fromFile builds an unmanaged
 * instance by handing the file's metadata to ProjectUtils.setMetadata, then replaces a null title
 * or artist. The optional text setters pass values through ProjectUtils.ensureNullIfEmpty, and the
 * year, track and disc setters pass them through ProjectUtils.ensureNullIfZero, so stored values
 * can differ from what callers pass.
 */
package com.valvotia.android.maker.data.project.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.android.media.MediaUtils;

import java.io.File;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.Required;

public class Music extends RealmObject {

    @Nullable
    @Index
    private String uri;

    @Required
    @Index
    private String title;
    @Required
    @Index
    private String artist;

    @Required
    private Long duration;
    @Nullable
    private String album;
    @Nullable
    private String albumArtist;

    @Nullable
    private String composer;
    @Nullable
    private String writer;

    @Nullable
    private String genre;
    @Nullable
    private Long year;

    @Nullable
    private Long track;
    @Nullable
    private Long disc;

    @Nullable
    private String language;

    @Nullable
    private String image;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Music() {
    }

    /**
     * The music of a local audio file, from its tags. A missing title or artist reads
     * "<unknown>", as the legacy projects have it.
     */
    @NonNull
    public static Music fromFile(@NonNull File file) {
        // A new unmanaged object that belongs to no Realm yet, so the setters below need no write
        // transaction.
        Music music = new Music();
        ProjectUtils.setMetadata(music, MediaUtils.metadata(file));
        // Checked after setMetadata because the tags may lack a title or artist; without these
        // defaults the @Required fields would stay null.
        if (music.getTitle() == null) {
            music.setTitle("<unknown>");
        }
        if (music.getArtist() == null) {
            music.setArtist("<unknown>");
        }
        return music;
    }

    @Nullable
    public String getUri() {
        return uri;
    }

    public void setUri(@Nullable String uri) {
        this.uri = ProjectUtils.ensureNullIfEmpty(uri);
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    /**
     * Stored unchanged, unlike the optional text fields, so an empty string is kept as empty.
     */
    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    @NonNull
    public String getArtist() {
        return artist;
    }

    public void setArtist(@NonNull String artist) {
        this.artist = artist;
    }

    @NonNull
    public Long getDuration() {
        return duration;
    }

    public void setDuration(@NonNull Long duration) {
        this.duration = duration;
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

    @Nullable
    public String getComposer() {
        return composer;
    }

    public void setComposer(@Nullable String composer) {
        this.composer = ProjectUtils.ensureNullIfEmpty(composer);
    }

    @Nullable
    public String getWriter() {
        return writer;
    }

    public void setWriter(@Nullable String writer) {
        this.writer = ProjectUtils.ensureNullIfEmpty(writer);
    }

    @Nullable
    public String getGenre() {
        return genre;
    }

    public void setGenre(@Nullable String genre) {
        this.genre = ProjectUtils.ensureNullIfEmpty(genre);
    }

    @Nullable
    public Long getYear() {
        return year;
    }

    public void setYear(@Nullable Long year) {
        // Uses ensureNullIfZero rather than ensureNullIfEmpty because the field is a Long; track
        // and disc follow the same rule.
        this.year = ProjectUtils.ensureNullIfZero(year);
    }

    @Nullable
    public Long getTrack() {
        return track;
    }

    public void setTrack(@Nullable Long track) {
        this.track = ProjectUtils.ensureNullIfZero(track);
    }

    @Nullable
    public Long getDisc() {
        return disc;
    }

    public void setDisc(@Nullable Long disc) {
        this.disc = ProjectUtils.ensureNullIfZero(disc);
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public void setLanguage(@Nullable String language) {
        this.language = ProjectUtils.ensureNullIfEmpty(language);
    }

    @Nullable
    public String getImage() {
        return image;
    }

    public void setImage(@Nullable String image) {
        this.image = ProjectUtils.ensureNullIfEmpty(image);
    }
}
