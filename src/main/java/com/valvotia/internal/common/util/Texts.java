/*
 * Measures and reshapes text for fixed-width display, counting width in columns through a
 * CharacterWidthMeasure. COUNTER_MEASURE gives each code point one column, while UNICODE_MEASURE
 * uses East Asian Width classes so wide characters take two. clean turns every line break into
 * '\n' and strips control characters; wrap splits only on '\n' and breaks any line wider than the
 * limit at spaces, or inside a word wider than the whole limit. formatByteSize separately renders
 * a byte count with a decimal or binary prefix.
 */
package com.valvotia.internal.common.util;

import com.valvotia.internal.common.unicode.CodePointSequence;
import com.valvotia.internal.common.unicode.EastAsianWidth;

public class Texts {
    /**
     * Column counts that the measures below add up: one for a narrow character, two for a wide
     * one.
     */
    public static final int WIDTH_NARROW = 1;
    public static final int WIDTH_WIDE = 2;
    /**
     * Gives every code point in [begin, end) one column whatever its script, so begin 2 and end 5
     * measure 3; wrap uses it when given a null measure.
     */
    public static final CharacterWidthMeasure COUNTER_MEASURE = new CharacterWidthMeasure() {
        @Override
        public int measure(CodePointSequence cps, int begin, int end) {
            Preconditions.requireNonNull(cps);
            Preconditions.requireWithinBounds(begin, end, cps.length());

            return (end - begin) * WIDTH_NARROW;
        }
    };
    /**
     * Sums a width per code point: half-width, narrow and neutral add 1, full-width and wide add
     * 2, and ambiguous defers to codePointWidth. E.g. two narrow letters and one wide character
     * measure 1 + 1 + 2 = 4.
     */
    public static final CharacterWidthMeasure UNICODE_MEASURE = new CharacterWidthMeasure() {
        @Override
        public int measure(CodePointSequence cps, int begin, int end) {
            Preconditions.requireNonNull(cps);
            Preconditions.requireWithinBounds(begin, end, cps.length());

            int w = 0;

            for (int i = begin; i < end; i++) {
                int cp = cps.codePointAt(i);

                switch (EastAsianWidth.from(cp)) {
                    case HALF_WIDTH:
                    case NARROW:
                    case NEUTRAL: {
                        w += WIDTH_NARROW;
                        break;
                    }

                    case FULL_WIDTH:
                    case WIDE: {
                        w += WIDTH_WIDE;
                        break;
                    }

                    case AMBIGUOUS: {
                        w += codePointWidth(cp);
                        break;
                    }
                }
            }
            return w;
        }
    };

    private Texts() {
    }

    /**
     * Returns null for null. Otherwise every '\r' and every "\r\n" becomes a single '\n', other
     * whitespace becomes a space, and remaining ISO control characters are deleted. E.g.
     * "a\r\nb\tc" becomes "a\nb c".
     */
    public static String clean(String str) {
        if (str == null) {
            return null;
        } else {
            StringBuffer sb = new StringBuffer(str);

            for (int i = 0; i < sb.length(); i++) {
                char c = sb.charAt(i);

                if (c == '\r') {
                    sb.setCharAt(i, '\n');

                    // Dropping the following '\n' turns a CRLF pair into one break rather than
                    // two; the bound check covers a '\r' at the very end.
                    if (i < sb.length() - 1 && sb.charAt(i + 1) == '\n') {
                        sb.deleteCharAt(i + 1);
                    }
                } else if (c != '\n' && c != ' ') {
                    // Whitespace is tested before control, so control characters that are also
                    // whitespace, such as tab, become spaces instead of being deleted.
                    if (Character.isWhitespace(c)) {
                        sb.setCharAt(i, ' ');
                    } else if (Character.isISOControl(c)) {
                        sb.deleteCharAt(i);
                        // Deletion shifts the next character into index i, so the loop steps back
                        // to examine it.
                        i--;
                    }
                }
            }

            return sb.toString();
        }
    }

