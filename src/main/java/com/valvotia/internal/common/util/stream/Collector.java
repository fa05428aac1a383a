/*
 * Bundles the three parts of a reduction: a supplier for a container U, an accumulator folding
 * each T into it, and a finisher turning U into the result V.
 */
package com.valvotia.internal.common.util.stream;

import com.valvotia.internal.common.util.function.BiConsumer;
import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.common.util.function.Supplier;

public interface Collector<T, U, V> {
    Supplier<U> supplier();

    BiConsumer<U, T> accumulator();

    Function<U, V> finisher();
}
