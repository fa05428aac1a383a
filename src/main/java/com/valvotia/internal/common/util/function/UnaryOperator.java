/*
 * Function whose argument and result share the same type T.
 */
package com.valvotia.internal.common.util.function;

public interface UnaryOperator<T> extends Function<T, T> {
}
