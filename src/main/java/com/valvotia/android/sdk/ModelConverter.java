package com.valvotia.android.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.sdk.model.Album;
import com.valvotia.android.sdk.model.Artist;
import com.valvotia.android.sdk.model.License;
import com.valvotia.android.sdk.model.Lyrics;
import com.valvotia.android.sdk.model.Pager;
import com.valvotia.android.sdk.model.User;
import com.valvotia.internal.api.client.sdk.Search;

import java.util.ArrayList;
import java.util.List;

/**
 * Model converter.
 */
final class ModelConverter {
    /**
     * Converts the API model to the App model.
     *
     * @param song Song
     * @return Album
     */
    @Nullable
    static Album toAlbum(@NonNull Search.Model.Song song) {
        // A song without an album gives null instead of an empty Album.
        return song.album == null ? null : new Album(song.album);
    }

    /**
     * Converts the API model to the App model.
     *
     * @param song Song
     * @return Artist
     */
    @NonNull
    static Artist toArtist(@NonNull Search.Model.Song song) {
        return new Artist(song.artistId, song.artist);
    }

    /**
     * Converts the API model to the App model.
     *
     * @param artist Artist
     * @return Artist
     */
    @NonNull
    static Artist toArtist(@NonNull Search.Model.Artist artist) {
        return new Artist(artist.artistId, artist.artistName);
    }

    /**
     * Converts the API model to the App model.
     *
     * @param song Song
     * @return Uploader
     */
    @NonNull
    static User toUser(@NonNull Search.Model.Song song) {
        return new User(song.postUserId, song.postUserName);
    }

    /**
     * Converts the API model to the App model.
     *
     * @param song Song
     * @return License
     */
    @Nullable
    static License toLicense(@NonNull Search.Model.Song song) {
        // Returns null only when the show-rights flag is 0 and there is no lfId. Any nonzero
        // lfShowRights means true. For example, a flag of 0 with an lfId still gives a License
        // whose show-rights value is false.
        return song.lfShowRights == 0 && song.lfId == null ? null : new License(song.lfId, song.lfWriter, song.lfPublisher, song.lfLicenseString, song.lfTerritory, song.lfShowRights != 0);
    }

    /**
     * Converts the API model to the App model.
     *
     * @param song Song
     * @return Lyrics
     */
    @NonNull
    static Lyrics toLyrics(@NonNull Search.Model.Song song) {
        // Type and status are looked up from raw server codes. Any nonzero kashiMesse becomes
        // true.
        return new Lyrics(song.lyricsId, Lyrics.Type.get(song.availableLyricsType), Lyrics.Status.get(song.copyright), toLicense(song), song.title, song.duration, toArtist(song), toAlbum(song), song.composer, song.writer, song.releaseDate, song.jancode, toUser(song), song.uploadDate, song.viewCount, song.kashiMesse != 0);
    }

    /**
     * Converts the API model to the App model.
     *
     * @param response      SongListResponse
     * @param requestOffset Offset
     * @param requestLimit  Limit
     * @return Pager
     */
    @NonNull
    static Pager<Lyrics> toLyricsPager(@NonNull final Search.Model.SongListResponse response, final int requestOffset, final int requestLimit) {
        // offset and limit repeat the request values, not the server's. total and count come from
        // the server's matched and returned fields, not from the size of list().
        return new Pager<Lyrics>() {
            @Override
            public int offset() {
                return this.offset;
            }

            @Override
            public int limit() {
                return this.limit;
            }

            @Override
            public int total() {
                return this.total;
            }

            @Override
            public int count() {
                return this.count;
            }

            // Field initializers run in textual order before the instance block below, so list
            // exists before it is filled. The filling happens once, at construction.
            final int offset = requestOffset;

            final int limit = requestLimit;

            final int total = response.content.matched;

            final int count = response.content.returned;

            final List<Lyrics> list = new ArrayList<>(response.content.size());

            {
                for (Search.Model.Song song : response.content) {
                    list.add(toLyrics(song));
                }
            }

            @NonNull
            @Override
            public List<Lyrics> list() {
                // Returns the internal list itself, so changes made by the caller show up in this
                // pager.
                return this.list;
            }
        };
    }

    /**
     * Converts the API model to the App model.
     *
     * @param response      ArtistListResponse
     * @param requestOffset Offset
     * @param requestLimit  Limit
     * @return Pager
     */
    @NonNull
    static Pager<Artist> toArtistPager(@NonNull final Search.Model.ArtistListResponse response, final int requestOffset, final int requestLimit) {
        // Same layout as toLyricsPager. offset and limit echo the request, while total and count
        // come from the server.
        return new Pager<Artist>() {
            @Override
            public int offset() {
                return this.offset;
            }

            @Override
            public int limit() {
                return this.limit;
            }

            @Override
            public int total() {
                return this.total;
            }

            @Override
            public int count() {
                return this.count;
            }

            final int offset = requestOffset;

            final int limit = requestLimit;

            final int total = response.content.matched;

            final int count = response.content.returned;

            final List<Artist> list = new ArrayList<>(response.content.size());

            {
                for (Search.Model.Artist artist : response.content) {
                    list.add(toArtist(artist));
                }
            }

            @NonNull
            @Override
            public List<Artist> list() {
                return this.list;
            }
        };
    }
}
