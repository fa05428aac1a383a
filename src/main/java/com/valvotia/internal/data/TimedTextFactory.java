/*
 * Builds TimedText values from plain strings, MSY binary data, WSY XML and JSON, turns a TimedText
 * back into JSON, and converts karaoke lists to and from a compact hex string. Each parser yields
 * the full text plus a list of Karaoke entries, each covering a character range [startChar,
 * endChar) with a start and end time. Lines are joined with '\n', and the MSY, WSY and JSON
 * readers give that newline its own karaoke entry whose start and end times are equal. toJson
 * splits the text on '\n' into per-line word lists, and fromJson rebuilds one text from such
 * lists. Parse failures are reported as TimedTextFactoryException.
 */
package com.valvotia.internal.data;

import com.valvotia.internal.common.util.Conditions;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.common.xml.SimpleSaxParser;
import com.valvotia.internal.data.TimedText.Karaoke;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A collection of factory methods for {@link TimedText}.
 * 
 */
public final class TimedTextFactory {
    private TimedTextFactory() {
    }

    /**
     * Returns an instance of {@link TimedText} as a plain text.
     */
    public static TimedText fromText(String string) throws TimedTextFactoryException {
        // Null input is rejected with an exception here, whereas both fromJson overloads return
        // null for null input.
        if (Conditions.isNull(string)) {
            throw new TimedTextFactoryException("null");
        }
        return new TimedText(string, Collections.<Karaoke> emptyList());
    }

    /**
     * Returns an instance of {@link TimedText} parsed from the MSY binary {@code data}.
     */
    public static TimedText fromMsy(byte[] data) throws TimedTextFactoryException {
        SpMsyDataCtrl msy = new SpMsyDataCtrl();
        // A nonzero result from parse means failure; on success lyrics and times are read as
        // parallel arrays holding one start time per lyric line.
        if (msy.parse(data) != 0) {
            throw new TimedTextFactoryException("invalid data");
        }
        String[] lyrics = msy.getLyrics();
        int[] times = msy.getTimes();
        assert lyrics.length == times.length;
        // Taking the minimum keeps the loop inside both arrays even when assertions are disabled
        // and the lengths differ.
        int n = Math.min(lyrics.length, times.length);

        int offset = 0;
        List<Karaoke> karaokes = new ArrayList<Karaoke>(n);
        for (int i = 0; i < n; ++i) {
            boolean isLast = (i == n - 1);
            int size = lyrics[i].length();
            // Each line runs from its own time until the next line's time, and the last line runs
            // until Integer.MAX_VALUE. For lyrics {"ab","c"} and times {100,500} this yields
            // (0,2,100,500), then the newline (2,3,500,500), then (3,4,500,MAX).
            karaokes.add(new Karaoke(offset, offset + size, times[i], isLast ? Integer.MAX_VALUE
                    : times[i + 1]));
            offset += size;
            if (!isLast) {
                // Adds a one-character entry for the '\n' that join inserts between lines,
                // starting and ending at the next line's time. The ++offset step keeps the
                // character offsets aligned with the joined text.
                karaokes.add(new Karaoke(offset, ++offset, times[i + 1], times[i + 1]));
            }
        }
        // Join puts exactly one character between lines, which is the single step the loop added
        // to offset for each newline entry.
        return new TimedText(Strings.join('\n', lyrics), karaokes);
    }

    /**
     * Returns an instance of {@link TimedText} parsed from {@code xml}, which must be a valid WSY.
     */
    public static TimedText fromWsy(String xml) throws TimedTextFactoryException {
        WsyParser parser = new WsyParser();
        try {
            // Parsing drives the WsyParser callbacks, which fill its text buffer and karaoke list
            // as a side effect; both are read only after parsing returns.
            parser.parse(xml);
            return new TimedText(parser.text.toString(), parser.karaokes);
        } catch (XmlPullParserException e) {
            throw new TimedTextFactoryException(e);
        } catch (IOException e) {
            throw new TimedTextFactoryException(e);
        }
    }

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Writes hex digits least significant first, so 0x1a2 becomes "2a1;". Zero needs its own
     * branch because the loop would emit no digits for it.
     */
    private static void appendHex(final StringBuilder builder, int x) {
        if (x == 0) {
            builder.append("0;");
        } else {
            while (x != 0) {
                builder.append(HEX_DIGITS[x & 0xF]);
                // The unsigned shift lets a negative value end after eight digits instead of
                // looping forever.
                x >>>= 4;
            }
            builder.append(";");
        }
    }

    /**
     * Each entry becomes four ';'-terminated fields in the order startChar, endChar, startTime,
     * endTime, with no separator between entries. decodeKaraokeList reads the fields back in
     * groups of four.
     */
    public static String encodeKaraokeList(List<Karaoke> karaokes) {
        if (Conditions.isNullOrEmpty(karaokes)) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        for (Karaoke entry : karaokes) {
            appendHex(builder, entry.startChar);
            appendHex(builder, entry.endChar);
            appendHex(builder, entry.startTime);
            appendHex(builder, entry.endTime);
        }
        return builder.toString();
    }