    /**
     * Null text returns null, a width below 1 is raised to 1, and a null measure falls back to
     * COUNTER_MEASURE. Each '\n'-separated line is trimmed, then copied whole if it fits and
     * rebuilt word by word if it does not.
     */
    public static String wrap(String str, int width, CharacterWidthMeasure measure) {
        if (str == null) {
            return null;
        } else {
            if (width < 1) {
                width = 1;
            }

            if (measure == null) {
                measure = COUNTER_MEASURE;
            }

            String[] lines = Strings.split(str, '\n', 0);
            StringBuilder sb = new StringBuilder(str.length() + (lines.length * 2));

            for (int i = 0; i < lines.length; i++) {
                String line = lines[i].trim();
                CodePointSequence cps = new CodePointSequence(line);
                int left;

                // E.g. width 10 and "hello big world" (15 columns): hello leaves 5, a space leaves
                // 4, big leaves 1, a space leaves 0, and world no longer fits, giving "hello
                // big\nworld".
                if (measure.measure(cps, 0, cps.length()) > width) {
                    String[] words = Strings.split(line, ' ', 0);
                    // left counts the free columns on the current output line and restarts at
                    // width for each source line, so a line's first word never takes the new-line
                    // branch below.
                    left = width;

                    for (int j = 0; j < words.length; j++) {
                        String word = words[j];
                        CodePointSequence seq2 = new CodePointSequence(word);
                        int fragLength = measure.measure(seq2, 0, seq2.length());

                        // A word wider than the whole width is split by code point, starting on
                        // the current line. E.g. width 3 and "abcdefg" at the start of a line
                        // gives "abc\ndef\ng".
                        if (fragLength > width) {
                            for (int k = 0; k < seq2.length(); k++) {
                                int cp = seq2.codePointAt(k);
                                int charLength = measure.measure(seq2, k, k + 1);

                                if (charLength > left) {
                                    sb.append('\n');
                                    // The character that opens the new line is charged at once;
                                    // one wider than width drives left negative, so the next
                                    // character also starts a new line.
                                    left = width - charLength;
                                } else {
                                    left -= charLength;
                                }

                                sb.appendCodePoint(cp);
                            }
                        } else if (fragLength > left) {
                            // The space appended after the previous word becomes the break, so
                            // lines do not end in a space; if left had reached 0, no space was
                            // added and '\n' is appended instead.
                            if (sb.charAt(sb.length() - 1) == ' ') {
                                sb.setCharAt(sb.length() - 1, '\n');
                            } else {
                                sb.append('\n');
                            }

                            sb.append(word);
                            left = width - fragLength;
                        } else {
                            sb.append(word);
                            left -= fragLength;
                        }

                        // No separator goes after the last word or onto a full line; a full line
                        // gets its break from the next word.
                        if (j < words.length - 1 && left > 0) {
                            sb.append(' ');
                            left--;
                        }
                    }
                } else {
                    sb.append(line);
                }

                // The last line gets a trailing '\n' only when it is non-empty after trimming.
                if (i < lines.length - 1) {
                    sb.append('\n');
                } else if (line != null && line.length() > 0) {
                    sb.append('\n');
                }
            }

            return sb.toString();
        }
    }

    // Ambiguous-width code points beyond Latin-1 count as wide, except for these categories
    private static int codePointWidth(int cp) {
        // An ambiguous code point at or below 0xFF measures 1 whatever its general category.
        if (cp <= 0xFF) {
            return WIDTH_NARROW;
        } else {
            switch (Character.getType(cp)) {
                case Character.MODIFIER_LETTER:
                case Character.DASH_PUNCTUATION:
                case Character.CURRENCY_SYMBOL:
                case Character.MODIFIER_SYMBOL:
                case Character.INITIAL_QUOTE_PUNCTUATION:
                case Character.FINAL_QUOTE_PUNCTUATION:
                    return WIDTH_NARROW;
                default:
                    return WIDTH_WIDE;
            }
        }
    }

    /**
     * Counts below the unit, negative ones included, print as plain bytes; larger ones get one
     * decimal and a prefix based on 1000 when si is true and on 1024 with an "i" suffix otherwise.
     */
    public static String formatByteSize(long size, boolean si) {
        int unit = si ? 1000 : 1024;

        if (size < unit) {
            return size + " B";
        }

        // The exponent is the truncated logarithm in base unit. E.g. 1536 with si false gives a
        // ratio of about 1.06, so exp is 1 and the prefix is "Ki", and 1536 / 1024 prints "1.5
        // KiB".
        int exp = (int) (Math.log(size) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        // String.format uses the default locale, so the decimal separator can differ from '.'.
        return String.format("%.1f %sB", size / Math.pow(unit, exp), pre);
    }

    /**
     * Returns the column width of the code points in [beginIndex, endIndex) of seq; wrap measures
     * whole lines, words and single code points with it.
     */
    public static interface CharacterWidthMeasure {
        int measure(CodePointSequence seq, int beginIndex, int endIndex);
    }
}
