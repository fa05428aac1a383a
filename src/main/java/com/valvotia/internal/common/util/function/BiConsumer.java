/*
 * Callback taking two arguments of types T and U, returning nothing.
 */
package com.valvotia.internal.common.util.function;

public interface BiConsumer<T, U> {
    void accept(T _1, U _2);
}
