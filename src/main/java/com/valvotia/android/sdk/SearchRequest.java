/*
 * Builds the main lyrics search. Setters write key_, opt_, sort, lyricsType and paging parameters,
 * which become GetValvoTiaData form parameters. When lyricsType is set, the search also works as a
 * lyrics fetch. Building the call clears the shared lyrics store and info provider. Parsing the
 * response then refills both from the first returned song, and PlaybackHelper reads that store for
 * line tracking. Paging works as in the other list requests.
 */
package com.valvotia.android.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.sdk.model.Lyrics;
import com.valvotia.android.sdk.model.Pager;
import com.valvotia.internal.api.client.ApiRequest;
import com.valvotia.internal.api.client.sdk.Search;
import com.valvotia.internal.common.util.Strings;

import java.util.Map;

public final class SearchRequest
    extends BaseRequest<Search.Model.SongListResponse, Pager<Lyrics>, SearchRequest>
    implements Request<Pager<Lyrics>, SearchRequest>, ApiConstants {

    SearchRequest(@NonNull Valvotia.Config config) {
        super(config);
    }

    @Override
    @NonNull
    ApiRequest<Search.Model.SongListResponse> createRequest(@NonNull Search.Credential credential, @NonNull Map<String, String> params) {
        final Search.Api.GetValvoTiaData api = new Search.Api.GetValvoTiaData(credential);
        api.setFormParameters(params);

        // Clearing happens when the call is built, before any response, so the store holds nothing
        // from an earlier song while this request runs; if no usable song comes back, it stays
        // empty.
        if (hasLyricsType(params)) {
            Valvotia.getLyricsStore().clear();
            Valvotia.info().clear();
        }
        return api;
    }

    @Override
    @NonNull
    Pager<Lyrics> toModel(@NonNull Search.Model.SongListResponse response, @NonNull Map<String, String> params) {
        // An empty content list skips the lyrics update but still yields a pager.
        final boolean hasContent = response.content.size() > 0;

        final Pager<Lyrics> model;
        if (hasLyricsType(params) && hasContent) {
            // Only the first song feeds the shared lyrics, even when several are returned.
            final Search.Model.Song song = response.content.get(0);

            // An unrecognised lyricsType code gives null here, leaving the store and info provider
            // in the cleared state.
            Lyrics.Type type = Lyrics.Type.get(song.lyricsType);
            if (type != null) {
                TimedLyrics lyrics = TimedLyrics.fromSong(song, type);
                LyricsInfo info = new LyricsInfo(lyrics.lyrics, lyrics.type, lyrics.lines);
                // The store is set before the info provider, and both receive data from the same
                // TimedLyrics instance.
                Valvotia.getLyricsStore().setValue(lyrics);
                Valvotia.info().setValue(info);
            }
        }
        final int index = Strings.toInteger(params.get("index"), 0);
        final int maxCount = Strings.toInteger(params.get("maxCount"), 0);
        model = ModelConverter.toLyricsPager(response, index, maxCount);
        return model;
    }

    private static boolean hasLyricsType(@NonNull Map<String, String> params) {
        // A key that is present but mapped to null counts as absent, so no clearing or refilling
        // takes place.
        return params.containsKey("lyricsType") && params.get("lyricsType") != null;
    }

    @NonNull
    public SearchRequest id(@Nullable String value) {
        return set("key_lyricsId", value);
    }

    @NonNull
    public SearchRequest title(@Nullable String value) {
        return set("key_title", value);
    }

    @NonNull
    public SearchRequest artistId(@Nullable String value) {
        return set("key_artistId", value);
    }

    @NonNull
    public SearchRequest artist(@Nullable String value) {
        return set("key_artist", value);
    }

    @NonNull
    public SearchRequest album(@Nullable String value) {
        return set("key_album", value);
    }

    @NonNull
    public SearchRequest duration(int value) {
        return set("key_duration", value);
    }

    @NonNull
    public SearchRequest duration(long value) {
        return set("key_duration", value);
    }

    @NonNull
    public SearchRequest composer(@Nullable String value) {
        return set("key_composer", value);
    }

    @NonNull
    public SearchRequest writer(@Nullable String value) {
        return set("key_writer", value);
    }

    @NonNull
    public SearchRequest words(@Nullable String value) {
        return set("key_freeword", value);
    }

    @NonNull
    public SearchRequest barcode(@Nullable String value) {
        return set("key_jancode", value);
    }

    @NonNull
    public SearchRequest isrc(@Nullable String value) {
        return set("key_isrc", value);
    }

    @NonNull
    public SearchRequest userId(@Nullable String value) {
        return set("key_postUserId", value);
    }

    @NonNull
    public SearchRequest user(@Nullable String value) {
        return set("key_postUserName", value);
    }

    @NonNull
    public SearchRequest optionTitle(@Nullable String value) {
        return set("opt_title", value);
    }

    @NonNull
    public SearchRequest optionArtist(@Nullable String value) {
        return set("opt_artist", value);
    }

    @NonNull
    public SearchRequest optionAlbum(@Nullable String value) {
        return set("opt_album", value);
    }

    @NonNull
    public SearchRequest optionWords(@Nullable String value) {
        return set("opt_freeword", value);
    }

    @NonNull
    public SearchRequest optionUser(@Nullable String value) {
        return set("opt_postUserName", value);
    }

    /**
     * Applies a match option to whichever key was set most recently. For example,
     * title("x").option("1") sets opt_title to 1. After keys with no opt_ counterpart, such as
     * key_lyricsId or key_duration, or when no key has been set yet, nothing is written.
     */
    @NonNull
    public SearchRequest option(@Nullable String value) {
        final String lastKey = this.lastKey();
        if (lastKey != null) {
            switch (lastKey) {
                case "key_title": {
                    this.optionTitle(value);
                    break;
                }
                case "key_artist": {
                    this.optionArtist(value);
                    break;
                }
                case "key_album": {
                    this.optionAlbum(value);
                    break;
                }
                case "key_freeword": {
                    this.optionWords(value);
                    break;
                }
                case "key_postUserName": {
                    this.optionUser(value);
                    break;
                }
            }
        }
        return this;
    }

    @NonNull
    public SearchRequest matchForward() {
        // matchForward, matchPartial and matchExact pass codes 0, 1 and 2, and they depend on the
        // last key just as option does.
        return option("0");
    }

    @NonNull
    public SearchRequest matchPartial() {
        return option("1");
    }

    @NonNull
    public SearchRequest matchExact() {
        return option("2");
    }

    @NonNull
    public SearchRequest sort(String value) {
        return set("sort", value);
    }

    @NonNull
    public SearchRequest noSort() {
        // noSort, ascending and descending write sort codes 0, 1 and 2.
        return sort("0");
    }

    @NonNull
    public SearchRequest ascending() {
        return sort("1");
    }

    @NonNull
    public SearchRequest descending() {
        return sort("2");
    }

    @NonNull
    public SearchRequest type(@Nullable String value) {
        return set("lyricsType", value);
    }

    @NonNull
    public SearchRequest type(@Nullable Lyrics.Type value) {
        // The enum's numeric value is sent as a string; a null type passes null through to set.
        return type(value == null ? null : String.valueOf(value.getValue()));
    }

    @NonNull
    public SearchRequest text() {
        // The codes here are 1 for text, 2 for line sync and 3 for word sync; SendUserRequest uses
        // 0, 1 and 2 for its own lyricsType values.
        return type("1");
    }

    @NonNull
    public SearchRequest lineSync() {
        return type("2");
    }

    @NonNull
    public SearchRequest wordSync() {
        return type("3");
    }

    @NonNull
    public SearchRequest offset(int value) {
        return set("index", value);
    }

    @NonNull
    public SearchRequest limit(int value) {
        return set("maxCount", value);
    }

    @NonNull
    public SearchRequest next(@NonNull Pager<?> pager) {
        // For example, a pager at offset 10 with 10 items and limit 10 gives offset 20 and limit
        // 10.
        return offset(pager.offset() + pager.count()).limit(pager.limit());
    }
}