    /**
     * Retrieves a hexadecimal value which is suffixed by ";".<br>
     * Format of {@code s} is {@code xxxx;}.
     * 
     * @return {@code [parsed value as a 32-bit signed integer, index of the character just after ';' ]}
     */
    private static int[] parseHexField(String s, int start) {
        final int length = s.length();
        int value = 0;
        // Digits are read low nibble first to mirror appendHex. For example, "2a1;" gives 2 + (10
        // << 4) + (1 << 8) = 418, which is 0x1a2.
        for (int shift = 0, i = start; i < length; ++i, shift += 4) {
            final char c = s.charAt(i);
            if (c == ';') {
                return new int[] { value, i + 1 };
            } else if ('0' <= c && c <= '9') {
                value += (c - '0') << shift;
            } else if ('a' <= c && c <= 'f') {
                value += (10 + (c - 'a')) << shift;
            } else {
                // Any character other than a lowercase hex digit or ';' ends the field as invalid.
                break;
            }
        }
        // Without a terminating ';' the value is -1 and the returned position is the end of the
        // string.
        return new int[] { -1, length };
    }

    public static List<Karaoke> decodeKaraokeList(String dstHex) {
        if (Conditions.isNullOrEmpty(dstHex)) {
            return Collections.emptyList();
        }
        final List<Karaoke> entries = new ArrayList<Karaoke>();
        final int length = dstHex.length();
        int offset = 0;
        while (offset < length) {
            final int[] values = new int[4];
            for (int i = 0; i < values.length; ++i) {
                int[] tmp = parseHexField(dstHex, offset);
                // An invalid or unterminated field stops decoding. The entries completed so far
                // are returned, and the partly read group is dropped.
                if (tmp[0] < 0) {
                    return entries;
                }
                values[i] = tmp[0];
                offset = tmp[1];
            }
            entries.add(new Karaoke(values[0], values[1], values[2], values[3]));
        }
        return entries;
    }

    /**
     * Builds JSONObject which containing following values.<br>
     * <ul>
     * <li>type : "3"</li>
     * <li>lines : Multidimensional Array
     * <ul>
     * <li>time : The start time of this line</li>
     * <li>words : Multidimensional Array
     * <ul>
     * <li>string : Characters of lyrics to be sung</li>
     * <li>start : The start time of the word</li>
     * <li>end : The end time of the word</li>
     * </ul>
     * </li>
     * </ul>
     * </li>
     * </ul>
     * Returns {@code null} if {@code lyricsText} is {@code null}.
     */
    @SneakyThrows
    public static JSONObject toJson(TimedText lyricsText) {
        JSONObject json = null;
        if (lyricsText != null) {
            json = new JSONObject();
            json.put("type", "3");
            JSONArray lines = new JSONArray();
            int lineNum = 0;
            // The limit of -1 keeps trailing empty lines, so the JSON has one line object for each
            // line of the text, including empty ones.
            for (TimedText line : lyricsText.split("\n", -1)) {
                JSONObject lineJson = new JSONObject();
                JSONArray words = new JSONArray();
                List<Karaoke> karaokes = line.getKaraokeList();
                // A line without karaoke still receives one empty word, so every line has at least
                // one word. That word is timed at the end of the previous line's last word, or at
                // 0 on the first line.
                if (karaokes.isEmpty()) {
                    // がっつりダミー
                    JSONObject word = new JSONObject();
                    int time = 0;
                    if (lineNum > 0) {
                        // 直前の行から引用する
                        JSONArray prevWords = lines.getJSONObject(lineNum - 1).getJSONArray(
                                "words");
                        // The previous line is guaranteed to have at least one word by this same
                        // rule, so taking its last word never reads an empty array.
                        time = prevWords.getJSONObject(prevWords.length() - 1).getInt("end");
                    }
                    word.put("string", "").put("start", time).put("end", time);
                    words.put(word);
                } else {
                    for (Karaoke karaoke : karaokes) {
                        JSONObject word = new JSONObject();
                        word.put("string", line.substring(karaoke.startChar, karaoke.endChar))
                                .put("start", karaoke.startTime).put("end", karaoke.endTime);
                        words.put(word);
                    }
                }
                lineJson.put("words", words);
                // The line's time is the start of its first word, and the rule above guarantees
                // that a first word exists.
                lineJson.put("time", ((JSONObject) words.get(0)).getInt("start"));
                lines.put(lineJson);
                ++lineNum;
            }
            json.put("lines", lines);
        }
        return json;
    }

