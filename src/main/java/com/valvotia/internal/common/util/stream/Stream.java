/*
 * Declares operations over a sequence of T. Methods returning Stream derive a new stream, while
 * the rest consume it into a count, a collection, an array, a boolean or side effects. Results
 * that can be absent, such as reduce without an identity, min, max and findFirst, come back as the
 * project's Optional. iterator() exposes the elements directly, and Streams relies on it to
 * concatenate and zip streams.
 */
package com.valvotia.internal.common.util.stream;

import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.BiConsumer;
import com.valvotia.internal.common.util.function.BiFunction;
import com.valvotia.internal.common.util.function.BinaryOperator;
import com.valvotia.internal.common.util.function.Consumer;
import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.common.util.function.IntFunction;
import com.valvotia.internal.common.util.function.Predicate;
import com.valvotia.internal.common.util.function.Supplier;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public interface Stream<T> {
    Stream<T> filter(Predicate<? super T> predicate);

    <U> Stream<U> map(Function<? super T, ? extends U> function);

    <U> Stream<U> flatMap(Function<? super T, ? extends Stream<? extends U>> function);

    /**
     * The wildcard element type matches the Iterator<? extends T> parameters that Streams.of,
     * concat and zip accept.
     */
    Iterator<? extends T> iterator();

    void forEach(Consumer<? super T> consumer);

    long count();

    <U> U collect(Supplier<U> supplier, BiConsumer<U, ? super T> consumer);

    Object[] toArray();

    List<T> toList();

    <U> U[] toArray(IntFunction<U[]> arrayFactory);

    Optional<T> reduce(BinaryOperator<T> accumulator);

    <U> U reduce(U identity, BiFunction<U, ? super T, U> accumulator);

    boolean anyMatch(Predicate<? super T> predicate);

    boolean allMatch(Predicate<? super T> predicate);

    boolean noneMatch(Predicate<? super T> predicate);

    <U, V> V collect(Collector<? super T, U, V> collector);

    Optional<T> min(Comparator<? super T> comparator);

    Optional<T> max(Comparator<? super T> comparator);

    Stream<T> distinct();

    Stream<T> peek(Consumer<? super T> consumer);

    Stream<T> sorted();

    Stream<T> sorted(Comparator<? super T> comparator);

    Stream<T> skip(long n);

    Stream<T> limit(long maxSize);

    Optional<T> findFirst();
}
