/*
 * Callback taking one T with no result; may throw any Exception.
 */
package com.valvotia.internal.common.util.function;

public interface CheckedConsumer<T> {
    void accept(T value) throws Exception;
}
