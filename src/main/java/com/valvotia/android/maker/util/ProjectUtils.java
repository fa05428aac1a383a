package com.valvotia.android.maker.util;

import android.content.UriMatcher;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;

import com.valvotia.android.maker.data.project.model.Context;
import com.valvotia.android.maker.data.project.model.Copyright;
import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.android.maker.data.project.model.Product;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.data.project.model.Pronunciation;
import com.valvotia.internal.common.unicode.CodePointSequence;
import com.valvotia.internal.common.unicode.EastAsianWidth;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.common.util.Texts;
import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextBuilder;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * This class provides project related utility.
 */
public class ProjectUtils {

    public static final String AUTHORITY = "valvotia.com";

    public static final String SCHEME = "valvotia";

    /**
     * Matches authority valvotia.com with exactly one path segment after project, returning code
     * 0. UriMatcher ignores the scheme, so isProject checks the scheme separately.
     */
    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "project/*", 0);
    }

    private ProjectUtils() {
        throw new Error();
    }

    /**
     * Must equal the literal first segment of the matcher pattern, or Uris built by getUri stop
     * being recognised by isProject.
     */
    @NonNull
    public static final String PATH = "project";

    @NonNull
    public static final Uri CONTENT_URI = new Uri.Builder()
            .scheme(SCHEME)
            .authority(AUTHORITY)
            .appendPath(PATH)
            .build();

    @NonNull
    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.valvotia.project";

    @NonNull
    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.valvotia.project";

    public static boolean isProject(@NonNull final Uri uri) {
        return SCHEME.equals(uri.getScheme()) && uriMatcher.match(uri) == 0;
    }

    @NonNull
    public static Uri getUri(@NonNull final String id) {
        return CONTENT_URI.buildUpon().appendEncodedPath(id).build();
    }

    @NonNull
    public static String getId(@NonNull final Uri uri) {
        // Takes the decoded last path segment of any Uri without checking isProject. CONTENT_URI
        // itself yields project, and a Uri with no path yields null.
        return uri.getLastPathSegment();
    }

    /**
     * Generate an unique identification.
     *
     * @return Unique identification of {@link String} type.
     */
    @NonNull
    public static String generateUniqueId() {
        // Returns a random version 4 UUID in its 36-character text form, so clashes are improbable
        // but not checked.
        return UUID.randomUUID().toString();
    }

    /**
     * Compose a project with basic properties.
     *
     * @param title Title of the project.
     * @return New project.
     */
    @NonNull
    public static Project compose(@NonNull final String title) {
        // Giving each part a fresh empty object lets callers read and set fields of a new project
        // without null checks.
        final Project project = new Project();
        project.setId(generateUniqueId());
        project.setName(title);
        project.setContext(new Context());
        project.setMusic(new Music());
        project.setProduct(new Product());
        project.setPronunciation(new Pronunciation());
        project.setCopyright(new Copyright());
        project.setLyrics(new Lyrics());
        return project;
    }

    /**
     * Compose a project with basic properties with its music's metadata.
     *
     * @param metadata Metadata of the music.
     * @return New project.
     */
    @NonNull
    public static Project compose(@NonNull final MediaMetadataCompat metadata) {
        // The metadata title names the project and, through setMetadata, also becomes the music
        // title.
        final Project project = compose(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        setMetadata(project.getMusic(), metadata);
        return project;
    }

    public static void setMetadata(@NonNull final Music music,
            @NonNull final MediaMetadataCompat metadata) {
        // MediaMetadataCompat returns null for absent string keys and 0 for absent long keys, so
        // those become the field values. Existing values in music are overwritten either way.
        music.setUri(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        music.setTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        music.setArtist(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        music.setDuration(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        music.setAlbum(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        music.setAlbumArtist(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST));
        music.setComposer(metadata.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER));
        music.setWriter(metadata.getString(MediaMetadataCompat.METADATA_KEY_WRITER));
        music.setGenre(metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE));
        music.setDuration(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        music.setAlbum(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        music.setAlbumArtist(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST));
        music.setWriter(metadata.getString(MediaMetadataCompat.METADATA_KEY_WRITER));
        music.setComposer(metadata.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER));
        music.setGenre(metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE));
        music.setYear(metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR));
        music.setTrack(metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER));
        music.setDisc(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER));
        music.setImage(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI));
    }

    @Nullable
    public static String ensureNullIfEmpty(@Nullable final CharSequence charSequence) {
        // Null input yields null. Otherwise the value is kept only if the predicate accepts it,
        // and is then converted to a String.
        return (String) Optional.ofNullable(charSequence)
                .filter(ProjectCharSequencePredicate.getInstance())
                .map(CharSequenceToStringFunction.getInstance())
                .orElse(null);
    }

    /* Predicate body used by ensureNullIfEmpty(CharSequence) */
    static boolean isNotEmpty(final CharSequence sequence) {
        // Length alone decides, so a string of spaces counts as not empty.
        return sequence.length() > 0;
    }

    /* Predicate body used by ensureNullIfZero(Integer) */
    static boolean isNonZeroInteger(final Integer integer) {
        // Unboxes, so a null argument throws NullPointerException. 0 gives false, and any other
        // value, negative included, gives true.
        return integer.intValue() != 0;
    }

    @Nullable
    public static Integer ensureNullIfZero(@Nullable final Integer integer) {
        // Same pattern as ensureNullIfEmpty: null stays null, and a present value is returned only
        // when the predicate accepts it, with no conversion.
        return (Integer) Optional.ofNullable(integer)
                .filter(ProjectIntegerPredicate.getInstance())
                .orElse(null);
    }

    /* Predicate body used by ensureNullIfZero(Long) */
    static boolean isNonZeroLong(final Long l) {
        // 0L gives false, and a null argument throws NullPointerException on unboxing.
        return l.longValue() != 0L;
    }

    @Nullable
    public static Long ensureNullIfZero(@Nullable final Long l) {
        return (Long) Optional.ofNullable(l)
                .filter(ProjectLongPredicate.getInstance())
                .orElse(null);
    }

    @NonNull
    public static TimedText getTimedText(@NonNull final Project project) {
        // A project without lyrics is handled by the Lyrics overload, which then yields
        // TimedText.EMPTY.
        return getTimedText(project.getLyrics());
    }

    @NonNull
    public static TimedText getTimedText(@Nullable final Lyrics lyrics) {
        return getTimedText(lyrics == null ? null : lyrics.getText(),
                            lyrics == null ? null : lyrics.getKaraokes());
    }

    @NonNull
    public static TimedText getTimedText(@Nullable final String text,
                                         @Nullable final String karaokes) {
        final Optional<String> textOpt = Optional.ofNullable(text);
        final Optional<List<TimedText.Karaoke>> karaokeListOpt =
                Optional.ofNullable(karaokes)
                .map(KaraokeListDecoder.getInstance())
                .filter(ProjectListPredicate.getInstance());
        // Timings are used only when text is present and the decoded list is non-empty; otherwise
        // the text alone is parsed. So karaokes that decode to an empty list, or that come without
        // text, are dropped, and no text at all gives TimedText.EMPTY.
        return textOpt.isPresent() && karaokeListOpt.isPresent() ?
               new TimedText(textOpt.get(), karaokeListOpt.get()) :
               getTimedText(textOpt.orElse(null));
    }

    /* Predicate body used for the decoded karaoke list in getTimedText(String, String) */
    static boolean isNotEmptyList(final List<?> list) {
        return !list.isEmpty();
    }

    @NonNull
    public static TimedText getTimedText(@Nullable final String text) {
        // Null returns the shared TimedText.EMPTY constant, while any other text, even empty, goes
        // through a new builder on each call.
        return text == null ? TimedText.EMPTY :
            new TimedTextBuilder().lenient().append(text).decompose().empties().toTimedText();
    }

    @NonNull
    public static TimedText mergeTimedText(@NonNull final Project project,
                                           @NonNull final String text) {
        // The project's current lyrics and timings, rebuilt by getTimedText, are the base that the
        // new text is merged into.
        return mergeTimedText(getTimedText(project), text);
    }

    @NonNull
    public static TimedText mergeTimedText(@NonNull final TimedText timedText,
                                           @NonNull final String text) {
        // The builder starts from the existing timed text, and MERGE_STRATEGY decides how timings
        // are interpolated around inserted, deleted and replaced text. The same decompose and
        // empties steps as getTimedText(String) follow.
        return new TimedTextBuilder(timedText).lenient().setStrategy(MERGE_STRATEGY)
                                              .merge(text).decompose().empties().toTimedText();
    }

    /**
     * <p>Merge strategy between original text and the updated text to be merged.</p>
     */
    public static final TimedTextBuilder.Strategy MERGE_STRATEGY =
            new TimedTextBuilder.Strategy() {
                // All three edit kinds answer LOOK_AHEAD, so changing one of these methods alters
                // only that kind of edit during mergeTimedText.
                @Override
                public TimedTextBuilder.Interpolation onInsert() {
                    return TimedTextBuilder.Interpolation.LOOK_AHEAD;
                }
                @Override
                public TimedTextBuilder.Interpolation onDelete() {
                    return TimedTextBuilder.Interpolation.LOOK_AHEAD;
                }
                @Override
                public TimedTextBuilder.Interpolation onReplace() {
                    return TimedTextBuilder.Interpolation.LOOK_AHEAD;
                }
            };

    /**
     * Get the progress percentage of the project.
     *
     * <p>The progress is the number of lines before the first line whose time is 0, divided by
     * the total number of lines, then rounded down. If there is no such line, the progress is
     * 100. A progress below 1 is reported as 1 as long as at least one line is done.</p>
     *
     * @param timedText Contents of the project to calculate the progress from.
     * @return Progress percentage.
     */
    public static int progress(@Nullable final TimedText timedText) {

        /* Corner cases */
        if (timedText == null || timedText.isEmpty() || timedText.getKaraokeList().isEmpty()) {
            // This check runs before the zero-time search, so text with no timings reports 0
            // rather than the 100 the no-zero-line rule would give.
            return 0;
        }

        /* Obtain the first line whose time is 0 */
        final int lineEndIdx = timedText.findFirstZeroTimeLine();

        /* Number of lines before the first zero time line, or all lines if there is none */
        final int lineEndWithoutZero = lineEndIdx < 0 ? Strings.countMatches(timedText, '\n') + 1 :
                                       lineEndIdx;

        /* Total number of lines */
        final int lineEndWithZero = Strings.countMatches(timedText, '\n') + 1;

        /* Calculate percentage and round down to be integer */
        final double percentage = Math.floor(lineEndWithoutZero * 100 / lineEndWithZero);

        // The division is integer division, done before Math.floor. For example, 3 of 10 lines
        // gives 30, and 1 of 300 gives 0, which is raised to 1 because a line is done. 0 done
        // lines give 0, and no zero-time line gives 100.
        return percentage < 1 ? (lineEndWithoutZero > 0 ? 1 : 0) : (int) percentage;
    }

    public static final Function<String, String> CLEAN_WRAP =
            Functions.compose()
                     .apply(ProjectStringFunction.getInstance())
                     .apply(TextCleaner.getInstance());

    public static final Texts.CharacterWidthMeasure UNICODE_MEASURE =
            ProjectCharacterWidthMeasure.getInstance();

    /**
     * Measure the display width of the code points from {@code start} to {@code end}; wide
     * characters take two columns, ambiguous ones depend on {@link #charWidth(int)}.
     */
    static int measureWidth(final CodePointSequence sequence, final int start, final int end) {
        // Counts from start inclusive to end exclusive, so a start at or past end gives 0.
        int width = 0;
        for (int i = start; i < end; i++) {
            final int codePoint = sequence.codePointAt(i);
            // For example, a is narrow and counts 1 while the wide hiragana あ counts 2, so a
            // string of both measures 3.
            switch (EastAsianWidth.from(codePoint)) {
                case HALF_WIDTH:
                case NARROW:
                case NEUTRAL:
                    width++;
                    break;
                case FULL_WIDTH:
                case WIDE:
                    width += 2;
                    break;
                // Ambiguous code points are settled by charWidth: § (U+00A7) counts 1, and Greek α
                // (U+03B1) counts 2.
                case AMBIGUOUS:
                    width += charWidth(codePoint);
                    break;
                default:
                    break;
            }
        }
        return width;
    }

    static int charWidth(final int codePoint) {
        // Code points up to 0xff count as one column, and all higher ones as two.
        return codePoint <= 0xff ? 1 : 2;
    }

    /* Wraps the text at 32 columns, used by CLEAN_WRAP */
    static String wrap(final String text) {
        return Texts.wrap(text, 32, UNICODE_MEASURE);
    }

    public static String pretty(final String text) {
        // Replacing each newline with ¶ keeps the length, so character offsets into the original
        // text still point at the same characters.
        return text == null ? null : text.replace('\n', '¶');
    }

    public static String pretty(final TimedText timedText) {
        // The karaoke offsets index this pretty form directly, which works because pretty(String)
        // keeps the length. An entry from 0 to 2 timed 1000 to 2500 ms prints as
        // ("ab":[0,2],[0:01.000,0:02.500]).
        final String text = pretty(timedText.toString());
        final StringBuilder sb = new StringBuilder().append('[');
        final List<TimedText.Karaoke> karaokeList = timedText.getKaraokeList();
        final int karaokeListSize = karaokeList.size();
        for (int i = 0; i < karaokeListSize; i++) {
            final TimedText.Karaoke k = karaokeList.get(i);
            sb.append('(')
              .append('\"').append(text.substring(k.startChar, k.endChar)).append('\"')
              .append(':')
              .append('[').append(k.startChar).append(',').append(k.endChar).append(']')
              .append(',')
              .append('[')
                .append(formatTime(k.startTime, true))
                .append(',')
                .append(formatTime(k.endTime, true))
            .append(']')
            .append(')');
            if (i < karaokeListSize - 1) {
                sb.append(',').append(' ');
            }
        }
        return sb.append(']').toString();
    }

    /**
     * Every formatTime call shares this builder, and the Formatter writes into it, which is why
     * formatTime is synchronized and clears the builder first.
     */
    private static final StringBuilder builder = new StringBuilder();
    private static final Formatter formatter = new Formatter(builder, Locale.getDefault());
    private static final Object[] formatArgs = new Object[6];

    private static synchronized String formatTime(final long time, final boolean hasMillis) {
        final long milliseconds = time % 1000;
        final long seconds = time / 1000;
        final String pattern;
        if (hasMillis) {
            // Below one hour, minutes are shown without hours; these are total minutes, which are
            // then always under 60.
            if (seconds < 3600) {
                pattern = "%2$d:%5$02d.%6$03d";
            } else {
                // For example, 3725500 ms gives 3725 seconds and 500 ms, so hours 1, minutes 62 %
                // 60 = 2 and seconds 5, printing 1:02:05.500.
                pattern = "%1$d:%3$02d:%5$02d.%6$03d";
            }
        } else {
            if (seconds < 3600) {
                pattern = "%2$d:%5$02d";
            } else {
                pattern = "%1$d:%3$02d:%5$02d";
            }
        }

        // Without this reset each result would include every earlier one, since the Formatter
        // appends.
        builder.setLength(0);
        formatArgs[0] = seconds / 3600;
        formatArgs[1] = seconds / 60;
        formatArgs[2] = (seconds / 60) % 60;
        formatArgs[3] = seconds;
        formatArgs[4] = seconds % 60;
        formatArgs[5] = milliseconds;
        // toString copies the builder's content into a new String, so reusing the builder on the
        // next call leaves this result unchanged.
        return formatter.format(pattern, formatArgs).toString();
    }

}