    /**
     * Parses lyrics JSONObject and retrieves the contents as a {@link TimedText} object
     * <ul>
     * <li>lines : Multidimensional Array
     * <ul>
     * <li>words : Multidimensional Array
     * <ul>
     * <li>string : Characters of lyrics to be sung</li>
     * <li>start : The start time of the word</li>
     * <li>end : The end time of the word</li>
     * </ul>
     * </li>
     * </ul>
     * </li>
     * </ul>
     * @param json lyrics JSON object
     * @return {@link TimedText} object
     * @throws TimedTextFactoryException If a parsing error occurs
     */
    public static TimedText fromJson(JSONObject json) throws TimedTextFactoryException {
        if (json == null) {
            return null;
        }
        // An object with no keys maps to the empty text, while a null object maps to null.
        if (json.length() == 0) {
            return TimedText.EMPTY;
        }
        try {
            // Missing or mistyped entries fall back to the opt* defaults: an empty string and time
            // 0 for a word, or a skipped line or word.
            final TimedTextBuilder lyricsBuilder = new TimedTextBuilder().lenient();
            JSONArray lines = json.optJSONArray("lines");
            if (Conditions.nonNull(lines)) {
                final int numLines = lines.length();
                for (int lineIndex = 0; lineIndex < numLines; ++lineIndex) {
                    JSONObject line = lines.optJSONObject(lineIndex);
                    if (Conditions.nonNull(line)) {
                        JSONArray words = line.optJSONArray("words");
                        if (Conditions.nonNull(words)) {
                            final int numWords = words.length();
                            for (int wordIndex = 0; wordIndex < numWords; ++wordIndex) {
                                JSONObject word = words.optJSONObject(wordIndex);
                                if (Conditions.nonNull(word)) {
                                    lyricsBuilder.append(word.optString("string"),
                                            word.optInt("start"), word.optInt("end"));
                                }
                            }
                        }
                    }
                    // After every line except the last, a newline is appended that starts and ends
                    // at the end time of the last karaoke, matching the newline entries produced
                    // by the MSY and WSY readers. If lastKaraoke returns null, no newline is
                    // added.
                    final boolean isLast = lineIndex == numLines - 1;
                    if (!isLast) {
                        Karaoke karaoke = lyricsBuilder.lastKaraoke();
                        if (Conditions.nonNull(karaoke)) {
                            lyricsBuilder.append(Strings.LF, karaoke.endTime, karaoke.endTime);
                        }
                    }
                }
            }
            return lyricsBuilder.toTimedText();
        } catch (ClassCastException e) {
            throw new TimedTextFactoryException(e);
        }
    }

    /**
     * SneakyThrows lets a JSONException from the tokenizer propagate without being wrapped. The
     * cast below throws ClassCastException when the top-level value is not an object, for example
     * an array.
     */
    @SneakyThrows
    public static TimedText fromJson(String lyrics) throws TimedTextFactoryException {
        if (Conditions.isNull(lyrics)) {
            return null;
        }
        if (lyrics.isEmpty()) {
            return TimedText.EMPTY;
        }
        Object value = new JSONTokener(lyrics).nextValue();
        return fromJson((JSONObject) value);
    }

    /**
     * Accumulates text and karaokes across callbacks. A wordstring start tag marks the word's
     * first character, its text is appended, and the closing word tag records the entry using the
     * most recent starttime and endtime values.
     */
    private static class WsyParser extends SimpleSaxParser {
        private final StringBuilder text = new StringBuilder();
        private final List<Karaoke> karaokes = new ArrayList<Karaoke>();
        /**
         * lineNum holds the line count read from the linenum element, and i counts the line end
         * tags seen so far.
         */
        private int lineNum = 0;
        private int i = 0;
        private int startChar = 0;
        private int endChar = 0;
        private int startTime = 0;
        private int endTime = 0;

        @Override
        protected boolean onStartTag(String name) throws IOException {
            if ("wordstring".equals(name)) {
                startChar = text.length();
                return true;
            }
            return false;
        }

        @Override
        protected boolean onText(String name, String text) throws IOException {
            if ("starttime".equals(name)) {
                startTime = Strings.toInteger(text);
            } else if ("endtime".equals(name)) {
                endTime = Strings.toInteger(text);
            } else if ("wordstring".equals(name)) {
                this.text.append(text);
            } else if ("linenum".equals(name)) {
                lineNum = Strings.toInteger(text);
            } else {
                return false;
            }
            return true;
        }

        @Override
        protected boolean onEndTag(String name) throws IOException {
            if ("line".equals(name)) {
                // A newline is inserted after every line except the last declared one. If linenum
                // is absent or zero, lineNum stays 0 and no newlines are added.
                if (i < lineNum - 1) {
                    startChar = text.length();
                    text.append('\n');
                    endChar = text.length();
                    // Setting the start time to the previous word's end time gives the newline
                    // entry a zero duration.
                    startTime = endTime;
                    addKaraoke();
                }
                i++;
            } else if ("word".equals(name)) {
                // The word's range ends at the current text length, so it covers only the
                // wordstring text appended since its start tag.
                endChar = text.length();
                addKaraoke();
            } else {
                return false;
            }
            return true;
        }

        private void addKaraoke() {
            Karaoke karaoke = new Karaoke(startChar, endChar, startTime, endTime);
            karaokes.add(karaoke);
        }
    }
}
