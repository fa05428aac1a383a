/*
 * BiFunction whose two arguments and whose result all share type T.
 */
package com.valvotia.internal.common.util.function;

public interface BinaryOperator<T> extends BiFunction<T, T, T> {
}
