/*
 * Maps a T to a U and may throw any Exception.
 */
package com.valvotia.internal.common.util.function;

public interface CheckedFunction<T, U> {
    U apply(T value) throws Exception;
}
