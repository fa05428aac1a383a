/*
 * Holder of two final, possibly null values that are compared and hashed by both fields, with null
 * equal only to null.
 */
package com.valvotia.internal.common.util;

public class Pair<T, U> {
  public final T _1;
  public final U _2;

  public Pair(T _1,
      U _2) {
    this._1 = _1;
    this._2 = _2;
  }

  public static <T, U> Pair<T, U> of(T _1, U _2) {
    return new Pair<>(_1, _2);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Pair pair = (Pair) o;

    //noinspection SimplifiableIfStatement
    if (_1 != null ? !_1.equals(pair._1) : pair._1 != null) return false;
    return _2 != null ? _2.equals(pair._2) : pair._2 == null;

  }

  @Override
  public int hashCode() {
    // Combines the two hashes as 31 * h1 + h2, counting null as 0. For example, hashes 1 and 2
    // give 33.
    int result = _1 != null ? _1.hashCode() : 0;
    result = 31 * result + (_2 != null ? _2.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "(" + _1 + ", " + _2 + ")";
  }
}
