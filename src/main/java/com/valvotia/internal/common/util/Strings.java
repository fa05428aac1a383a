/*
 * Static string helpers: lenient parsing of numbers and charset names with a fallback default, hex
 * encoding of bytes, extracting or removing supplementary characters through one precompiled
 * pattern, splitting on a single char, joining with a separator, and counting a char within a
 * range. The parse, hex, split, join and count helpers treat null or empty input as a normal case
 * rather than an error.
 */
package com.valvotia.internal.common.util;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Strings {
  public final static String EMPTY = "";
  public final static String LF = String.valueOf('\n');
  public final static String CR = String.valueOf('\r');
  public final static String SP = String.valueOf(' ');

  private final static char[] UPPER_HEX_DIGITS = "0123456789ABCDEF".toCharArray();
  private final static char[] LOWER_HEX_DIGITS = "0123456789abcdef".toCharArray();
  /**
   * Character class spanning U+10000 to U+10FFFF, the code points that UTF-16 writes as surrogate
   * pairs; Java regex matches these as whole code points rather than single chars.
   */
  private final static String SURROGATE_PAIR_REGEX = new StringBuilder()
      .append("(?:[")
      .appendCodePoint(Character.toCodePoint(Character.MIN_HIGH_SURROGATE, Character.MIN_LOW_SURROGATE))
      .append("-")
      .appendCodePoint(Character.toCodePoint(Character.MAX_HIGH_SURROGATE, Character.MAX_LOW_SURROGATE))
      .append("])")
      .toString();
  private final static Pattern SURROGATE_PAIR_PATTERN = Pattern.compile(SURROGATE_PAIR_REGEX);

  private Strings() { }

  public static short toShort(String string) {
    return toShort(string, (short) 0);
  }

  /**
   * Returns def for null, empty or unparsable input, including out-of-range values that parseShort
   * rejects.
   */
  public static short toShort(String string,
      short def) {
    short ret = def;
    if (null != string && 0 != string.length()) {
      try {
        ret = Short.parseShort(string);
      } catch (NumberFormatException exc) {
        // Not a number
      }
    }
    return ret;
  }

  public static int toInteger(String string) {
    return toInteger(string, 0);
  }

  public static int toInteger(String string,
      int def) {
    int ret = def;
    if (null != string && 0 != string.length()) {
      try {
        ret = Integer.parseInt(string);
      } catch (NumberFormatException exc) {
        // Not a number
      }
    }
    return ret;
  }

  public static long toLong(String string) {
    return toLong(string, 0L);
  }

  public static long toLong(String string,
      long def) {
    long ret = def;
    if (null != string && 0 != string.length()) {
      try {
        ret = Long.parseLong(string);
      } catch (NumberFormatException exc) {
        // Not a number
      }
    }
    return ret;
  }

  public static float toFloat(String string) {
    return toFloat(string, 0.f);
  }

  /**
   * Float.parseFloat accepts forms such as "1e3" and "NaN" that the integer parsers reject.
   */
  public static float toFloat(String string,
      float def) {
    float ret = def;
    if (null != string && 0 != string.length()) {
      try {
        ret = Float.parseFloat(string);
      } catch (NumberFormatException exc) {
        // Not a number
      }
    }
    return ret;
  }

  public static double toDouble(String string) {
    return toDouble(string, 0.0);
  }

  public static double toDouble(String string,
      double def) {
    double ret = def;
    if (null != string && 0 != string.length()) {
      try {
        ret = Double.parseDouble(string);
      } catch (NumberFormatException exc) {
        // Not a number
      }
    }
    return ret;
  }

  public static Charset toCharset(String string) {
    return toCharset(string, null);
  }

  /**
   * Unknown or illegal names fall back to def, and with the one-argument form def is null.
   */
  public static Charset toCharset(String string,
      Charset def) {
    Charset ret = def;
    if (null != string && 0 != string.length()) {
      try {
        ret = Charset.forName(string);
      } catch (IllegalCharsetNameException | UnsupportedCharsetException exc) {
        // Not a charset name
      }
    }
    return ret;
  }

  public static String bytesToHex(byte[] bytes) {
    return bytesToHex(bytes, false);
  }

  /**
   * Each byte becomes two digits, high nibble first. Example: bytes {0x0A, -1} give "0aff" in
   * lowercase.
   */
  public static String bytesToHex(byte[] bytes,
      boolean upperCase) {
    String ret = Strings.EMPTY;
    if (null != bytes && 0 != bytes.length) {
      char[] digits = upperCase ? UPPER_HEX_DIGITS : LOWER_HEX_DIGITS;
      char[] chars = new char[bytes.length * 2];
      for (int i = 0; i < bytes.length; ++i) {
        // Masking with 0xff undoes sign extension, so -1 becomes 255 and both nibble lookups stay
        // within 0..15.
        int value = bytes[i] & 0xff;
        chars[i * 2 + 0] = digits[value >>> 4];
        chars[i * 2 + 1] = digits[value & 0xf];
      }
      ret = new String(chars);
    }
    return ret;
  }

  /**
   * Drops each supplementary character, while lone surrogates do not match and remain.
   */
  public static CharSequence removeSurrogatePairs(CharSequence string) {
    return SURROGATE_PAIR_PATTERN.matcher(string).replaceAll(Strings.EMPTY);
  }

  /**
   * Concatenates every supplementary character in order and drops everything else.
   */
  public static CharSequence getSurrogatePairs(CharSequence string) {
    Matcher matcher = SURROGATE_PAIR_PATTERN.matcher(string);
    StringBuilder builder = new StringBuilder();
    while (matcher.find()) {
      builder.append(matcher.group());
    }
    return builder.toString();
  }

  public static String[] split(String string) {
    return split(string, '\n', 0);
  }

  public static String[] split(String string, int limit) {
    return split(string, '\n', limit);
  }

  /**
   * Splits on delimiter into at most limit parts when limit is positive, while a limit of 0 or
   * below means no cap. Unlike String.split, empty parts are kept, trailing ones included.
   * Example: "a\nb\nc" with limit 2 gives ["a", "b\nc"], and "a\n" with limit 0 gives ["a", ""].
   */
  public static String[] split(String string,
      char delimiter,
      int limit) {
    String[] ret;
    if (null == string || 0 == string.length()) {
      // Null and empty input both give one empty part, never an empty array.
      ret = new String[] { Strings.EMPTY };
    } else {
      int count = 0;
      // The first pass counts the delimiters to cut at and stops once limit - 1 are found; count +
      // 1 never equals a limit of 0 or below.
      for (int i = 0; count + 1 != limit; ++count) {
        i = string.indexOf(delimiter, i);
        if (-1 == i) {
          break;
        }
        ++i;
      }
      ret = new String[count + 1];
      int j = 0;
      // The second pass cuts count parts, each ending at a delimiter, and the rest of the string,
      // delimiters included, becomes the last part.
      for (int i = 0; i != count; ++i) {
        int next = string.indexOf(delimiter, j);
        ret[i] = string.substring(j, next);
        j = next + 1;
      }
      ret[count] = string.substring(j, string.length());
    }
    return ret;
  }

  /**
   * A null array gives null and an empty one gives "", while null elements appear as "null"
   * through StringBuilder.append.
   */
  public static <T> String join(char separator,
      T[] objects) {
    String ret;
    if (null == objects) {
      ret = null;
    } else if (0 == objects.length) {
      ret = Strings.EMPTY;
    } else {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < objects.length; ++i) {
        if (i > 0) {
          builder.append(separator);
        }
        builder.append(objects[i]);
      }
      ret = builder.toString();
    }
    return ret;
  }

  public static <T> String join(String separator,
      T[] objects) {
    String ret;
    if (null == objects) {
      ret = null;
    } else if (0 == objects.length) {
      ret = Strings.EMPTY;
    } else {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < objects.length; ++i) {
        if (i > 0) {
          builder.append(separator);
        }
        builder.append(objects[i]);
      }
      ret = builder.toString();
    }
    return ret;
  }

  /**
   * Same null and empty rules as the array forms; the isFirst flag puts the separator only between
   * elements because a Collection has no index.
   */
  public static <T> String join(char separator,
      Collection<T> objects) {
    String ret;
    if (null == objects) {
      ret = null;
    } else if (0 == objects.size()) {
      ret = Strings.EMPTY;
    } else {
      StringBuilder builder = new StringBuilder();
      boolean isFirst = true;
      for (T object : objects) {
        if (isFirst) {
          isFirst = false;
        } else {
          builder.append(separator);
        }
        builder.append(object);
      }
      ret = builder.toString();
    }
    return ret;
  }

  public static <T> String join(String separator,
      Collection<T> objects) {
    String ret;
    if (null == objects) {
      ret = null;
    } else if (0 == objects.size()) {
      ret = Strings.EMPTY;
    } else {
      StringBuilder builder = new StringBuilder();
      boolean isFirst = true;
      for (T object : objects) {
        if (isFirst) {
          isFirst = false;
        } else {
          builder.append(separator);
        }
        builder.append(object);
      }
      ret = builder.toString();
    }
    return ret;
  }

  /**
   * Clamps the range to the sequence, so out-of-range bounds count only the overlapping part and a
   * reversed range counts 0. Example: counting 'X' in "aXbX" from -3 to 99 gives 2.
   */
  public static int countMatches(CharSequence cs,
      int fromIndex,
      int toIndex,
      char match) {
    int ret = 0;
    if (null != cs && 0 != cs.length()) {
      int i = Math.max(fromIndex, 0), e = Math.min(toIndex, cs.length());
      for (; i < e; ++i) {
        if (match == cs.charAt(i)) {
          ++ret;
        }
      }
    }
    return ret;
  }

  public static int countMatches(CharSequence cs,
      char match) {
    int ret = 0;
    if (null != cs && 0 != cs.length()) {
      ret = countMatches(cs, 0, cs.length(), match);
    }
    return ret;
  }
}
