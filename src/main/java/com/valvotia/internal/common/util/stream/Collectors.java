/*
 * Builds Collectors that gather elements into a collection. Each accumulator simply calls add on
 * the container, and each finisher is the identity, so the filled container itself is the result.
 * The three variants differ only in where the container comes from: a caller-supplied factory, a
 * fresh ArrayList, or a fresh HashSet. The intermediate type is hidden behind a wildcard in each
 * return type.
 */
package com.valvotia.internal.common.util.stream;

import com.valvotia.internal.common.util.function.BiConsumer;
import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.common.util.function.Supplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Collectors {
    private Collectors() {
        // Throwing here means even a reflective call cannot create an instance.
        throw new Error();
    }

    /**
     * Returns its argument unchanged; it serves as the finisher for every collector here.
     */
    private static <T> Function<T, T> identity() {
        return new Function<T, T>() {
            @Override
            public T apply(T value) {
                return value;
            }
        };
    }

    /**
     * Returns the caller's factory itself as the supplier, so each container comes from whatever
     * that factory produces.
     */
    public static <T, U extends Collection<T>> Collector<T, ?, U> toCollection(final Supplier<U> factory) {
        return new Collector<T, U, U>() {
            @Override
            public Supplier<U> supplier() {
                return factory;
            }

            @Override
            public BiConsumer<U, T> accumulator() {
                return new BiConsumer<U, T>() {
                    @Override
                    public void accept(U _1, T _2) {
                        _1.add(_2);
                    }
                };
            }

            @Override
            public Function<U, U> finisher() {
                return identity();
            }
        };
    }

    /**
     * Each supplier call builds a new ArrayList, so add keeps elements in arrival order,
     * duplicates included.
     */
    public static <T> Collector<T, ?, List<T>> toList() {
        return new Collector<T, List<T>, List<T>>() {

            @Override
            public Supplier<List<T>> supplier() {
                return new Supplier<List<T>>() {
                    @Override
                    public List<T> get() {
                        return new ArrayList<T>();
                    }
                };
            }

            @Override
            public BiConsumer<List<T>, T> accumulator() {
                return new BiConsumer<List<T>, T>() {
                    @Override
                    public void accept(List<T> _1, T _2) {
                        _1.add(_2);
                    }
                };
            }

            @Override
            public Function<List<T>, List<T>> finisher() {
                return identity();
            }
        };
    }

    /**
     * Each supplier call builds a new HashSet, so elements equal by equals are kept once and their
     * order is not preserved.
     */
    public static <T> Collector<T, ?, Set<T>> toSet() {
        return new Collector<T, Set<T>, Set<T>>() {
            @Override
            public Supplier<Set<T>> supplier() {
                return new Supplier<Set<T>>() {
                    @Override
                    public Set<T> get() {
                        return new HashSet<T>();
                    }
                };
            }

            @Override
            public BiConsumer<Set<T>, T> accumulator() {
                return new BiConsumer<Set<T>, T>() {
                    @Override
                    public void accept(Set<T> _1, T _2) {
                        _1.add(_2);
                    }
                };
            }

            @Override
            public Function<Set<T>, Set<T>> finisher() {
                return identity();
            }
        };
    }
}
