/*
 * Tests a T for a boolean result, no checked exceptions.
 */
package com.valvotia.internal.common.util.function;

public interface Predicate<T> {
    boolean test(T value);
}
