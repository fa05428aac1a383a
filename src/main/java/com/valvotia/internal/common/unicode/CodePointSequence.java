/*
 * Holds a string as an array of Unicode code points, with a parallel array giving the UTF-16 char
 * index where each code point starts. Instances are built from a String (decoded pair by pair),
 * from an int array (offsets derived from each code point's char count), by copying, or by
 * concatenation. Indexing, search and slicing then work on code point positions rather than chars.
 * The String form and hash code are cached lazily in two mutable fields, while both arrays are
 * never written after construction.
 */
package com.valvotia.internal.common.unicode;

import com.valvotia.internal.common.util.Preconditions;
import com.valvotia.internal.common.util.Strings;

import java.util.Arrays;

public class CodePointSequence {
  /**
   * Serves as both arrays for the instances built from nothing, from an empty string or from a
   * zero count, which works because no method writes into the arrays.
   */
  private static final int[] EMPTY_CODE_POINTS = new int[0];

  private final int[] codePoints;
  /**
   * charIndices[i] is the UTF-16 index of codePoints[i] within toString(), and it always has the
   * same length as codePoints.
   */
  private final int[] charIndices;
  /**
   * Cached UTF-16 form, which stays null until toString builds it for instances not made from a
   * String.
   */
  private String string;

  /**
   * Cached hash of codePoints, where 0 means not yet computed, so a sequence whose real hash is 0
   * recomputes it on every call.
   */
  private int hash;

  /**
   * Works in two passes: the first counts well-formed high/low pairs to size the arrays exactly,
   * and the second fills them. Example: "a" followed by U+1F600 is 3 chars holding one pair,
   * giving codePoints [0x61, 0x1F600] and charIndices [0, 1].
   */
  private static Decoded decode(String string) {
    int length = string.length();
    int numPairs = 0;
    for (int i = 1; i < length; ++i) {
      if (Character.isSurrogatePair(string.charAt(i - 1), string.charAt(i))) {
        ++numPairs;
        // Skips the low half so it cannot start another pair, matching how the second loop
        // consumes two chars per pair.
        ++i;
      }
    }

    int index = 0;
    Decoded ret = new Decoded();
    ret.codePoints = new int[length - numPairs];
    ret.charIndices = new int[length - numPairs];
    for (int i = 0; i < length;) {
      char c0 = string.charAt(i);
      char c1;
      if (Character.isHighSurrogate(c0) && (i + 1) < length
          && Character.isLowSurrogate(c1 = string.charAt(i + 1))) {
        ret.charIndices[index] = i;
        ret.codePoints[index++] = Character.toCodePoint(c0, c1);
        ++i;
      } else {
        ret.charIndices[index] = i;
        // A lone surrogate or ordinary char becomes a code point of its own, one char wide.
        ret.codePoints[index++] = c0;
      }
      ++i;
    }
    return ret;
  }

