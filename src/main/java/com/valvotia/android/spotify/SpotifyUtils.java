/*
 * Connects a SpotifyService client to Android media browsing. It sorts colon-separated spotify
 * URIs into item types, wraps the callback-style SpotifyService requests in RxJava Observables,
 * and turns the returned models into Bundles, MediaItems and MediaMetadataCompat objects. Methods
 * that take a Uri split it on ':' and check it with the matching path predicate, then read IDs by
 * position; on a mismatch they return an error Observable. Each request method makes one call
 * through toCallback, and the matching fetch method chains pages recursively until no next page is
 * reported or the offset passes 1000. The bundle builders write fixed string keys that
 * getMediaItem, getName and getMetadata read back, so those key names must stay in step; all
 * members are static and the only fields are constants.
 */
package com.valvotia.android.spotify;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kaaes.spotify.webapi.android.SpotifyCallback;
import kaaes.spotify.webapi.android.SpotifyError;
import kaaes.spotify.webapi.android.SpotifyService;
import kaaes.spotify.webapi.android.models.Album;
import kaaes.spotify.webapi.android.models.AlbumSimple;
import kaaes.spotify.webapi.android.models.Artist;
import kaaes.spotify.webapi.android.models.ArtistSimple;
import kaaes.spotify.webapi.android.models.Artists;
import kaaes.spotify.webapi.android.models.ArtistsCursorPager;
import kaaes.spotify.webapi.android.models.Copyright;
import kaaes.spotify.webapi.android.models.Image;
import kaaes.spotify.webapi.android.models.Pager;
import kaaes.spotify.webapi.android.models.Playlist;
import kaaes.spotify.webapi.android.models.PlaylistSimple;
import kaaes.spotify.webapi.android.models.PlaylistTrack;
import kaaes.spotify.webapi.android.models.SavedAlbum;
import kaaes.spotify.webapi.android.models.SavedTrack;
import kaaes.spotify.webapi.android.models.Track;
import kaaes.spotify.webapi.android.models.TrackSimple;
import kaaes.spotify.webapi.android.models.Tracks;
import kaaes.spotify.webapi.android.models.UserPrivate;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;

public class SpotifyUtils {

    public static final int DEFAULT_OFFSET = 0;

    public static final int DEFAULT_LIMIT = 20;

    /**
     * First path segment that isSpotifyUri requires, and the prefix of every MEDIA_ID constant, so
     * changing it changes both what is recognised and what is produced.
     */
    public static final String SCHEME = "spotify";

    /**
     * Each media ID is the scheme followed by colon-separated segments, the same form that split
     * and the path predicates parse; getItemType hands back only the me-related and search IDs,
     * and never the browse or top-item ones.
     */
    public static final String MEDIA_ID_SEARCH_TRACKS = SCHEME + ":search:track";

    public static final String MEDIA_ID_SEARCH_ALBUMS = SCHEME + ":search:album";

    public static final String MEDIA_ID_SEARCH_ARTISTS = SCHEME + ":search:artist";

    public static final String MEDIA_ID_SEARCH_PLAYLISTS = SCHEME + ":search:playlist";

    public static final String MEDIA_ID_NEW_RELEASES = SCHEME + ":browse:new-release";

    public static final String MEDIA_ID_CATEGORIES = SCHEME + ":browse:category";

    public static final String MEDIA_ID_FEATURED_PLAYLISTS = SCHEME + ":browse:featured-playlist";

    /**
     * Matches only the two-segment path "spotify:me", as tested by isMeUri.
     */
    public static final String MEDIA_ID_ME = SCHEME + ":me";

    public static final String MEDIA_ID_MY_TOP_TRACKS = SCHEME + ":me:top:track";

    public static final String MEDIA_ID_MY_TOP_ARTISTS = SCHEME + ":me:top:artist";

    public static final String MEDIA_ID_MY_PLAYLISTS = SCHEME + ":me:playlist";

    public static final String MEDIA_ID_MY_ARTISTS = SCHEME + ":me:following:artist";

    public static final String MEDIA_ID_MY_ALBUMS = SCHEME + ":me:album";

    public static final String MEDIA_ID_MY_TRACKS = SCHEME + ":me:track";

    /**
     * Shared zero-length result for a null input, so every length check against it fails and no
     * predicate matches.
     */
    private static final String[] EMPTY_STRINGS = new String[0];

    /**
     * Classifies a URI by splitting it once and testing the predicates in a fixed order: the
     * user's own collections, then searches, then single entities, ending with a user profile.
     * Most predicates demand an exact segment count, e.g. "spotify:me:album" splits into 3
     * segments and matches only isMeAlbumsUri. The result is either a MEDIA_ID constant, a literal
     * pattern string, or "spotify:unknown".
     */
    @NonNull
    @SpotifyItemType
    public static String getItemType(@NonNull Uri uri) {
        String[] path = splitUri(uri);
        // The "me" checks run first; because their second segment is the literal "me", they cannot
        // clash with the user, artist, album or track paths checked later.
        if (isMeUri(path)) return MEDIA_ID_ME;
        if (isMePlaylistUri(path)) return MEDIA_ID_MY_PLAYLISTS;
        if (isMeFollowedArtistsUri(path)) return MEDIA_ID_MY_ARTISTS;
        if (isMeAlbumsUri(path)) return MEDIA_ID_MY_ALBUMS;
        if (isMeTracksUri(path)) return MEDIA_ID_MY_TRACKS;

        if (isSearchArtistUri(path)) return MEDIA_ID_SEARCH_ARTISTS;
        if (isSearchAlbumUri(path)) return MEDIA_ID_SEARCH_ALBUMS;
        if (isSearchTrackUri(path)) return MEDIA_ID_SEARCH_TRACKS;

        // Entity types come back as fixed pattern strings with brace placeholders and not the real
        // IDs, so callers compare them as literal strings.
        if (isUserPlaylistUri(path)) return "spotify:user:{uid}:playlist:{pid}";
        if (isArtistUri(path)) return "spotify:artist:{aid}";
        if (isAlbumUri(path)) return "spotify:album:{aid}";
        if (isTrackUri(path)) return "spotify:track:{tid}";
        if (isUserUri(path)) return "spotify:user:{uid}";

        // Reached for any other scheme, a null or empty URI string, or an unrecognised segment
        // layout.
        return "spotify:unknown";
    }

    @NonNull
    private static String[] split(@Nullable String path) {
        // String.split drops trailing empty strings but keeps inner ones, so "spotify:artist:"
        // gives 2 segments and fails the 3-segment checks, while "spotify:user::playlist:x" gives
        // 5 segments with an empty one that hasSegment rejects.
        return path == null ? EMPTY_STRINGS : path.split(":");
    }

