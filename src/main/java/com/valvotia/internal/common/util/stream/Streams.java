/*
 * Builds streams by wrapping an Iterator in an IteratorStream. The sources are an empty iterator,
 * one value, an array, an existing iterator or iterable, two sources joined end to end, or two
 * sources zipped pairwise through a combiner. Every source except empty and an existing iterator
 * is an anonymous LazyIterator subclass that supplies computeNext and hasNext. The iterable and
 * stream overloads take their iterators at call time and then defer to the iterator forms.
 */
package com.valvotia.internal.common.util.stream;

import com.valvotia.internal.common.util.Pair;
import com.valvotia.internal.common.util.Preconditions;
import com.valvotia.internal.common.util.function.Function;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Streams {
    private Streams() {
        // Throwing here means even a reflective call cannot create an instance.
        throw new Error();
    }

    /**
     * Every empty stream shares the one EmptyIterator instance.
     */
    public static <T> Stream<T> empty() {
        return new IteratorStream<T>(EmptyIterator.<T>toIterator());
    }

    public static <T> Stream<T> of(T value) {
        return new IteratorStream<T>(new LazyIterator<T>() {
            // Stays false until computeNext runs once, so exactly one element is produced, which
            // may be null.
            boolean consumed;

            @Override
            T computeNext() {
                consumed = true;
                return value;
            }

            @Override
            public boolean hasNext() {
                return !consumed;
            }
        });
    }

    public static <T> Stream<T> of(T... values) {
        return new IteratorStream<T>(new LazyIterator<T>() {
            // The field refers to the caller's array itself, so writes to that array before
            // consumption show up in the stream.
            final T[] array = Preconditions.requireNonNull(values);
            int index = 0;

            @Override
            T computeNext() {
                return array[index++];
            }

            @Override
            public boolean hasNext() {
                return index < array.length;
            }
        });
    }

    public static <T> Stream<T> of(Iterator<? extends T> iterator) {
        return new IteratorStream<T>(iterator);
    }

    public static <T> Stream<T> of(Iterable<? extends T> iterable) {
        // The iterator is taken now, when the stream is built, not when it is first consumed.
        return new IteratorStream<T>(Preconditions.requireNonNull(iterable).iterator());
    }

    public static <T> Stream<T> concat(final Iterator<? extends T> iterator1, final Iterator<? extends T> iterator2) {
        return new IteratorStream<T>(new LazyIterator<T>() {
            final Iterator<? extends T> first = Preconditions.requireNonNull(iterator1);
            final Iterator<? extends T> second = Preconditions.requireNonNull(iterator2);

            @Override
            T computeNext() {
                // Draws from the first iterator until it is exhausted, then from the second. E.g.
                // [1, 2] and [3] yield 1, 2, 3.
                return this.first.hasNext() ? this.first.next() : this.second.next();
            }

            @Override
            public boolean hasNext() {
                return this.first.hasNext() || this.second.hasNext();
            }
        });
    }

    public static <T> Stream<T> concat(Stream<? extends T> stream1, Stream<? extends T> stream2) {
        // Both streams' iterators are taken at once, and the returned stream reads from them.
        return concat(Preconditions.requireNonNull(stream1).iterator(), Preconditions.requireNonNull(stream2).iterator());
    }

    public static <T> Stream<T> concat(Iterable<? extends T> iterable1, Iterable<? extends T> iterable2) {
        return concat(Preconditions.requireNonNull(iterable1).iterator(), Preconditions.requireNonNull(iterable2).iterator());
    }

    /**
     * Pairs elements by position and passes each Pair to combiner. E.g. [a, b, c] and [1, 2] yield
     * combiner(a, 1) and combiner(b, 2).
     */
    public static <T, U, V> Stream<V> zip(Iterator<? extends T> iterator1, Iterator<? extends U> iterator2, Function<Pair<? extends T, ? extends U>, ? extends V> combiner) {
        return new IteratorStream<V>(new LazyIterator<V>() {
            final Iterator<? extends T> first = Preconditions.requireNonNull(iterator1);
            final Iterator<? extends U> second = Preconditions.requireNonNull(iterator2);
            final Function<Pair<? extends T, ? extends U>, ? extends V> function = Preconditions.requireNonNull(combiner);

            @Override
            public V computeNext() {
                return this.function.apply(Pair.of(this.first.next(), this.second.next()));
            }

            @Override
            public boolean hasNext() {
                // Needing both sides means the shorter source ends the stream and leftovers of the
                // longer one are never read.
                return this.first.hasNext() && this.second.hasNext();
            }
        });
    }

    public static <T, U, V> Stream<V> zip(Iterable<? extends T> iterable1, Iterable<? extends U> iterable2, Function<Pair<? extends T, ? extends U>, ? extends V> combiner) {
        return zip(Preconditions.requireNonNull(iterable1).iterator(), Preconditions.requireNonNull(iterable2).iterator(), combiner);
    }

    public static <T, U, V> Stream<V> zip(Stream<? extends T> stream1, Stream<? extends U> stream2, Function<Pair<? extends T, ? extends U>, ? extends V> combiner) {
        return zip(Preconditions.requireNonNull(stream1).iterator(), Preconditions.requireNonNull(stream2).iterator(), combiner);
    }

    private static class EmptyIterator<E> implements Iterator<E> {
        /**
         * Holds no state, so one shared instance is cast to every element type in toIterator.
         */
        static final EmptyIterator<?> EMPTY = new EmptyIterator<Object>();

        @SuppressWarnings("unchecked")
        static <T> Iterator<T> toIterator() {
            return (Iterator<T>) EMPTY;
        }

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public E next() {
            // Iterator's contract for next on an exhausted iterator calls for
            // NoSuchElementException.
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            // No element was ever returned, so there is nothing to remove.
            throw new IllegalStateException();
        }
    }
}
