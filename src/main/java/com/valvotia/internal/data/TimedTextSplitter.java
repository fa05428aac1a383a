/*
 * Splits a TimedText the way String.split splits a String, producing pieces through subTimedText
 * so each piece keeps its karaoke timing. fastSplit handles a delimiter that is a single literal
 * character, either a plain character or a backslash-escaped regex metacharacter, by scanning with
 * indexOf. For any other delimiter it returns null, and split then falls back to matching with the
 * Pattern. maxSplit follows the String.split rules: a positive value caps the number of pieces,
 * zero drops trailing empty pieces, and a negative value keeps all pieces.
 */
package com.valvotia.internal.data;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class for {@link TimedText}.
 * 
 */
public class TimedTextSplitter {
    private TimedTextSplitter() {
    }

    public static TimedText[] fastSplit(String delim, TimedText input, int maxSplit) {
        int delimLength = delim.length();
        char delimChar;

        if (delimLength == 1) {
            char ch = delim.charAt(0);
            // A lone regex metacharacter would not match itself literally, so such a delimiter is
            // sent to the Pattern path.
            if ("\\?*+[](){}^$.|".indexOf(ch) == -1) {
                delimChar = ch;
            } else {
                return null;
            }
        } else if (delimLength == 2 && delim.charAt(0) == '\\') {
            char ch = delim.charAt(1);
            if ("\\?*+[](){}^$.|".indexOf(ch) != -1) {
                delimChar = ch;
            } else {
                return null;
            }
        } else {
            return null;
        }

        if (input.isEmpty()) {
            return new TimedText[] { TimedText.EMPTY };
        }
        int i = 0;
        int splitCount = 0;
        while (true) {
            // Only a positive maxSplit can stop the count early, because splitCount + 1 is never
            // zero or negative.
            if (splitCount + 1 == maxSplit) {
                break;
            }

            int index = input.indexOf(delimChar, i);

            if (index == -1) {
                break;
            }

            splitCount++;
            i = index + 1;
        }
        int matchEnd = input.length();
        // Trailing delimiters are trimmed only when the text ends with a delimiter. For example,
        // "a,b,," has length 5 and splitCount 3; i backs off to 3, splitCount becomes 1, and the
        // result is "a", "b".
        if (maxSplit == 0 && i == matchEnd) {
            // If every character is a delimiter, zero mode leaves no pieces at all.
            if (splitCount == matchEnd) {
                return TimedText.EMPTY_ARRAY;
            }

            // drop trailing delimiters
            do {
                i--;
            } while (input.charAt(i - 1) == delimChar);

            splitCount -= input.length() - i;
            matchEnd = i;
        }

        TimedText[] array = new TimedText[splitCount + 1];
        int beginIndex = 0;
        int end;
        for (i = 0; i != splitCount; i++) {
            end = input.indexOf(delimChar, beginIndex);
            array[i] = input.subTimedText(beginIndex, end);
            beginIndex = end + 1;
        }
        array[splitCount] = input.subTimedText(beginIndex, matchEnd);
        return array;
    }

    public static TimedText[] split(Pattern p, String delim, TimedText input, int maxSplit) {
        TimedText array[] = fastSplit(delim, input, maxSplit);
        if (array != null) {
            return array;
        }
        if (input.isEmpty()) {
            return new TimedText[] { TimedText.EMPTY };
        }
        ArrayList<TimedText> list = new ArrayList<TimedText>();
        Matcher m = p.matcher(input);
        int i = 0;
        int matchLimit = maxSplit;
        // Each match ends one piece. With a positive limit, matching stops once limit - 1 pieces
        // exist, so the last piece holds the rest of the text.
        while (list.size() + 1 != matchLimit && m.find()) {
            list.add(input.subTimedText(i, m.start()));
            i = m.end();
        }
        return finishSplit(list, input, i, maxSplit);
    }

    private static TimedText[] finishSplit(List<TimedText> list, TimedText input, int i,
            int maxSplit) {
        // The remaining text becomes the last piece. If nothing remains, a nonzero maxSplit adds
        // an empty piece, while zero removes any trailing empty pieces.
        if (i < input.length()) {
            list.add(input.subTimedText(i));
        } else if (maxSplit != 0) {
            list.add(input.subTimedText(input.length(), input.length()));
        } else {
            int j;
            for (j = list.size() - 1; j >= 0; j--) {
                if (!list.get(j).isEmpty()) {
                    break;
                }
            }
            for (i = list.size() - 1; i > j; i--) {
                list.remove(i);
            }
        }
        return list.toArray(new TimedText[list.size()]);
    }

}
