/*
 * Produces a T without arguments and may throw any Exception.
 */
package com.valvotia.internal.common.util.function;

public interface CheckedSupplier<T> {
    T get() throws Exception;
}
