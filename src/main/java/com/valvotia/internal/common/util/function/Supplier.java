/*
 * Produces a T without arguments, no checked exceptions.
 */
package com.valvotia.internal.common.util.function;

public interface Supplier<T> {
    T get();
}
