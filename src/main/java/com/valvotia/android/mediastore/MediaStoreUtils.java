/*
 * Classifies MediaStore audio content URIs by their path segments, builds item URIs from ids, and
 * turns MediaStore cursor rows into MediaBrowserCompat items and MediaMetadataCompat. Each
 * getMediaItemFrom* method first copies the cursor's current row into a Bundle through a
 * build*Bundle helper. It then reads the title, subtitle and id back out of that Bundle, so the
 * Bundle keys and the description fields come from the same values. getItemType chains the is*
 * predicates, and the get*Id methods parse the same segment indexes those predicates check.
 * getMetadata reads a description built here, such as a track item, back into playback metadata.
 */
package com.valvotia.android.mediastore;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import com.valvotia.android.common.util.CursorUtils;
import com.valvotia.internal.common.util.Optional;

import java.io.File;
import java.util.List;

/**
 * Holds no state: every member is static, and the only values shared between calls are the
 * constants below.
 */
@SuppressWarnings("WeakerAccess")
public final class MediaStoreUtils {

  /**
   * Matches what Cursor.getColumnIndex returns for a missing column, so getColumnIndex callers
   * test one value for both a null cursor and an absent column.
   */
  public static final int NO_INDEX = -1;

  public static final String SCHEME = "content";

  /**
   * Base URI for getAlbumArtUri(long); the album id is appended as a path segment, so id 42 gives
   * .../albumart/42.
   */
  private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

  /**
   * The limit query parameter asks the provider for at most one row, because getAlbumIdForPath
   * reads only the first row.
   */
  private static final Uri SINGLE_TRACK_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon()
      .appendQueryParameter("limit", "1")
      .build();

  /**
   * Holds a single column, so getAlbumIdForPath can read ALBUM_ID with cursor.getLong(0).
   */
  private static final String[] ALBUM_ID_PROJECTION = {
      MediaStore.Audio.Media.ALBUM_ID,
  };

  /**
   * Private so the class cannot be instantiated.
   */
  private MediaStoreUtils() {
  }

  /**
   * The id is not checked, so 0 or a negative id still yields a URI. This happens for rows whose
   * bundle had no album id.
   */
  public static Uri getAlbumArtUri(long albumId) {
    return ALBUM_ART_URI.buildUpon()
        .appendPath(String.valueOf(albumId))
        .build();
  }

  /**
   * Returns null when no track row has this exact path or the stored album id is not positive.
   * getAlbumIdForPath returns -1 on no match, so the > 0 test covers both cases.
   */
  @Nullable
  public static Uri getAlbumArtUri(@NonNull Context context, @NonNull String data) {
    long albumId = getAlbumIdForPath(context, data);
    return albumId > 0 ? getAlbumArtUri(albumId) : null;
  }

  /**
   * Matches the DATA column exactly, passing the path as a selection argument rather than building
   * it into the SQL text. Returns -1 when the resolver returns null or an empty cursor.
   */
  private static long getAlbumIdForPath(@NonNull Context context, @NonNull String data) {
    long albumId = -1;
    Cursor cursor = context.getContentResolver().query(
        SINGLE_TRACK_URI,
        ALBUM_ID_PROJECTION,
        MediaStore.Audio.Media.DATA + " = ?",
        new String[]{data},
        null);
    // moveToFirst is false for an empty result, which leaves albumId at -1.
    if (cursor != null && cursor.moveToFirst()) {
      albumId = cursor.getLong(0);
    }
    // The cursor is closed whether or not a row was found.
    if (cursor != null) {
      cursor.close();
    }
    return albumId;
  }