  /**
   * Returns the first index in [fromIndex, toIndex) that holds codePoint, or -1.
   */
  private static int searchForward(int[] codePoints,
      int codePoint,
      int fromIndex,
      int toIndex) {
    Preconditions.requireNonNull(codePoints);
    Preconditions.requireWithinBounds(fromIndex, toIndex, codePoints.length);
    for (int i = fromIndex; i < toIndex; ++i) {
      if (codePoints[i] == codePoint) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Scans [fromIndex, toIndex) from the high end, so it returns the last match or -1.
   */
  private static int searchBackward(int[] codePoints,
      int codePoint,
      int fromIndex,
      int toIndex) {
    Preconditions.requireNonNull(codePoints);
    Preconditions.requireWithinBounds(fromIndex, toIndex, codePoints.length);
    for (int i = toIndex - 1; i >= fromIndex; --i) {
      if (codePoints[i] == codePoint) {
        return i;
      }
    }
    return -1;
  }

  public static CodePointSequence valueOf(String string) {
    // Maps null to null instead of throwing as the String constructor does.
    return null == string ? null : new CodePointSequence(string);
  }

  /**
   * Takes the given arrays without copying them.
   */
  private CodePointSequence(int[] codePoints,
      int[] charIndices) {
    this.codePoints = codePoints;
    this.charIndices = charIndices;
  }

  public CodePointSequence() {
    this(EMPTY_CODE_POINTS, EMPTY_CODE_POINTS);
  }

  /**
   * Deep copies both arrays and carries over the cached string and hash, which match because the
   * contents are equal.
   */
  public CodePointSequence(CodePointSequence seq) {
    Preconditions.requireNonNull(seq);
    codePoints = new int[seq.codePoints.length];
    System.arraycopy(seq.codePoints, 0, codePoints, 0, seq.codePoints.length);
    charIndices = new int[seq.charIndices.length];
    System.arraycopy(seq.charIndices, 0, charIndices, 0, seq.charIndices.length);

    string = seq.string;
    hash = seq.hash;
  }

  public CodePointSequence(String string) {
    Preconditions.requireNonNull(string);
    if (0 == string.length()) {
      codePoints = charIndices = EMPTY_CODE_POINTS;
    } else {
      Decoded decoded = decode(string);
      codePoints = decoded.codePoints;
      charIndices = decoded.charIndices;
    }
    this.string = string;
  }

  /**
   * Derives char offsets by adding up each code point's char count. Example: [0x41, 0x1F600, 0x42]
   * gives charIndices [0, 1, 3], since U+1F600 takes two chars.
   */
  public CodePointSequence(int[] codePoints,
      int offset,
      int count) {
    Preconditions.requireNonNull(codePoints);
    Preconditions.requireWithinBounds(offset, offset + count, codePoints.length);

    if (0 < count) {
      this.codePoints = new int[count];
      System.arraycopy(codePoints, offset, this.codePoints, 0, count);
      this.charIndices = new int[count];
      for (int i = 0, j = 0; i < count; ++i, ++j) {
        this.charIndices[i] = j;
        // j moves by charCount - 1 here and by one more in the loop header, so a supplementary
        // code point advances it by two.
        j += Character.charCount(this.codePoints[i]) - 1;
      }
    } else {
      this.codePoints = charIndices = EMPTY_CODE_POINTS;
    }
  }

  @Override
  public boolean equals(Object o) {
    boolean ret = false;
    if (o instanceof CodePointSequence) {
      if (this == o) {
        ret = true;
      } else {
        CodePointSequence seq = (CodePointSequence) o;
        // Differing hashes rule out equality before the full array comparison; only code points
        // are compared, never the cached string.
        if (hashCode() == seq.hashCode()) {
          ret = Arrays.equals(codePoints, seq.codePoints);
        }
      }
    }
    return ret;
  }

  @Override
  public int hashCode() {
    int ret = 0;
    // Empty sequences hash to 0 without touching the cache.
    if (0 != codePoints.length) {
      if (0 == hash) {
        hash = Arrays.hashCode(codePoints);
      }
      ret = hash;
    }
    return ret;
  }

  @Override
  public String toString() {
    String ret = Strings.EMPTY;
    // Empty sequences return the shared empty constant; otherwise the string is built once from
    // the code points and then cached.
    if (0 != codePoints.length) {
      if (null == string) {
        string = new String(codePoints, 0, codePoints.length);
      }
      ret = string;
    }
    return ret;
  }

  public int length() {
    return codePoints.length;
  }

  public boolean isEmpty() {
    return 0 == codePoints.length;
  }

  public int codePointAt(int index) {
    Preconditions.requireWithinBounds(index, codePoints.length);
    return codePoints[index];
  }

  public char[] charArrayAt(int index) {
    return Character.toChars(codePointAt(index));
  }

  public String stringAt(int index) {
    return new String(charArrayAt(index));
  }

  public int indexOf(int codePoint) {
    return searchForward(codePoints, codePoint, 0, codePoints.length);
  }

  public int indexOf(int codePoint, int fromIndex) {
    return searchForward(codePoints, codePoint, fromIndex, codePoints.length);
  }

  public int lastIndexOf(int codePoint) {
    return searchBackward(codePoints, codePoint, 0, codePoints.length);
  }

  /**
   * Searches backward from the end of the sequence down to fromIndex.
   */
  public int lastIndexOf(int codePoint, int fromIndex) {
    return searchBackward(codePoints, codePoint, fromIndex, codePoints.length);
  }

  public int[] subCodePointArray(int fromIndex, int toIndex) {
    Preconditions.requireWithinBounds(fromIndex, toIndex, codePoints.length);
    int[] ret = new int[toIndex - fromIndex];
    System.arraycopy(codePoints, fromIndex, ret, 0, ret.length);
    return ret;
  }

  public CodePointSequence subSequence(int fromIndex, int toIndex) {
    int[] codePoints = subCodePointArray(fromIndex, toIndex);
    // The int-array constructor copies the slice again and derives its char offsets starting at 0.
    return new CodePointSequence(codePoints, 0, codePoints.length);
  }

  public String subString(int fromIndex, int toIndex) {
    int[] codePoints = subCodePointArray(fromIndex, toIndex);
    return new String(codePoints, 0, codePoints.length);
  }

  /**
   * Gives the UTF-16 index within toString() where the code point at index starts.
   */
  public int charIndexAt(int index) {
    Preconditions.requireWithinBounds(index, charIndices.length);
    return charIndices[index];
  }

  /**
   * Returns one argument unchanged when the other is empty (b when both are empty), so the result
   * may be the same object as an input.
   */
  public static CodePointSequence concat(CodePointSequence a,
      CodePointSequence b) {
    Preconditions.requireNonNull(a);
    Preconditions.requireNonNull(b);
    CodePointSequence ret = b;
    int an = a.codePoints.length;
    int bn = b.codePoints.length;
    if (0 < an && 0 < bn) {
      int[] codePoints = new int[an + bn];
      System.arraycopy(a.codePoints, 0, codePoints, 0, an);
      System.arraycopy(b.codePoints, 0, codePoints, an, bn);
      int[] charIndices = new int[an + bn];
      System.arraycopy(a.charIndices, 0, charIndices, 0, an);
      // Char indices of the right part are shifted by the char length of the left part
      int charOffset = a.charIndices[an - 1] + Character.charCount(a.codePoints[an - 1]);
      // Example: if a has charIndices [0, 1] and its last code point is U+1F600, the offset is 1 +
      // 2 = 3, so b's first index 0 becomes 3.
      for (int i = 0; i < bn; ++i) {
        charIndices[an + i] = b.charIndices[i] + charOffset;
      }
      ret = new CodePointSequence(codePoints, charIndices);
    } else if (0 != an) {
      ret = a;
    }
    return ret;
  }

  /**
   * Return holder that lets decode hand back both arrays at once.
   */
  private static class Decoded {
    int[] codePoints, charIndices;
  }
}
