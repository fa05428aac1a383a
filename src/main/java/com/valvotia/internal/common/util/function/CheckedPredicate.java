/*
 * Tests a T for a boolean result; may throw any Exception.
 */
package com.valvotia.internal.common.util.function;

public interface CheckedPredicate<T> {
    boolean test(T value) throws Exception;
}
