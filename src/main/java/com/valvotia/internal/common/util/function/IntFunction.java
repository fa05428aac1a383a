/*
 * Maps a primitive int to a T, avoiding boxing the argument.
 */
package com.valvotia.internal.common.util.function;

public interface IntFunction<T> {
    T apply(int value);
}
