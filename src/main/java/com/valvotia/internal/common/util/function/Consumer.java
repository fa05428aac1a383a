/*
 * Callback taking one T and returning nothing, no checked exceptions.
 */
package com.valvotia.internal.common.util.function;

public interface Consumer<T> {
    void accept(T value);
}
