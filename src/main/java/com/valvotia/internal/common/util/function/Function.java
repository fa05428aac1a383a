/*
 * Maps a T to a U without throwing checked exceptions.
 */
package com.valvotia.internal.common.util.function;

public interface Function<T, U> {
    U apply(T value);
}
