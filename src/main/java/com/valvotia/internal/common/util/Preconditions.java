package com.valvotia.internal.common.util;

/**
 * Static argument and state checks that throw standard unchecked exceptions. Most single-value
 * checks return the value so that calls can sit inside expressions. The index and range checks
 * build their messages only when they fail.
 */
public class Preconditions {
  private Preconditions() { }

  public static <T> T requireNonNull(T reference) {
    if (null == reference) {
      throw new NullPointerException();
    }
    return reference;
  }

  /**
   * errorMessage is turned into text with String.valueOf only on failure, so a null message gives
   * the text "null".
   */
  public static <T> T requireNonNull(T reference, Object errorMessage) {
    if (null == reference) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

  /**
   * Accepts any index from 0 to size inclusive, so index == size passes.
   */
  public static int requireWithinBounds(int index, int size) {
    return requireWithinBounds(index, size, "index");
  }

  public static int requireWithinBounds(int index, int size, String desc) {
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(describeIndexError(index, size, desc));
    }
    return index;
  }

  /**
   * With a non-negative index and a negative size, it throws IllegalArgumentException itself
   * instead of returning a message.
   */
  private static String describeIndexError(int index, int size, String desc) {
    String ret;
    if (index < 0) {
      ret = String.format("%s (%s) must not be negative", desc, index);
    } else if (size < 0) {
      throw new IllegalArgumentException("negative size: " + size);
    } else {
      ret = String.format("%s (%s) must not be greater than size (%s)", desc, index, size);
    }
    return ret;
  }

  /**
   * Accepts 0 <= fromIndex <= toIndex <= size, so an empty range at size passes.
   */
  public static void requireWithinBounds(int fromIndex, int toIndex, int size) {
    if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
      throw new IndexOutOfBoundsException(describeRangeError(fromIndex, toIndex, size));
    }
  }

  /**
   * Blames the first bound that falls outside [0, size], and otherwise the order of the bounds.
   * Example: fromIndex 2, toIndex 1 and size 5 give "end index (1) must not be less than start
   * index (2)".
   */
  private static String describeRangeError(int fromIndex, int toIndex, int size) {
    String ret;
    if (fromIndex < 0 || fromIndex > size) {
      ret = describeIndexError(fromIndex, size, "start index");
    } else if (toIndex < 0 || toIndex > size) {
      ret = describeIndexError(toIndex, size, "end index");
    } else {
      ret = String.format("end index (%s) must not be less than start index (%s)", toIndex, fromIndex);
    }
    return ret;
  }

  public static int requireNonNegative(int value) {
    if (value < 0) {
      throw new IllegalArgumentException();
    }
    return value;
  }

  public static int requireNonNegative(int value, Object errorMessage) {
    if (value < 0) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
    return value;
  }

  public static long requireNonNegative(long value) {
    if (value < 0) {
      throw new IllegalArgumentException();
    }
    return value;
  }

  public static long requireNonNegative(long value, Object errorMessage) {
    if (value < 0) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
    return value;
  }

  public static void requireState(boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  public static void requireState(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }
}