    @NonNull
    private static String[] splitUri(@NonNull Uri uri) {
        // The full string form is split, so the scheme "spotify" ends up at index 0 and the first
        // path part at index 1.
        return split(uri.toString());
    }

    @Nullable
    private static String segmentAt(@NonNull String[] path, @IntRange(from = 0) int index) {
        // Returns null rather than throwing when the index is past the end; the URI-taking getters
        // call it only after a predicate has confirmed that the index exists.
        return path.length > index ? path[index] : null;
    }

    private static boolean segmentEquals(@NonNull String[] path, @IntRange(from = 0) int index, @Nullable String part) {
        // Bounds-checked and null-safe through TextUtils.equals, so a short path just yields
        // false.
        return path.length > index && TextUtils.equals(part, path[index]);
    }

    private static boolean hasSegment(@NonNull String[] path, @IntRange(from = 0) int index) {
        // Requires the segment to exist and be non-empty; an ID segment that is present but blank
        // counts as missing.
        return path.length > index && !TextUtils.isEmpty(path[index]);
    }

    private static boolean isSpotifyUri(@NonNull String[] path) {
        // Every predicate begins with this test, so URIs with any other scheme are rejected before
        // their segments are looked at.
        return segmentEquals(path, 0, SCHEME);
    }

    /**
     * Only "spotify:me" matches; "spotify:me:x" has 3 segments and falls through to the
     * three-segment "me" checks.
     */
    private static boolean isMeUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && path.length == 2
                && segmentEquals(path, 1, "me");
    }

    private static boolean isMePlaylistUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && path.length == 3
                && segmentEquals(path, 1, "me")
                && segmentEquals(path, 2, "playlist");
    }

    /**
     * The only four-segment "me" path: "spotify:me:following:artist".
     */
    private static boolean isMeFollowedArtistsUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && path.length == 4
                && segmentEquals(path, 1, "me")
                && segmentEquals(path, 2, "following")
                && segmentEquals(path, 3, "artist");
    }

    private static boolean isMeAlbumsUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && path.length == 3
                && segmentEquals(path, 1, "me")
                && segmentEquals(path, 2, "album");
    }

    private static boolean isMeTracksUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && path.length == 3
                && segmentEquals(path, 1, "me")
                && segmentEquals(path, 2, "track");
    }

    /**
     * Matches "spotify:user:abc" but not the longer playlist form, because the count must be
     * exactly 3; getItemType tests the playlist form first in any case.
     */
    private static boolean isUserUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && path.length == 3
                && segmentEquals(path, 1, "user") && hasSegment(path, 2);
    }

    /**
     * Example: "spotify:user:abc:playlist:xyz" splits into
     * ["spotify","user","abc","playlist","xyz"], length 5, with the user ID at index 2 and the
     * playlist ID at index 4, which are the positions getPlaylist and getPlaylistTracks read.
     */
    private static boolean isUserPlaylistUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && path.length == 5
                && segmentEquals(path, 1, "user")
                && hasSegment(path, 2)
                && segmentEquals(path, 3, "playlist")
                && hasSegment(path, 4);
    }

    /**
     * Three segments with a non-empty ID at index 2, e.g. "spotify:artist:abc"; the artist getters
     * read the ID from that index.
     */
    private static boolean isArtistUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && path.length == 3
                && segmentEquals(path, 1, "artist")
                && hasSegment(path, 2);
    }

    private static boolean isAlbumUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && path.length == 3
                && segmentEquals(path, 1, "album")
                && hasSegment(path, 2);
    }

    private static boolean isTrackUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && segmentEquals(path, 1, "track")
                && hasSegment(path, 2);
    }

    /**
     * The search predicates accept only the bare three-segment IDs, so a URI with a query appended
     * as a fourth segment does not match them.
     */
    private static boolean isSearchArtistUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && path.length == 3
                && segmentEquals(path, 1, "search")
                && segmentEquals(path, 2, "artist");
    }

    private static boolean isSearchAlbumUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && path.length == 3
                && segmentEquals(path, 1, "search")
                && segmentEquals(path, 2, "album");
    }

    private static boolean isSearchTrackUri(@NonNull String[] path) {
        return isSpotifyUri(path)
                && path.length == 3
                && segmentEquals(path, 1, "search")
                && segmentEquals(path, 2, "track");
    }

    /**
     * Adapts one SpotifyService callback to an RxJava 1 subscriber, so each wrapped request emits
     * either a single value followed by completion or a single error.
     */
    private static <T> SpotifyCallback<T> toCallback(final Subscriber<? super T> subscriber) {
        return new SpotifyCallback<T>() {
            // The SpotifyError is passed straight through as the Observable's error, and any
            // downstream paging chain stops there.
            @Override public void failure(SpotifyError error) {
                subscriber.onError(error);
            }

            // onNext must come before onCompleted; reversing them would end the stream before the
            // value is delivered.
            @Override public void success(T t, Response response) {
                subscriber.onNext(t);
                subscriber.onCompleted();
            }
        };
    }

    /**
     * Builds the query options for offset-paged endpoints; the ints are stored boxed as Integer
     * values in a fresh map for each call.
     */
    private static Map<String, Object> pagingMap(@IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit) {
        Map<String, Object> options = new HashMap<>();
        options.put("limit", limit);
        options.put("offset", offset);
        return options;
    }

    // region UserPrivate

    @NonNull
    public static Observable<UserPrivate> getMe(@NonNull SpotifyService spotify) {
        // Observable.create defers the request until subscription, so each subscriber triggers its
        // own call to the service.
        return Observable.create(subscriber -> spotify.getMe(toCallback(subscriber)));
    }

    // endregion

    // region Playlists

    @NonNull
    public static Observable<PlaylistSimple> getMyPlaylists(@NonNull SpotifyService spotify, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit) {
        // Fetches a single page at the given offset and limit and flattens its items into separate
        // emissions.
        return requestPlaylistPage(spotify, offset, limit)
                .map(pager -> pager.items)
                .flatMap(items -> Observable.from(items));
    }

    @NonNull
    public static Observable<PlaylistSimple> getMyPlaylists(@NonNull SpotifyService spotify) {
        // Fetches every page with 50 items per request, starting at offset 0.
        return fetchPlaylistPages(spotify, 0, 50);
    }

    /**
     * Recursive paging: one request, then the items of that page followed by the next page's
     * stream. Trace with offset 0 and limit 50: pages are requested at 0, 50, ... 1000; because
     * 1000 <= 1000 still passes, offset 1050 is also requested, and its check fails, so at most 22
     * requests are made even if the server keeps reporting more.
     */
    @NonNull
    static Observable<PlaylistSimple> fetchPlaylistPages(@NonNull SpotifyService spotify, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit) {
        return requestPlaylistPage(spotify, offset, limit)
                .flatMap(pager -> {
                    // follow the next page while the server reports one, up to offset 1000
                    boolean hasNext = !TextUtils.isEmpty(pager.next) && offset <= 1000;
                    // concat subscribes to the next page only after this page's items complete, so
                    // requests run one after another and the items keep server order.
                    return Observable.concat(Observable.from(pager.items),
                            hasNext ? fetchPlaylistPages(spotify, offset + limit, limit) : Observable.<PlaylistSimple>empty());
                });
    }

    @NonNull
    static Observable<Pager<PlaylistSimple>> requestPlaylistPage(@NonNull SpotifyService spotify, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit) {
        // A single request per subscription with limit and offset taken from pagingMap.
        return Observable.create(subscriber -> spotify.getMyPlaylists(pagingMap(offset, limit), toCallback(subscriber)));
    }

    // endregion

    // region Artists

    @NonNull
    public static Observable<Artist> getFollowedArtists(@NonNull SpotifyService spotify, @Nullable String token, @IntRange(from = 0L) int limit) {
        // Single cursor page: the token is sent as the "after" cursor, and null asks for the first
        // page.
        return requestFollowedArtistsPage(spotify, token, limit)
                .map(pager -> pager.artists)
                .map(cursorPager -> cursorPager.items)
                .flatMap(items -> Observable.from(items));
    }

    @NonNull
    public static Observable<Artist> getFollowedArtists(@NonNull SpotifyService spotify) {
        // Starts with a null cursor and 50 artists per request and follows the cursors to the end.
        return fetchFollowedArtists(spotify, null, 50);
    }

    /**
     * Cursor paging: the next request passes the "after" cursor from this page, and there is no
     * offset cap, so it continues until the server returns no cursor.
     */
    @NonNull
    static Observable<Artist> fetchFollowedArtists(@NonNull SpotifyService spotify, @Nullable String after, @IntRange(from = 0L) int limit) {
        return requestFollowedArtistsPage(spotify, after, limit)
                .map(pager -> pager.artists)
                .flatMap(cursorPager -> {
                    // TextUtils.isEmpty treats both a null and an empty cursor as the last page.
                    boolean hasNext = !TextUtils.isEmpty(cursorPager.cursors.after);
                    return Observable.concat(Observable.from(cursorPager.items),
                            hasNext ? fetchFollowedArtists(spotify, cursorPager.cursors.after, limit) : Observable.<Artist>empty());
                });
    }

    @NonNull
    static Observable<ArtistsCursorPager> requestFollowedArtistsPage(@NonNull SpotifyService spotify, @Nullable String after, @IntRange(from = 0L) int limit) {
        return Observable.create(subscriber -> {
            // "after" is put into the map even when null on the first request, so what reaches the
            // server depends on how the client library handles null option values.
            Map<String, Object> options = new HashMap<>();
            options.put("after", after);
            options.put("limit", limit);
            spotify.getFollowedArtists(options, toCallback(subscriber));
        });
    }

    // endregion

    // region Library

    @NonNull
    public static Observable<SavedAlbum> getMySavedAlbums(@NonNull SpotifyService spotify, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String market) {
        // Single page of saved albums, flattened into separate emissions; market is passed through
        // as given, including null.
        return requestSavedAlbumPage(spotify, offset, limit, market)
                .map(pager -> pager.items)
                .flatMap(items -> Observable.from(items));
    }

    @NonNull
    public static Observable<SavedAlbum> getMySavedAlbums(@NonNull SpotifyService spotify, @Nullable String market) {
        return fetchSavedAlbumPages(spotify, 0, 50, market);
    }

    @NonNull
    static Observable<SavedAlbum> fetchSavedAlbumPages(@NonNull SpotifyService spotify, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String market) {
        return requestSavedAlbumPage(spotify, offset, limit, market)
                .flatMap(pager -> {
                    // Same stop rule as fetchPlaylistPages: no next link, or a current offset past
                    // 1000.
                    boolean hasNext = !TextUtils.isEmpty(pager.next) && offset <= 1000;
                    return Observable.concat(Observable.from(pager.items),
                            hasNext ? fetchSavedAlbumPages(spotify, offset + limit, limit, market) : Observable.<SavedAlbum>empty());
                });
    }

    @NonNull
    static Observable<Pager<SavedAlbum>> requestSavedAlbumPage(@NonNull SpotifyService spotify, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String market) {
        // Options are built inside the create lambda, so each subscription gets its own map.
        return Observable.create(subscriber -> {
            Map<String, Object> options = new HashMap<>();
            options.put("limit", limit);
            options.put("offset", offset);
            options.put("market", market);
            spotify.getMySavedAlbums(options, toCallback(subscriber));
        });
    }

    @NonNull
    public static Observable<SavedTrack> getMySavedTracks(@NonNull SpotifyService spotify, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String market) {
        // Single page of saved tracks, flattened in the same way as the saved albums.
        return requestSavedTrackPage(spotify, offset, limit, market)
                .map(pager -> pager.items)
                .flatMap(items -> Observable.from(items));
    }

    @NonNull
    public static Observable<SavedTrack> getMySavedTracks(@NonNull SpotifyService spotify, @Nullable String market) {
        return fetchSavedTrackPages(spotify, 0, 50, market);
    }

    @NonNull
    static Observable<SavedTrack> fetchSavedTrackPages(@NonNull SpotifyService spotify, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String market) {
        // Follows the next link in 50-item steps until it is empty or the offset passes 1000, as
        // in fetchPlaylistPages.
        return requestSavedTrackPage(spotify, offset, limit, market)
                .flatMap(pager -> {
                    boolean hasNext = !TextUtils.isEmpty(pager.next) && offset <= 1000;
                    return Observable.concat(Observable.from(pager.items),
                            hasNext ? fetchSavedTrackPages(spotify, offset + limit, limit, market) : Observable.<SavedTrack>empty());
                });
    }

    @NonNull
    static Observable<Pager<SavedTrack>> requestSavedTrackPage(@NonNull SpotifyService spotify, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String market) {
        return Observable.create(subscriber -> {
            Map<String, Object> options = new HashMap<>();
            options.put("limit", limit);
            options.put("offset", offset);
            options.put("market", market);
            spotify.getMySavedTracks(options, toCallback(subscriber));
        });
    }

    // endregion

    // region Playlist

    @NonNull
    public static Observable<Playlist> getPlaylist(@NonNull SpotifyService spotify, @NonNull Uri uri, @Nullable String market) {
        // The URI must be in the "spotify:user:{uid}:playlist:{pid}" form; the IDs are read from
        // indexes 2 and 4.
        String[] path = splitUri(uri);
        if (!isUserPlaylistUri(path)) {
            // The error is delivered through the Observable rather than thrown, so callers see it
            // only when they subscribe.
            return Observable.error(new IllegalArgumentException(uri + " is not a spotify playlist URI"));
        }
        String userId = segmentAt(path, 2);
        String playlistId = segmentAt(path, 4);
        //noinspection ConstantConditions path validates userId and playlistId
        assert userId != null;
        assert playlistId != null;
        return requestPlaylist(spotify, userId, playlistId, market);
    }

    @NonNull
    static Observable<Playlist> requestPlaylist(@NonNull SpotifyService spotify, @NonNull String userId, @NonNull String playlistId, @Nullable String market) {
        // Only the market option is sent with the playlist request.
        return Observable.create(subscriber -> {
            Map<String, Object> options = new HashMap<>();
            options.put("market", market);
            spotify.getPlaylist(userId, playlistId, options, toCallback(subscriber));
        });
    }

    @NonNull
    public static Observable<PlaylistTrack> getPlaylistTracks(@NonNull SpotifyService spotify, @NonNull Uri uri, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String market) {
        String[] path = splitUri(uri);
        if (!isUserPlaylistUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a spotify playlist URI"));
        }
        String userId = segmentAt(path, 2);
        String playlistId = segmentAt(path, 4);
        //noinspection ConstantConditions path validates userId and playlistId
        assert userId != null;
        assert playlistId != null;
        // Single page of playlist tracks at the given offset and limit, flattened into separate
        // items.
        return requestPlaylistTracksPage(spotify, userId, playlistId, offset, limit, market)
                .map(pager -> pager.items)
                .flatMap(items -> Observable.from(items));
    }

    @NonNull
    public static Observable<PlaylistTrack> getPlaylistTracks(@NonNull SpotifyService spotify, @NonNull Uri uri, @Nullable String market) {
        String[] path = splitUri(uri);
        if (!isUserPlaylistUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a spotify playlist URI"));
        }
        String userId = segmentAt(path, 2);
        String playlistId = segmentAt(path, 4);
        //noinspection ConstantConditions path validates userId and playlistId
        assert userId != null;
        assert playlistId != null;
        // Full fetch of every track page from offset 0 in steps of 50, using the IDs checked
        // above.
        return fetchPlaylistTracks(spotify, userId, playlistId, 0, 50, market);
    }

    @NonNull
    static Observable<PlaylistTrack> fetchPlaylistTracks(@NonNull SpotifyService spotify, @NonNull String userId, @NonNull String playlistId, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String market) {
        return requestPlaylistTracksPage(spotify, userId, playlistId, offset, limit, market)
                .flatMap(pager -> {
                    // The next page offset is this call's offset plus limit; paging ends on an
                    // empty next link or once the offset passes 1000.
                    boolean hasNext = !TextUtils.isEmpty(pager.next) && offset <= 1000;
                    return Observable.concat(Observable.from(pager.items),
                            hasNext ? fetchPlaylistTracks(spotify, userId, playlistId, offset + limit, limit, market) : Observable.<PlaylistTrack>empty());
                });
    }

    @NonNull
    static Observable<Pager<PlaylistTrack>> requestPlaylistTracksPage(@NonNull SpotifyService spotify, @NonNull String userId, @NonNull String playlistId, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String market) {
        return Observable.create(subscriber -> {
            Map<String, Object> options = new HashMap<>();
            options.put("limit", limit);
            options.put("offset", offset);
            options.put("market", market);
            spotify.getPlaylistTracks(userId, playlistId, options, toCallback(subscriber));
        });
    }

    // endregion

    // region Artist

    @NonNull
    public static Observable<Artist> getArtist(@NonNull SpotifyService spotify, @NonNull Uri uri) {
        String[] path = splitUri(uri);
        if (!isArtistUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a spotify artist URI"));
        }
        // isArtistUri requires exactly 3 segments with a non-empty ID, so index 2 is the artist
        // ID.
        String artistId = segmentAt(path, 2);
        //noinspection ConstantConditions path validates artistId
        assert artistId != null;
        return requestArtist(spotify, artistId);
    }

    @NonNull
    static Observable<Artist> requestArtist(@NonNull SpotifyService spotify, @NonNull String artistId) {
        return Observable.create(subscriber -> spotify.getArtist(artistId, toCallback(subscriber)));
    }

    @NonNull
    public static Observable<Album> getArtistsAlbums(@NonNull SpotifyService spotify, @NonNull Uri uri, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String type, @Nullable String market) {
        String[] path = splitUri(uri);
        if (!isArtistUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a spotify artist URI"));
        }
        String artistId = segmentAt(path, 2);
        //noinspection ConstantConditions path validates artistId
        assert artistId != null;
        // Single page of albums for the artist; the type and market values go into the request
        // options unchanged.
        return requestArtistAlbumsPage(spotify, artistId, offset, limit, type, market)
                .map(pager -> pager.items)
                .flatMap(items -> Observable.from(items));
    }

    @NonNull
    public static Observable<Album> getArtistAlbums(@NonNull SpotifyService spotify, @NonNull Uri uri, @Nullable String type, @Nullable String market) {
        String[] path = splitUri(uri);
        if (!isArtistUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a spotify artist URI"));
        }
        String artistId = segmentAt(path, 2);
        //noinspection ConstantConditions path validates artistId
        assert artistId != null;
        // Full fetch of every album page from offset 0 in steps of 50, with the same type and
        // market on each request.
        return fetchArtistAlbums(spotify, artistId, 0, 50, type, market);
    }

    @NonNull
    static Observable<Album> fetchArtistAlbums(@NonNull SpotifyService spotify, @NonNull String artistId, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String type, @Nullable String market) {
        return requestArtistAlbumsPage(spotify, artistId, offset, limit, type, market)
                .flatMap(pager -> {
                    boolean hasNext = !TextUtils.isEmpty(pager.next) && offset <= 1000;
                    return Observable.concat(Observable.from(pager.items),
                            hasNext ? fetchArtistAlbums(spotify, artistId, offset + limit, limit, type, market) : Observable.<Album>empty());
                });
    }

    @NonNull
    static Observable<Pager<Album>> requestArtistAlbumsPage(@NonNull SpotifyService spotify, @NonNull String artistId, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String type, @Nullable String market) {
        return Observable.create(subscriber -> {
            Map<String, Object> options = new HashMap<>();
            options.put("limit", limit);
            options.put("offset", offset);
            // The type argument is sent under the "album_type" key, even when it is null.
            options.put("album_type", type);
            options.put("market", market);
            spotify.getArtistAlbums(artistId, options, toCallback(subscriber));
        });
    }

    @NonNull
    public static Observable<Track> getArtistTopTracks(@NonNull SpotifyService spotify, @NonNull Uri uri, @NonNull String country) {
        String[] path = splitUri(uri);
        if (!isArtistUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a spotify artist URI"));
        }
        String artistId = segmentAt(path, 2);
        //noinspection ConstantConditions path validates artistId
        assert artistId != null;
        // The top-tracks response is one Tracks object, and flatMapIterable emits each entry of
        // its tracks list separately.
        return requestArtistTopTracks(spotify, artistId, country)
                .flatMapIterable(tracks -> tracks.tracks);
    }

    @NonNull
    static Observable<Tracks> requestArtistTopTracks(@NonNull SpotifyService spotify, @NonNull String artistId, @NonNull String country) {
        return Observable.create(subscriber -> spotify.getArtistTopTrack(artistId, country, toCallback(subscriber)));
    }

    @NonNull
    public static Observable<Artist> getRelatedArtists(@NonNull SpotifyService spotify, @NonNull Uri uri) {
        String[] path = splitUri(uri);
        if (!isArtistUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a spotify artist URI"));
        }
        String artistId = segmentAt(path, 2);
        //noinspection ConstantConditions path validates artistId
        assert artistId != null;
        // The related-artists response wraps a list, which is emitted one artist at a time.
        return requestRelatedArtists(spotify, artistId)
                .flatMapIterable(artists -> artists.artists);
    }

    @NonNull
    static Observable<Artists> requestRelatedArtists(@NonNull SpotifyService spotify, @NonNull String artistId) {
        return Observable.create(subscriber -> spotify.getRelatedArtists(artistId, toCallback(subscriber)));
    }

    // endregion

    // region Album

    @NonNull
    public static Observable<Album> getAlbum(@NonNull SpotifyService spotify, @NonNull Uri uri, @Nullable String market) {
        String[] path = splitUri(uri);
        if (!isAlbumUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a spotify album URI"));
        }
        String albumId = segmentAt(path, 2);
        //noinspection ConstantConditions path validates albumId
        assert albumId != null;
        // Only the market option goes with the album request.
        return requestAlbum(spotify, albumId, market);
    }

    @NonNull
    static Observable<Album> requestAlbum(@NonNull SpotifyService spotify, @NonNull String albumId, @Nullable String market) {
        return Observable.create(subscriber -> {
            Map<String, Object> options = new HashMap<>();
            options.put("market", market);
            spotify.getAlbum(albumId, options, toCallback(subscriber));
        });
    }

    @NonNull
    public static Observable<Track> getAlbumTracks(@NonNull SpotifyService spotify, @NonNull Uri uri, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String market) {
        String[] path = splitUri(uri);
        if (!isAlbumUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a spotify album URI"));
        }
        String albumId = segmentAt(path, 2);
        //noinspection ConstantConditions path validates albumId
        assert albumId != null;
        // Requests the album first and the track page only after it arrives, so the album value is
        // available to attach to every track; if the album request fails, no tracks are requested.
        return getAlbum(spotify, uri, market)
                .flatMap(album -> requestAlbumTracksPage(spotify, albumId, offset, limit, market)
                        .map(pager -> pager.items)
                        .flatMap(items -> Observable.from(items))
                        .doOnNext(track -> track.album = album));
    }

    @NonNull
    public static Observable<Track> getAlbumTracks(@NonNull SpotifyService spotify, @NonNull Uri uri, @Nullable String market) {
        String[] path = splitUri(uri);
        if (!isAlbumUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a spotify album URI"));
        }
        String albumId = segmentAt(path, 2);
        //noinspection ConstantConditions path validates albumId
        assert albumId != null;
        // Same album-first order as the paged overload, but every track page is fetched in steps
        // of 50 before the album is attached.
        return getAlbum(spotify, uri, market)
                .flatMap(album -> fetchAlbumTracks(spotify, albumId, 0, 50, market)
                        .doOnNext(track -> track.album = album));
    }

    @NonNull
    static Observable<Track> fetchAlbumTracks(@NonNull SpotifyService spotify, @NonNull String albumId, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String market) {
        return requestAlbumTracksPage(spotify, albumId, offset, limit, market)
                .flatMap(pager -> {
                    // The stop test uses this call's offset, but the next request starts from the
                    // offset the server reported plus the limit, so a server that echoes the
                    // offset it received gives the usual 0, 50, 100 sequence.
                    boolean hasNext = !TextUtils.isEmpty(pager.next) && offset <= 1000;
                    return Observable.concat(Observable.from(pager.items),
                            hasNext ? fetchAlbumTracks(spotify, albumId, pager.offset + limit, limit, market) : Observable.<Track>empty());
                });
    }

    @NonNull
    static Observable<Pager<Track>> requestAlbumTracksPage(@NonNull SpotifyService spotify, @NonNull String albumId, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit, @Nullable String market) {
        return Observable.create(subscriber -> {
            Map<String, Object> options = new HashMap<>();
            options.put("limit", limit);
            options.put("offset", offset);
            options.put("market", market);
            spotify.getAlbumTracks(albumId, options, toCallback(subscriber));
        });
    }

    // endregion

    // region Track

    @NonNull
    public static Observable<Track> getTrack(@NonNull SpotifyService spotify, @NonNull Uri uri, @Nullable String market) {
        String[] path = splitUri(uri);
        if (!isTrackUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a spotify track URI"));
        }
        String trackId = segmentAt(path, 2);
        //noinspection ConstantConditions path validates trackId
        assert trackId != null;
        // getTrack passes the ID read from index 2 together with the market option to the track
        // request.
        return requestTrack(spotify, trackId, market);
    }

    @NonNull
    static Observable<Track> requestTrack(@NonNull SpotifyService spotify, @NonNull String trackId, @Nullable String market) {
        return Observable.create(subscriber -> {
            Map<String, Object> options = new HashMap<>();
            options.put("market", market);
            spotify.getTrack(trackId, options, toCallback(subscriber));
        });
    }

    // endregion

    // region PlaylistPagers

    @NonNull
    public static Observable<PlaylistSimple> getPlaylists(@NonNull SpotifyService spotify, @NonNull Uri uri, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit) {
        String[] path = splitUri(uri);
        // Accepts only "spotify:me:playlist" and then pages the current user's playlists; the URI
        // carries no ID.
        if (!isMePlaylistUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a playlists URI"));
        }
        return requestPlaylistPage(spotify, offset, limit)
                .map(pager -> pager.items)
                .flatMap(items -> Observable.from(items));
    }

    @NonNull
    public static Observable<PlaylistSimple> getPlaylists(@NonNull SpotifyService spotify, @NonNull Uri uri) {
        String[] path = splitUri(uri);
        if (!isMePlaylistUri(path)) {
            return Observable.error(new IllegalArgumentException(uri + " is not a playlists URI"));
        }
        // Full fetch through fetchPlaylistPages, the same path as getMyPlaylists without
        // arguments.
        return fetchPlaylistPages(spotify, 0, 50);
    }

    /**
     * Pages a given user's playlists with an explicit user ID, using the same next-link and
     * offset-1000 stop rule as the other fetchers.
     */
    @NonNull
    static Observable<PlaylistSimple> fetchPlaylistsPage(@NonNull SpotifyService spotify, @NonNull String meId, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit) {
        return requestPlaylistsPage(spotify, meId, offset, limit)
                .flatMap(pager -> {
                    boolean hasNext = !TextUtils.isEmpty(pager.next) && offset <= 1000;
                    return Observable.concat(Observable.from(pager.items),
                            hasNext ? fetchPlaylistsPage(spotify, meId, offset + limit, limit) : Observable.<PlaylistSimple>empty());
                });
    }

    @NonNull
    static Observable<Pager<PlaylistSimple>> requestPlaylistsPage(@NonNull SpotifyService spotify, @NonNull String meId, @IntRange(from = 0L) int offset, @IntRange(from = 0L) int limit) {
        // One request for the named user, with offset and limit taken from pagingMap.
        return Observable.create(subscriber -> spotify.getPlaylists(meId, pagingMap(offset, limit), toCallback(subscriber)));
    }

    // endregion

    @Nullable
    static Uri imageUri(@Nullable Image image) {
        // Returns a Uri for the image with its size appended as query parameters, e.g. width 640
        // and height 300 add "?width=640&height=300"; a null Integer size becomes the text "null"
        // through String.valueOf.
        return image == null ? null : Uri.parse(image.url).buildUpon()
                .appendQueryParameter("width", String.valueOf(image.width))
                .appendQueryParameter("height", String.valueOf(image.height))
                .build();
    }

    @NonNull
    static Bundle copyrightToBundle(@NonNull Copyright copyright) {
        Bundle bundle = new Bundle();
        bundle.putString("type", copyright.type);
        bundle.putString("text", copyright.text);
        return bundle;
    }

    @Nullable
    private static Bundle mapToBundle(@Nullable Map<String, String> map) {
        // A null map gives a null Bundle rather than an empty one, so readers of "external_ids"
        // must handle null.
        Bundle bundle = null;
        if (map != null) {
            Set<Map.Entry<String, String>> entrySet = map.entrySet();
            bundle = new Bundle(entrySet.size());
            for (Map.Entry<String, String> entry : entrySet) {
                // Entries with null keys are skipped; null values are still stored.
                if (entry.getKey() != null) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
        }
        return bundle;
    }

    @Nullable
    public static ArrayList<Bundle> getArtistList(@Nullable Bundle bundle) {
        // Reads the nested artist bundles that albumToBundle and trackToBundle store under
        // "artists".
        return bundle == null ? null : bundle.getParcelableArrayList("artists");
    }

    @Nullable
    public static String getName(@Nullable Bundle bundle) {
        // Reads the "name" key, which artistSimpleToBundle and albumSimpleToBundle both write, so
        // it works on artist and album bundles alike.
        return bundle == null ? null : bundle.getString("name");
    }

    @NonNull
    public static MediaBrowserCompat.MediaItem getMediaItem(@NonNull UserPrivate user) {
        // The media URI is read back from the bundle that was just built, so it is the parsed form
        // of user.uri, while the media ID stays the raw string.
        Bundle bundle = userToBundle(user);
        Uri mediaUri = bundle.getParcelable("uri");
        ArrayList<Uri> images = bundle.getParcelableArrayList("images");
        Uri iconUri = Utils.getFirst(images);
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(user.uri)
                .setTitle(user.display_name)
                .setMediaUri(mediaUri)
                .setIconUri(iconUri)
                .setExtras(bundle);
        // Flags of 0 mark the user item as neither browsable nor playable.
        return new MediaBrowserCompat.MediaItem(builder.build(), 0);
    }

    @NonNull
    private static Bundle userToBundle(@NonNull UserPrivate user) {
        Bundle bundle = new Bundle();
        bundle.putString("birthdate", user.birthdate);
        bundle.putString("country", user.country);
        bundle.putString("display_name", user.display_name);
        bundle.putString("email", user.email);
        bundle.putString("href", user.href);
        bundle.putString("id", user.id);
        bundle.putParcelableArrayList("images", Utils.getArrayList(user.images, SpotifyUtils::imageUri));
        bundle.putString("product", user.product);
        bundle.putString("type", user.type);
        bundle.putParcelable("uri", Uri.parse(user.uri));
        return bundle;
    }

    @NonNull
    public static MediaBrowserCompat.MediaItem getMediaItem(@NonNull PlaylistSimple playlist) {
        Bundle bundle = playlistSimpleToBundle(playlist);
        Uri mediaUri = bundle.getParcelable("uri");
        ArrayList<Uri> images = bundle.getParcelableArrayList("images");
        Uri iconUri = Utils.getFirst(images);
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(playlist.uri)
                .setTitle(playlist.name)
                .setMediaUri(mediaUri)
                .setIconUri(iconUri)
                .setExtras(bundle);
        return new MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    @NonNull
    private static Bundle playlistSimpleToBundle(@NonNull PlaylistSimple playlist) {
        // The capacity argument only sizes the Bundle at first; the Bundle grows as needed.
        Bundle bundle = new Bundle(8);
        // The boxed Boolean fields go through Unboxing.or with false as the second argument before
        // they are stored as primitives.
        bundle.putBoolean("collaborative", Unboxing.or(playlist.collaborative, false));
        bundle.putString("href", playlist.href);
        bundle.putString("id", playlist.id);
        bundle.putParcelableArrayList("images", Utils.getArrayList(playlist.images, SpotifyUtils::imageUri));
        bundle.putString("name", playlist.name);
        bundle.putBoolean("is_public", Unboxing.or(playlist.is_public, false));
        bundle.putString("snapshot_id", playlist.snapshot_id);
        bundle.putString("type", playlist.type);
        // The URI is stored as a parsed Uri Parcelable, which getMediaItem reads back under the
        // same "uri" key.
        bundle.putParcelable("uri", Uri.parse(playlist.uri));
        return bundle;
    }

    @NonNull
    public static MediaBrowserCompat.MediaItem getMediaItem(@NonNull Playlist playlist) {
        Bundle bundle = playlistToBundle(playlist);
        Uri mediaUri = bundle.getParcelable("uri");
        ArrayList<Uri> images = bundle.getParcelableArrayList("images");
        Uri iconUri = Utils.getFirst(images);
        // A full Playlist bundle also carries "description", which becomes the item's subtitle.
        String description = bundle.getString("description");
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(playlist.uri)
                .setTitle(playlist.name)
                .setSubtitle(description)
                .setMediaUri(mediaUri)
                .setIconUri(iconUri)
                .setExtras(bundle);
        return new MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    @NonNull
    private static Bundle playlistToBundle(@NonNull Playlist playlist) {
        Bundle bundle = new Bundle(9);
        bundle.putBoolean("collaborative", Unboxing.or(playlist.collaborative, false));
        bundle.putString("description", playlist.description);
        bundle.putString("href", playlist.href);
        bundle.putString("id", playlist.id);
        bundle.putParcelableArrayList("images", Utils.getArrayList(playlist.images, SpotifyUtils::imageUri));
        bundle.putString("name", playlist.name);
        bundle.putBoolean("is_public", Unboxing.or(playlist.is_public, false));
        bundle.putString("snapshot_id", playlist.snapshot_id);
        bundle.putString("type", playlist.type);
        bundle.putParcelable("uri", Uri.parse(playlist.uri));
        return bundle;
    }

    @NonNull
    public static MediaBrowserCompat.MediaItem getMediaItem(@NonNull ArtistSimple artist) {
        // Simple artists carry no images, so this item gets no icon URI.
        Bundle bundle = artistSimpleToBundle(artist);
        Uri mediaUri = bundle.getParcelable("uri");
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(artist.uri)
                .setTitle(artist.name)
                .setMediaUri(mediaUri)
                .setExtras(bundle);
        return new MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    @NonNull
    static Bundle artistSimpleToBundle(@NonNull ArtistSimple artist) {
        // Package-visible because it also builds the nested "artists" lists of albums and tracks;
        // the "name" key it writes is what getName reads.
        Bundle bundle = new Bundle(4);
        bundle.putString("href", artist.href);
        bundle.putString("id", artist.id);
        bundle.putString("name", artist.name);
        bundle.putString("type", artist.type);
        bundle.putParcelable("uri", Uri.parse(artist.uri));
        return bundle;
    }

    @NonNull
    public static MediaBrowserCompat.MediaItem getMediaItem(@NonNull Artist artist) {
        Bundle bundle = artistToBundle(artist);
        Uri mediaUri = bundle.getParcelable("uri");
        ArrayList<Uri> images = bundle.getParcelableArrayList("images");
        Uri iconUri = Utils.getFirst(images);
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(artist.uri)
                .setTitle(artist.name)
                .setMediaUri(mediaUri)
                .setIconUri(iconUri)
                .setExtras(bundle);
        return new MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    @NonNull
    private static Bundle artistToBundle(@NonNull Artist artist) {
        Bundle bundle = new Bundle(8);
        // The genres list goes through Utils.getArrayList before it is stored as a string
        // ArrayList.
        bundle.putStringArrayList("genres", Utils.getArrayList(artist.genres));
        bundle.putString("href", artist.href);
        bundle.putString("id", artist.id);
        bundle.putParcelableArrayList("images", Utils.getArrayList(artist.images, SpotifyUtils::imageUri));
        bundle.putString("name", artist.name);
        bundle.putInt("popularity", Unboxing.or(artist.popularity, 0));
        bundle.putString("type", artist.type);
        bundle.putParcelable("uri", Uri.parse(artist.uri));
        return bundle;
    }

    @NonNull
    public static MediaBrowserCompat.MediaItem getMediaItem(@NonNull AlbumSimple album) {
        Bundle bundle = albumSimpleToBundle(album);
        Uri mediaUri = bundle.getParcelable("uri");
        ArrayList<Uri> images = bundle.getParcelableArrayList("images");
        Uri iconUri = Utils.getFirst(images);
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(album.uri)
                .setTitle(album.name)
                .setMediaUri(mediaUri)
                .setIconUri(iconUri)
                .setExtras(bundle);
        return new MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    @NonNull
    private static Bundle albumSimpleToBundle(@NonNull AlbumSimple album) {
        Bundle bundle = new Bundle(8);
        bundle.putString("album_type", album.album_type);
        bundle.putStringArrayList("available_markets", Utils.getArrayList(album.available_markets));
        bundle.putString("href", album.href);
        bundle.putString("id", album.id);
        bundle.putParcelableArrayList("images", Utils.getArrayList(album.images, SpotifyUtils::imageUri));
        bundle.putString("name", album.name);
        bundle.putString("type", album.type);
        bundle.putParcelable("uri", Uri.parse(album.uri));
        return bundle;
    }

    @NonNull
    public static MediaBrowserCompat.MediaItem getMediaItem(@NonNull SavedAlbum album) {
        // A saved album is shown as its wrapped full Album, so it gets the album's subtitle and
        // extras.
        return getMediaItem(album.album);
    }

    @NonNull
    public static MediaBrowserCompat.MediaItem getMediaItem(@NonNull Album album) {
        Bundle bundle = albumToBundle(album);
        Uri mediaUri = bundle.getParcelable("uri");
        ArrayList<Uri> images = bundle.getParcelableArrayList("images");
        Uri iconUri = Utils.getFirst(images);
        // The subtitle is the artist names read from the nested bundles with getName and passed to
        // Utils.join with ", " as the separator.
        ArrayList<Bundle> artists = bundle.getParcelableArrayList("artists");
        String artistStrings = Utils.join(", ", artists, SpotifyUtils::getName);
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(album.uri)
                .setTitle(album.name)
                .setSubtitle(artistStrings)
                .setMediaUri(mediaUri)
                .setIconUri(iconUri)
                .setExtras(bundle);
        return new MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    @NonNull
    private static Bundle albumToBundle(@NonNull Album album) {
        Bundle bundle = new Bundle(15);
        bundle.putString("album_type", album.album_type);
        bundle.putParcelableArrayList("artists", Utils.getArrayList(album.artists, SpotifyUtils::artistSimpleToBundle));
        bundle.putStringArrayList("available_markets", Utils.getArrayList(album.available_markets));
        bundle.putParcelableArrayList("copyrights", Utils.getArrayList(album.copyrights, SpotifyUtils::copyrightToBundle));
        // Stored even when mapToBundle returns null, so the key may be present with a null value.
        bundle.putParcelable("external_ids", mapToBundle(album.external_ids));
        bundle.putStringArrayList("genres", Utils.getArrayList(album.genres));
        bundle.putString("href", album.href);
        bundle.putString("id", album.id);
        bundle.putParcelableArrayList("images", Utils.getArrayList(album.images, SpotifyUtils::imageUri));
        bundle.putString("name", album.name);
        bundle.putInt("popularity", Unboxing.or(album.popularity, 0));
        bundle.putString("release_date", album.release_date);
        bundle.putString("release_date_precision", album.release_date_precision);
        bundle.putString("type", album.type);
        bundle.putParcelable("uri", Uri.parse(album.uri));
        return bundle;
    }

    @NonNull
    public static MediaBrowserCompat.MediaItem getMediaItem(@NonNull TrackSimple track) {
        Bundle bundle = trackSimpleToBundle(track);
        Uri mediaUri = bundle.getParcelable("uri");
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(track.uri)
                .setTitle(track.name)
                .setMediaUri(mediaUri)
                .setExtras(bundle);
        // Track items are flagged playable rather than browsable.
        return new MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    @NonNull
    private static Bundle trackSimpleToBundle(@NonNull TrackSimple track) {
        Bundle bundle = new Bundle(13);
        bundle.putParcelableArrayList("artists", Utils.getArrayList(track.artists, SpotifyUtils::artistSimpleToBundle));
        bundle.putStringArrayList("available_markets", Utils.getArrayList(track.available_markets));
        // disc_number, duration_ms and track_number are stored directly without a fallback, which
        // getMetadata later reads with getInt and getLong.
        bundle.putInt("disc_number", track.disc_number);
        bundle.putLong("duration_ms", track.duration_ms);
        bundle.putBoolean("explicit", Unboxing.or(track.explicit, false));
        bundle.putString("href", track.href);
        bundle.putString("id", track.id);
        bundle.putBoolean("is_playable", Unboxing.or(track.is_playable, false));
        bundle.putString("name", track.name);
        bundle.putString("preview_url", track.preview_url);
        bundle.putInt("track_number", track.track_number);
        bundle.putString("type", track.type);
        bundle.putParcelable("uri", Uri.parse(track.uri));
        return bundle;
    }

    @NonNull
    public static MediaBrowserCompat.MediaItem getMediaItem(@NonNull PlaylistTrack track) {
        // A playlist entry is shown as its wrapped Track, so the album-based icon and subtitle
        // logic applies.
        return getMediaItem(track.track);
    }

    @NonNull
    public static MediaBrowserCompat.MediaItem getMediaItem(@NonNull SavedTrack track) {
        // A saved track is shown as its wrapped Track in the same way as a playlist entry.
        return getMediaItem(track.track);
    }

    @NonNull
    public static MediaBrowserCompat.MediaItem getMediaItem(@NonNull Track track) {
        Bundle bundle = trackToBundle(track);
        Uri mediaUri = bundle.getParcelable("uri");
        // The album bundle is absent when track.album was null, and then both the icon and the
        // album name are null.
        Bundle album = bundle.getBundle("album");
        Uri iconUri = album != null ? Utils.getFirst(album.getParcelableArrayList("images")) : null;
        ArrayList<Bundle> artists = bundle.getParcelableArrayList("artists");
        String artistNames = Utils.join(", ", artists, SpotifyUtils::getName);
        String albumName = getName(album);
        // Example: if the joined artist names are "A, B" and the album is named "X", the subtitle
        // is "A, B - X"; with no album name it is just "A, B".
        String trackDescription = artistNames + (TextUtils.isEmpty(albumName) ? "" : " - " + albumName);
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(track.uri)
                .setTitle(track.name)
                .setSubtitle(trackDescription)
                .setMediaUri(mediaUri)
                .setIconUri(iconUri)
                .setExtras(bundle);
        return new MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    @NonNull
    private static Bundle trackToBundle(@NonNull Track track) {
        Bundle bundle = new Bundle(16);
        // The "album" key is written only when the track has an album, and readers use getBundle,
        // which yields null otherwise.
        if (track.album != null) bundle.putParcelable("album", albumSimpleToBundle(track.album));
        bundle.putParcelableArrayList("artists", Utils.getArrayList(track.artists, SpotifyUtils::artistSimpleToBundle));
        bundle.putStringArrayList("available_markets", Utils.getArrayList(track.available_markets));
        bundle.putInt("disc_number", track.disc_number);
        bundle.putLong("duration_ms", track.duration_ms);
        bundle.putBoolean("explicit", Unboxing.or(track.explicit, false));
        bundle.putParcelable("external_ids", mapToBundle(track.external_ids));
        bundle.putString("href", track.href);
        bundle.putString("id", track.id);
        bundle.putBoolean("is_playable", Unboxing.or(track.is_playable, false));
        bundle.putString("name", track.name);
        bundle.putInt("popularity", Unboxing.or(track.popularity, 0));
        bundle.putString("preview_url", track.preview_url);
        bundle.putInt("track_number", track.track_number);
        bundle.putString("type", track.type);
        bundle.putParcelable("uri", Uri.parse(track.uri));
        return bundle;
    }

    @NonNull
    public static MediaMetadataCompat getMetadata(@NonNull MediaDescriptionCompat description) {
        // Builds playback metadata from a description made by getMediaItem(Track), reading back
        // the extras keys written by trackToBundle; the album art comes from the description's
        // icon URI.
        CharSequence trackName = description.getTitle();
        String artUri = description.getIconUri() != null ? description.getIconUri().toString() : null;
        // Bundle.EMPTY stands in for missing extras, so the list and album lookups give null and
        // the numeric lookups give 0.
        Bundle extras = description.getExtras() != null ? description.getExtras() : Bundle.EMPTY;
        ArrayList<Bundle> artists = extras.getParcelableArrayList("artists");
        Bundle albumBundle = extras.getBundle("album");
        long duration = extras.getLong("duration_ms");
        int trackNumber = extras.getInt("track_number");
        int discNumber = extras.getInt("disc_number");
        // The literal keys are the string values of the MediaMetadataCompat METADATA_KEY
        // constants, and the int track and disc numbers are widened to long for putLong.
        return new MediaMetadataCompat.Builder()
                .putText("android.media.metadata.MEDIA_ID", description.getMediaId())
                .putText("android.media.metadata.MEDIA_URI", description.getMediaUri().toString())
                .putText("android.media.metadata.TITLE", trackName)
                .putText("android.media.metadata.ARTIST", Utils.join(", ", artists, SpotifyUtils::getName))
                .putText("android.media.metadata.ALBUM", getName(albumBundle))
                .putText("android.media.metadata.ALBUM_ART_URI", artUri)
                .putLong("android.media.metadata.DURATION", duration)
                .putLong("android.media.metadata.TRACK_NUMBER", trackNumber)
                .putLong("android.media.metadata.DISC_NUMBER", discNumber)
                .build();
    }

}