  /**
   * Each singular test runs before its plural because every singular URI also passes the plural
   * test; for example external/audio/genres/3 passes isGenres too. Member URIs such as
   * external/audio/playlists/7/members return "playlist", since isPlaylist checks only that
   * segment 3 is digits.
   */
  @NonNull
  public static @MediaStoreItemType
  String getItemType(@NonNull Uri uri) {
    return isGenre(uri) ? "genre"
        : isGenres(uri) ? "genres"
        : isPlaylist(uri) ? "playlist"
        : isPlaylists(uri) ? "playlists"
        : isArtist(uri) ? "artist"
        : isArtists(uri) ? "artists"
        : isAlbum(uri) ? "album"
        : isAlbums(uri) ? "albums"
        : isTrack(uri) ? "track"
        : isTracks(uri) ? "tracks"
        : "unknown";
  }

  /**
   * Every is* predicate starts here. It requires the content scheme and the MediaStore authority.
   */
  public static boolean isMediaContent(@NonNull Uri uri) {
    return TextUtils.equals(SCHEME, uri.getScheme())
        && TextUtils.equals(MediaStore.AUTHORITY, uri.getAuthority());
  }

  /**
   * Checks the size before get, so a short path returns false instead of throwing.
   */
  private static boolean hasSegmentEquals(@NonNull List<String> segments,
                                          @IntRange(from = 0) int index,
                                          @Nullable String equals) {
    return segments.size() > index
        && TextUtils.equals(equals, segments.get(index));
  }

  /**
   * Segment 0 must name the external or internal volume.
   */
  private static boolean isVolumeSegment(@NonNull List<String> segments) {
    return hasSegmentEquals(segments, 0, MediaStore.VOLUME_EXTERNAL)
        || hasSegmentEquals(segments, 0, MediaStore.VOLUME_INTERNAL);
  }

  /**
   * A digits-only segment too long for a long passes this test, but it makes Long.parseLong in the
   * get*Id methods throw NumberFormatException.
   */
  private static boolean hasDigitsSegment(@NonNull List<String> segments,
                                          @IntRange(from = 0) int index) {
    return segments.size() > index && TextUtils.isDigitsOnly(segments.get(index));
  }

  /**
   * Matches audio/media with or without further segments, except a media/<track>/genres path,
   * which lists one track's genres and is left to isGenres.
   */
  public static boolean isTracks(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return isMediaContent(uri)
        && isVolumeSegment(segments)
        && hasSegmentEquals(segments, 1, "audio")
        && hasSegmentEquals(segments, 2, "media")
        && !hasSegmentEquals(segments, 4, "genres");
  }

  /**
   * For example external/audio/media/12 is a track because segment 3, "12", is all digits.
   */
  public static boolean isTrack(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return isTracks(uri)
        && hasDigitsSegment(segments, 3);
  }

  /**
   * Returns 0 for any URI that is not a single track. For example .../audio/media/12 gives 12.
   */
  public static long getTrackId(@NonNull Uri uri) {
    return isTrack(uri) ? Long.parseLong(uri.getPathSegments().get(3)) : 0;
  }

  /**
   * Accepts two shapes: audio/genres/... and audio/media/<track>/genres/.... && binds tighter than
   * ||, so the media branch needs both of its segment checks.
   */
  public static boolean isGenres(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return isMediaContent(uri)
        && isVolumeSegment(segments)
        && hasSegmentEquals(segments, 1, "audio")
        && (hasSegmentEquals(segments, 2, "genres") || hasSegmentEquals(segments, 2, "media") && hasSegmentEquals(segments, 4, "genres"));
  }

  /**
   * The genre id sits at index 5 in the media/<track>/genres/<id> shape and at index 3 in the
   * genres/<id> shape.
   */
  public static boolean isGenre(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return isGenres(uri)
        && hasDigitsSegment(segments, hasSegmentEquals(segments, 2, "media") ? 5 : 3);
  }

