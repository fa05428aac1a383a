/*
 * Function computing a V from a T and a U argument.
 */
package com.valvotia.internal.common.util.function;

public interface BiFunction<T, U, V> {
    V apply(T _1, U _2);
}