  /**
   * Unlike the other id getters, this one does not check the URI shape first, so a short or
   * non-numeric path throws; callers need isGenre(uri) to be true before calling. For example,
   * media/12/genres/3 and genres/3 both give 3.
   */
  public static long getGenresId(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return hasSegmentEquals(segments, 2, "media") ? Long.parseLong(segments.get(5)) : hasSegmentEquals(segments, 2, "genres") ? Long.parseLong(segments.get(3)) : 0;
  }

  /**
   * Matches audio/genres/<segment>/members. Segment 3 is not checked for digits here.
   */
  public static boolean isGenresMembers(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return isMediaContent(uri)
        && isVolumeSegment(segments)
        && hasSegmentEquals(segments, 1, "audio")
        && hasSegmentEquals(segments, 2, "genres")
        && hasSegmentEquals(segments, 4, "members");
  }

  /**
   * Matches any audio/playlists path, including member lists.
   */
  public static boolean isPlaylists(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return isMediaContent(uri)
        && isVolumeSegment(segments)
        && hasSegmentEquals(segments, 1, "audio")
        && hasSegmentEquals(segments, 2, "playlists");
  }

  /**
   * For example external/audio/playlists/7 gives true because segment 3 is digits.
   */
  public static boolean isPlaylist(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return isPlaylists(uri)
        && hasDigitsSegment(segments, 3);
  }

  /**
   * Returns 0 unless isPlaylist holds, so Long.parseLong only sees a digits-only segment.
   */
  public static long getPlaylistId(@NonNull Uri uri) {
    return isPlaylist(uri) ? Long.parseLong(uri.getPathSegments().get(3)) : 0;
  }

  /**
   * Same shape as isGenresMembers, but under playlists.
   */
  public static boolean isPlaylistsMembers(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return isMediaContent(uri)
        && isVolumeSegment(segments)
        && hasSegmentEquals(segments, 1, "audio")
        && hasSegmentEquals(segments, 2, "playlists")
        && hasSegmentEquals(segments, 4, "members");
  }

  /**
   * Excludes artists/<id>/albums, which isAlbums claims instead.
   */
  public static boolean isArtists(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return isMediaContent(uri)
        && isVolumeSegment(segments)
        && hasSegmentEquals(segments, 1, "audio")
        && hasSegmentEquals(segments, 2, "artists")
        && !hasSegmentEquals(segments, 4, "albums");
  }

  /**
   * For example external/audio/artists/5 gives true.
   */
  public static boolean isArtist(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return isArtists(uri)
        && hasDigitsSegment(segments, 3);
  }

  /**
   * Returns 0 unless isArtist holds.
   */
  public static long getArtistId(@NonNull Uri uri) {
    return isArtist(uri) ? Long.parseLong(uri.getPathSegments().get(3)) : 0;
  }

  /**
   * Accepts audio/albums/... and an artist's album list at audio/artists/<id>/albums.
   */
  public static boolean isAlbums(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return isMediaContent(uri)
        && isVolumeSegment(segments)
        && hasSegmentEquals(segments, 1, "audio")
        && (hasSegmentEquals(segments, 2, "albums") || hasSegmentEquals(segments, 2, "artists") && hasSegmentEquals(segments, 4, "albums"));
  }

  /**
   * Requires "albums" at index 2, so artists/5/albums/9 is not a single album. getItemType reports
   * it as "albums".
   */
  public static boolean isAlbum(@NonNull Uri uri) {
    List<String> segments = uri.getPathSegments();
    return isAlbums(uri)
        && hasSegmentEquals(segments, 2, "albums")
        && hasDigitsSegment(segments, 3);
  }

  /**
   * Returns 0 unless isAlbum holds, so the artist-scoped album path gives 0.
   */
  public static long getAlbumId(@NonNull Uri uri) {
    return isAlbum(uri) ? Long.parseLong(uri.getPathSegments().get(3)) : 0;
  }

  /**
   * Each of these private builders appends the id to the external-volume collection URI. Items
   * built here therefore always point at the external volume, whichever volume the cursor came
   * from.
   */
  private static Uri getAlbumUri(long albumId) {
    return MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI.buildUpon()
        .appendPath(String.valueOf(albumId))
        .build();
  }

  private static Uri getArtistUri(long artistId) {
    return MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI.buildUpon()
        .appendPath(String.valueOf(artistId))
        .build();
  }

  private static Uri getGenreUri(long genreId) {
    return MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI.buildUpon()
        .appendPath(String.valueOf(genreId))
        .build();
  }

  private static Uri getPlaylistUri(long playlistId) {
    return MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI.buildUpon()
        .appendPath(String.valueOf(playlistId))
        .build();
  }

  @NonNull
  private static Uri getTrackUri(long audioId) {
    return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon()
        .appendPath(String.valueOf(audioId))
        .build();
  }

  /**
   * The media id is the album content URI as a string, so getItemType on that URI gives "album".
   * FLAG_BROWSABLE marks the item as having children rather than being playable. When the cursor
   * has no _ID, the id is 0 and both URIs end in /0.
   */
  @NonNull
  public static MediaBrowserCompat.MediaItem getMediaItemFromAlbum(@Nullable Cursor cursor) {
    Bundle extras = buildAlbumBundle(cursor);
    String title = extras.getString(MediaStore.Audio.AlbumColumns.ALBUM);
    String subtitle = extras.getString(MediaStore.Audio.AlbumColumns.ARTIST);
    Uri mediaUri = getAlbumUri(extras.getLong(MediaStore.Audio.Albums._ID));
    Uri iconUri = getAlbumArtUri(extras.getLong(MediaStore.Audio.Albums._ID));
    MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
        .setMediaId(mediaUri.toString())
        .setTitle(title)
        .setSubtitle(subtitle)
        .setMediaUri(mediaUri)
        .setIconUri(iconUri)
        .setExtras(extras)
        .build();
    return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
  }

  /**
   * Keys are the MediaStore column names, so later readers look values up by the same constants.
   * Each CursorUtils call passes 0 or null as its fallback value. The capacity of 9 matches the
   * nine entries written.
   */
  @NonNull
  private static Bundle buildAlbumBundle(@Nullable Cursor cursor) {
    Bundle extras = new Bundle(9);
    extras.putLong(MediaStore.Audio.Albums._ID,
        CursorUtils.getLong(cursor, MediaStore.Audio.Albums._ID, 0));
    extras.putString(MediaStore.Audio.AlbumColumns.ALBUM,
        CursorUtils.getString(cursor, MediaStore.Audio.AlbumColumns.ALBUM, null));
    extras.putString(MediaStore.Audio.AlbumColumns.ALBUM_ART,
        CursorUtils.getString(cursor, MediaStore.Audio.AlbumColumns.ALBUM_ART, null));
    extras.putInt(MediaStore.Audio.AlbumColumns.ALBUM_ID,
        CursorUtils.getInt(cursor, MediaStore.Audio.AlbumColumns.ALBUM_ID, 0));
    extras.putString(MediaStore.Audio.AlbumColumns.ARTIST,
        CursorUtils.getString(cursor, MediaStore.Audio.AlbumColumns.ARTIST, null));
    extras.putInt(MediaStore.Audio.AlbumColumns.LAST_YEAR,
        CursorUtils.getInt(cursor, MediaStore.Audio.AlbumColumns.LAST_YEAR, 0));
    extras.putInt(MediaStore.Audio.AlbumColumns.FIRST_YEAR,
        CursorUtils.getInt(cursor, MediaStore.Audio.AlbumColumns.FIRST_YEAR, 0));
    extras.putInt(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS,
        CursorUtils.getInt(cursor, MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS, 0));
    extras.putInt(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS_FOR_ARTIST,
        CursorUtils.getInt(cursor, MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS_FOR_ARTIST, 0));
    return extras;
  }

  /**
   * Artists get only a title, with no subtitle or icon.
   */
  @NonNull
  public static MediaBrowserCompat.MediaItem getMediaItemFromArtist(@Nullable Cursor cursor) {
    Bundle extras = buildArtistBundle(cursor);
    String title = extras.getString(MediaStore.Audio.ArtistColumns.ARTIST);
    Uri mediaUri = getArtistUri(extras.getLong(MediaStore.Audio.Artists._ID));
    MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
        .setMediaId(mediaUri.toString())
        .setTitle(title)
        .setMediaUri(mediaUri)
        .setExtras(extras)
        .build();
    return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
  }

  /**
   * Four entries, matching the capacity.
   */
  @NonNull
  private static Bundle buildArtistBundle(@Nullable Cursor cursor) {
    Bundle extras = new Bundle(4);
    extras.putLong(MediaStore.Audio.Artists._ID,
        CursorUtils.getLong(cursor, MediaStore.Audio.Artists._ID, 0));
    extras.putString(MediaStore.Audio.ArtistColumns.ARTIST,
        CursorUtils.getString(cursor, MediaStore.Audio.ArtistColumns.ARTIST, null));
    extras.putInt(MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS,
        CursorUtils.getInt(cursor, MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS, 0));
    extras.putInt(MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS,
        CursorUtils.getInt(cursor, MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS, 0));
    return extras;
  }

  /**
   * The media id is the genre content URI, which getItemType reports as "genre".
   */
  @NonNull
  public static MediaBrowserCompat.MediaItem getMediaItemFromGenre(@Nullable Cursor cursor) {
    Bundle extras = buildGenreBundle(cursor);
    String title = extras.getString(MediaStore.Audio.GenresColumns.NAME);
    Uri mediaUri = getGenreUri(extras.getLong(MediaStore.Audio.Genres._ID));
    MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
        .setMediaId(mediaUri.toString())
        .setTitle(title)
        .setMediaUri(mediaUri)
        .setExtras(extras)
        .build();
    return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
  }

  /**
   * Only the id and name are copied.
   */
  @NonNull
  private static Bundle buildGenreBundle(@Nullable Cursor cursor) {
    Bundle extras = new Bundle(2);
    extras.putLong(MediaStore.Audio.Genres._ID,
        CursorUtils.getLong(cursor, MediaStore.Audio.Genres._ID, 0));
    extras.putString(MediaStore.Audio.GenresColumns.NAME,
        CursorUtils.getString(cursor, MediaStore.Audio.GenresColumns.NAME, null));
    return extras;
  }

  /**
   * The media id is the playlist content URI, which getItemType reports as "playlist".
   */
  @NonNull
  public static MediaBrowserCompat.MediaItem getMediaItemFromPlaylist(@Nullable Cursor cursor) {
    Bundle extras = buildPlaylistBundle(cursor);
    String title = extras.getString(MediaStore.Audio.PlaylistsColumns.NAME);
    Uri mediaUri = getPlaylistUri(extras.getLong(MediaStore.Audio.Playlists._ID));
    MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
        .setMediaId(mediaUri.toString())
        .setTitle(title)
        .setMediaUri(mediaUri)
        .setExtras(extras)
        .build();
    return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
  }

  /**
   * Five entries, matching the capacity. DATA holds the playlist's stored path.
   */
  @NonNull
  private static Bundle buildPlaylistBundle(@Nullable Cursor cursor) {
    Bundle extras = new Bundle(5);
    extras.putLong(MediaStore.Audio.Playlists._ID,
        CursorUtils.getLong(cursor, MediaStore.Audio.Playlists._ID, 0));
    extras.putString(MediaStore.Audio.PlaylistsColumns.DATA,
        CursorUtils.getString(cursor, MediaStore.Audio.PlaylistsColumns.DATA, null));
    extras.putLong(MediaStore.Audio.PlaylistsColumns.DATE_ADDED,
        CursorUtils.getLong(cursor, MediaStore.Audio.PlaylistsColumns.DATE_ADDED, 0));
    extras.putLong(MediaStore.Audio.PlaylistsColumns.DATE_MODIFIED,
        CursorUtils.getLong(cursor, MediaStore.Audio.PlaylistsColumns.DATE_MODIFIED, 0));
    extras.putString(MediaStore.Audio.PlaylistsColumns.NAME,
        CursorUtils.getString(cursor, MediaStore.Audio.PlaylistsColumns.NAME, null));
    return extras;
  }

  /**
   * The media id is the track content URI, while the media URI is a file URI built from the DATA
   * path, so the two differ in form. FLAG_PLAYABLE marks this as the only playable item type built
   * here.
   */
  @NonNull
  public static MediaBrowserCompat.MediaItem getMediaItemFromTrack(@Nullable Cursor cursor) {
    Bundle extras = buildTrackBundle(cursor);
    String title = extras.getString(MediaStore.Audio.AudioColumns.TITLE);

    String artist = extras.getString(MediaStore.Audio.AudioColumns.ARTIST);
    String album = extras.getString(MediaStore.Audio.AudioColumns.ALBUM);
    // Artist "A" with album "B" gives "A - B"; an empty or null album gives just "A". A null
    // artist becomes the text "null" through string concatenation.
    String subtitle = artist + (TextUtils.isEmpty(album) ? "" : " - " + album);

    String mediaId = getTrackUri(extras.getLong(MediaStore.Audio.AudioColumns._ID)).toString();
    // Bundle.getString with a default returns that default when DATA was stored as null.
    Uri mediaUri = Uri.fromFile(new File(extras.getString(MediaStore.Audio.AudioColumns.DATA, "")));
    Uri iconUri = getAlbumArtUri(extras.getLong(MediaStore.Audio.AudioColumns.ALBUM_ID));
    MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
        .setMediaId(mediaId)
        .setTitle(title)
        .setSubtitle(subtitle)
        .setMediaUri(mediaUri)
        .setIconUri(iconUri)
        .setExtras(extras)
        .build();
    return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
  }

  /**
   * Gives NO_INDEX for a null cursor without touching it.
   */
  public static int getColumnIndex(@Nullable Cursor cursor, @NonNull String columnName) {
    return cursor != null
        ? cursor.getColumnIndex(columnName)
        : MediaStoreUtils.NO_INDEX;
  }

  /**
   * Sixteen entries, matching the capacity. The track id comes from the first column present: a
   * column named audio_id, then Playlists.Members.AUDIO_ID, then _ID. Rows that expose the track
   * id under an audio id column, such as playlist member rows, still store it under _ID here.
   */
  @NonNull
  private static Bundle buildTrackBundle(@Nullable Cursor cursor) {
    Bundle extras = new Bundle(16);

    if (getColumnIndex(cursor, "audio_id") != MediaStoreUtils.NO_INDEX) {
      extras.putLong(MediaStore.Audio.Media._ID,
          CursorUtils.getLong(cursor, "audio_id", 0));
    } else if (getColumnIndex(cursor, MediaStore.Audio.Playlists.Members.AUDIO_ID) != MediaStoreUtils.NO_INDEX) {
      extras.putLong(MediaStore.Audio.Media._ID,
          CursorUtils.getLong(cursor, MediaStore.Audio.Playlists.Members.AUDIO_ID, 0));
    } else {
      extras.putLong(MediaStore.Audio.Media._ID,
          CursorUtils.getLong(cursor, MediaStore.Audio.Media._ID, 0));
    }
    extras.putString(MediaStore.Audio.Media.DATA,
        CursorUtils.getString(cursor, MediaStore.Audio.Media.DATA, null));
    extras.putLong(MediaStore.Audio.Media.DATE_ADDED,
        CursorUtils.getLong(cursor, MediaStore.Audio.Media.DATE_ADDED, 0));
    extras.putLong(MediaStore.Audio.Media.DATE_MODIFIED,
        CursorUtils.getLong(cursor, MediaStore.Audio.Media.DATE_MODIFIED, 0));
    extras.putString(MediaStore.Audio.Media.DISPLAY_NAME,
        CursorUtils.getString(cursor, MediaStore.Audio.Media.DISPLAY_NAME, null));
    extras.putString(MediaStore.Audio.Media.MIME_TYPE,
        CursorUtils.getString(cursor, MediaStore.Audio.Media.MIME_TYPE, null));
    extras.putLong(MediaStore.Audio.Media.SIZE,
        CursorUtils.getLong(cursor, MediaStore.Audio.Media.SIZE, 0));

    // These are the keys getMediaItemFromTrack and getMetadata read back: title, album, album id,
    // artist and duration.
    extras.putString(MediaStore.Audio.Media.TITLE,
        CursorUtils.getString(cursor, MediaStore.Audio.Media.TITLE, null));
    extras.putString(MediaStore.Audio.Media.ALBUM,
        CursorUtils.getString(cursor, MediaStore.Audio.Media.ALBUM, null));
    extras.putLong(MediaStore.Audio.Media.ALBUM_ID,
        CursorUtils.getLong(cursor, MediaStore.Audio.Media.ALBUM_ID, 0));
    extras.putString(MediaStore.Audio.Media.ARTIST,
        CursorUtils.getString(cursor, MediaStore.Audio.Media.ARTIST, null));
    extras.putLong(MediaStore.Audio.Media.ARTIST_ID,
        CursorUtils.getLong(cursor, MediaStore.Audio.Media.ARTIST_ID, 0));
    extras.putString(MediaStore.Audio.Media.COMPOSER,
        CursorUtils.getString(cursor, MediaStore.Audio.Media.COMPOSER, null));
    extras.putLong(MediaStore.Audio.Media.DURATION,
        CursorUtils.getLong(cursor, MediaStore.Audio.Media.DURATION, 0));
    extras.putInt(MediaStore.Audio.Media.TRACK,
        CursorUtils.getInt(cursor, MediaStore.Audio.Media.TRACK, 0));
    extras.putInt(MediaStore.Audio.Media.YEAR,
        CursorUtils.getInt(cursor, MediaStore.Audio.Media.YEAR, 0));
    return extras;
  }

  /**
   * Extras fall back to Bundle.EMPTY, so the artist and album lookups give null and the duration
   * gives 0 instead of failing on a null Bundle.
   */
  @NonNull
  public static MediaMetadataCompat getMetadata(@NonNull MediaDescriptionCompat description) {
    CharSequence title = description.getTitle();
    // A null icon URI stays null. Otherwise the function turns it into text, and the cast is
    // needed because Function.apply returns Object.
    CharSequence iconUri = (CharSequence) Optional.ofNullable(description.getIconUri())
        .map(UriStringFunction.getInstance())
        .orElse(null);
    CharSequence mediaUri = (CharSequence) Optional.ofNullable(description.getMediaUri())
        .map(UriStringFunctionAlt.getInstance())
        .orElse(null);
    Bundle extras = description.getExtras() != null ? description.getExtras() : Bundle.EMPTY;
    String artist = extras.getString(MediaStore.Audio.AudioColumns.ARTIST);
    String album = extras.getString(MediaStore.Audio.AudioColumns.ALBUM);
    // getLong gives 0 when the key is missing, so descriptions without a duration report 0.
    Long duration = extras.getLong(MediaStore.Audio.AudioColumns.DURATION);
    return new MediaMetadataCompat.Builder()
        .putText(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId())
        .putText(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, mediaUri)
        .putText(MediaMetadataCompat.METADATA_KEY_TITLE, title)
        .putText(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, iconUri)
        .putText(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
        .putText(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
        .build();
  }
}
