/*
 * Builds lazy stream stages over one shared Iterator. Each intermediate operation wraps the
 * current source in an anonymous LazyIterator and returns a new IteratorStream around it, so
 * nothing is read until a terminal operation pulls elements. Terminal operations such as forEach,
 * reduce, collect, count and the match methods drain source directly with hasNext/next loops.
 * Every stage reads from the same underlying iterator, and iterator() hands that iterator out as
 * it is, so a stream can be consumed only once. Filter, distinct, flatMap, sorted and skip delay
 * their first read until the first hasNext call.
 */
package com.valvotia.internal.common.util.stream;

import static com.valvotia.internal.common.util.Preconditions.requireNonNegative;
import static com.valvotia.internal.common.util.Preconditions.requireNonNull;

import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.BiConsumer;
import com.valvotia.internal.common.util.function.BiFunction;
import com.valvotia.internal.common.util.function.BinaryOperator;
import com.valvotia.internal.common.util.function.Consumer;
import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.common.util.function.IntFunction;
import com.valvotia.internal.common.util.function.Predicate;
import com.valvotia.internal.common.util.function.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Iteratorからの遅延インスタンス化を前提にしたStreamの実装
 */
class IteratorStream<T> implements Stream<T> {

	/**
	 * The only state of a stream: intermediate stages read from it and terminal operations drain
	 * it.
	 */
	final Iterator<? extends T> source;

	IteratorStream(Iterator<? extends T> source) {
		this.source = requireNonNull(source);
	}

	@Override
	public Iterator<? extends T> iterator() {
		// Returns the live iterator, so advancing it consumes this stream.
		return this.source;
	}

	@Override
	public Stream<T> filter(final Predicate<? super T> pred) {
		return new IteratorStream<T>(new LazyIterator<T>() {

            final Predicate<? super T> condition = requireNonNull(pred);
            // found and nextValue hold a look-ahead element: after advance, found tells whether
            // nextValue is a passing element still to be returned.
            boolean found;
            T nextValue = null;
            boolean first = true;

            // Pulls elements until one passes the condition or source runs out; with source
            // 1,2,3,4 and an even-number test, the first advance leaves nextValue 2, the next
            // leaves 4, and the third sets found to false.
            private void advance() {
                while ( (found = source.hasNext()) && ! condition.test(nextValue = source.next()) );
            }

            @Override
            T computeNext() {
                // Returns the element found earlier, then looks ahead for the following one so
                // that hasNext can answer from found without reading.
                T result = nextValue;
                advance();
                return result;
            }

            @Override
            public boolean hasNext() {
                // The first look-ahead waits for the first hasNext, so creating the stage reads
                // nothing from source.
                if (first) {
                    first = false;
                    advance();
                }
                return found;
            }
        });
	}

	@Override
	public <U> Stream<U> map(final Function<? super T, ? extends U> mapper) {
		 return new IteratorStream<U>(new LazyIterator<U>() {

	            final Function<? super T, ? extends U> function = requireNonNull(mapper);

	            @Override
	            U computeNext() {
	                return function.apply(source.next());
	            }

	            @Override
	            public boolean hasNext() {
	                return source.hasNext();
	            }
	        });
	}
	@Override
	public <U> Stream<U> flatMap(final Function<? super T, ? extends Stream<? extends U>> mapper) {
		 return new IteratorStream<U>(new LazyIterator<U>() {

			 	final Function<? super T, ? extends Stream<? extends U>> function = requireNonNull(mapper);
			 	// Iterator of the inner stream being drained; it stays null until a mapped element
			 	// yields a non-null stream.
			 	Iterator<? extends U> current = null;
	            boolean first = true;

	            void advance() {
	                // Skips empty inner streams and elements whose mapper returns null, and stops
	                // at an inner iterator that has elements or at the end of source.
	                while ((current == null || !current.hasNext()) && source.hasNext()) {
	                    Stream<? extends U> next = function.apply(source.next());
	                    if (next != null) {
	                        current = next.iterator();
	                    }
	                }
	            }

	            @Override
	            U computeNext() {
	                // Takes from the current inner stream, then moves on to the next non-empty one
	                // if this one is exhausted.
	                U result = current.next();
	                advance();
	                return result;
	            }

	            @Override
	            public boolean hasNext() {
	                boolean result = false;
	                if (first) {
	                    first = false;
	                    advance();
	                }
	                // After any advance, current either has an element or source is exhausted, so
	                // this check alone decides the answer.
	                if (current != null && current.hasNext()) {
	                    result = true;
	                }
	                return result;
	            }
	        });
	}
	@Override
	public Stream<T> distinct() {
		return new IteratorStream<T>(new LazyIterator<T>() {

            boolean first = true;
            // Membership uses the elements' equals and hashCode, so the stage emits the first
            // element of each group of equal ones.
            Set<T> seen = new HashSet<T>();
            T nextValue = null;
            boolean found = false;

            void advance() {
                while ( (found = source.hasNext()) && seen.contains(nextValue = source.next()) );
                if (found) {
                	// Records only the element about to be emitted.
                	seen.add(nextValue);
                }
            }

            @Override
            T computeNext() {
                T result = nextValue;
                advance();
                return result;
            }

            @Override
            public boolean hasNext() {
                if (first) {
                    first = false;
                    advance();
                }
                return found;
            }
        });
	}

	@Override
	public Stream<T> sorted() {
		// Natural ordering: each element is cast to Comparable, so elements that do not implement
		// it fail with ClassCastException when compared.
		return sorted(new Comparator<T>() {

			@Override
			public int compare(T o1, T o2) {

				@SuppressWarnings("unchecked")
				Comparable<T> t1 = (Comparable<T>) o1;
				@SuppressWarnings("unchecked")
				Comparable<T> t2 = (Comparable<T>) o2;
				return t1.compareTo((T) t2);
			}
		});
	}
	@Override
	public Stream<T> sorted(final Comparator<? super T> comparator) {
		 return new IteratorStream<T>(new LazyIterator<T>() {

			 	final Comparator<? super T> order = requireNonNull(comparator);
	            boolean first = true;
	            Iterator<? extends T> sortedIterator = null;

	            @Override
	            T computeNext() {
	                return sortedIterator.next();
	            }

	            @Override
	            public boolean hasNext() {
	                // On the first hasNext the whole source is copied and sorted, so this stage
	                // reads everything before it emits its first element; Collections.sort keeps
	                // equal elements in their original order.
	                if (first) {
	                    first = false;
	                    final List<T> list = toArrayList(source);
	                    Collections.sort(list, order);
	                    sortedIterator = list.iterator();
	                }
	                return sortedIterator.hasNext();
	            }
	     });
	}

	@Override
	public Stream<T> peek(final com.valvotia.internal.common.util.function.Consumer<? super T> action) {
		 return new IteratorStream<T>(new LazyIterator<T>() {

			 	final com.valvotia.internal.common.util.function.Consumer<? super T> consumer = requireNonNull(action);

	            @Override
	            T computeNext() {
	                // The action runs as each element is pulled, not when the stage is built, so
	                // it never sees elements that are never pulled.
	                T value = source.next();
	                consumer.accept(value);
	                return value;
	            }

	            @Override
	            public boolean hasNext() {
	                return source.hasNext();
	            }
	    });
	}

	@Override
	public Stream<T> limit(final long maxSize) {
		 return new IteratorStream<T>(new LazyIterator<T>() {

			 	final long max = requireNonNegative(maxSize);
	            long taken = 0;

	            @Override
	            T computeNext() {
	                // taken counts the elements handed out; once it equals max, hasNext returns
	                // false without reading further from source.
	                taken++;
	                return source.next();
	            }

	            @Override
	            public boolean hasNext() {
	                // With max 0 the short-circuit means source is never queried.
	                return taken < max && source.hasNext();
	            }
	    });
	}
	@Override
	public Stream<T> skip(final long n) {
		 return new IteratorStream<T>(new LazyIterator<T>() {

			 	boolean first = true;
			 	final long toSkip = requireNonNegative(n);

	            @Override
	            T computeNext() {
	                return source.next();
	            }

	            @Override
	            public boolean hasNext() {
	                if (first) {
	                    first = false;
	                    // Consumes at most toSkip elements before the first answer; for toSkip 2
	                    // and source a,b,c, the counter reaches 2 after a and b are dropped, so c
	                    // is returned first; with toSkip 0 nothing is consumed.
	                    long skipped = 0;
	                    while (source.hasNext()) {
	                        if (skipped++ >= toSkip) {
	                            break;
	                        }
	                        source.next();
	                    }
	                }
	                return source.hasNext();
	            }
	    });
	}
	@Override
	public void forEach(final Consumer<? super T> action) {
		requireNonNull(action);

		while (source.hasNext()) {
			action.accept(source.next());
		}
	}

	@Override
	public List<T> toList() {
		return toArrayList(source);
	}

	@Override
	public Object[] toArray() {
		return toArray(new IntFunction<Object[]>() {

			@Override
			public Object[] apply(int value) {
				return new Object[value];
			}
		});
	}
	@Override
	public <U> U[] toArray(IntFunction<U[]> generator) {
		requireNonNull(generator);
		// Drains source into a list first so that the array can be created with the exact element
		// count.
		final List<T> list = toArrayList(source);
		return list.toArray(generator.apply(list.size()));
	}
	@Override
	public <U> U reduce(U identity, BiFunction<U, ? super T, U> accumulator) {
		requireNonNull(accumulator);
		// For an empty source the identity is returned unchanged and the accumulator is never
		// called.
		U result = identity;

		while (source.hasNext()) {
			T value = source.next();
			result = accumulator.apply(result, value);
		}

		return result;
	}

	@Override
	public Optional<T> reduce(BinaryOperator<T> accumulator) {
		requireNonNull(accumulator);
		// The first element seeds the result and later ones are folded in, so for 1,2,3 with
		// addition the accumulator gets (1,2) and then (3,3), giving 6; an empty source passes
		// null to ofNullable.
		T result = null;
		boolean foundAny = false;

		while (source.hasNext()) {
			T value = source.next();
			if (! foundAny) {
				foundAny = true;
				result = value;
			} else {
				result = accumulator.apply(result, value);
			}
		}

		return Optional.ofNullable(result);
	}
	@Override
	public <U> U collect(Supplier<U> supplier,
			BiConsumer<U, ? super T> accumulator) {

		requireNonNull(supplier);
		requireNonNull(accumulator);

		final U result = supplier.get();

		while (source.hasNext()) {
			accumulator.accept(result, source.next());
		}

		return result;
	}
	@Override
	public <U, V> V collect(Collector<? super T, U, V> collector) {
		requireNonNull(collector);
		// All three collector parts are fetched and checked before any element is read.
		final Supplier<U> supplier = requireNonNull(collector.supplier());
		final BiConsumer<U, ? super T> accumulator = requireNonNull(collector.accumulator());
		final Function<U, V> finisher = requireNonNull(collector.finisher());

		final U container = supplier.get();
		while (source.hasNext()) {
			accumulator.accept(container, source.next());
		}

		return finisher.apply(container);
	}

	@Override
	public Optional<T> min(Comparator<? super T> comparator) {
		// The hasNext check guards findMin, which calls next without checking first; a null
		// comparator selects natural ordering.
		return Optional.ofNullable(source.hasNext() ? findMin(source,
				comparator) : null);
	}
	@Override
	public Optional<T> max(Comparator<? super T> comparator) {
		return Optional.ofNullable(source.hasNext() ? findMax(source,
				comparator) : null);
	}

	@Override
	public long count() {
		long count = 0;
		while (source.hasNext()) {
			count++;
			source.next();
		}
		return count;
	}
	@Override
	public boolean anyMatch(Predicate<? super T> pred) {

		boolean result = false;
		// Stops at the first element that passes and leaves the rest of source unread; an empty
		// source gives false.
		while (source.hasNext()) {
			result = pred.test(source.next());
			if (result) {
				break;
			}
		}

		return result;
	}
	/**
	 * Stops at the first element that fails. An empty stream gives true.
	 */
	@Override
	public boolean allMatch(Predicate<? super T> pred) {
		boolean result = true;

		if (source.hasNext()) {
			result = true;
			// result keeps the last test outcome, so the loop ends either at the first failure or
			// when source is exhausted.
			while (source.hasNext() && (result = pred.test(source.next())))
				;
		}

		return result;
	}
	@Override
	public boolean noneMatch(Predicate<? super T> pred) {
		// Negates anyMatch, so it also stops at the first matching element.
		return !anyMatch(pred);
	}
	@Override
	public Optional<T> findFirst() {
		// Reads at most one element; a null first element is passed to ofNullable just as an empty
		// source is.
		return Optional.ofNullable(source.hasNext() ? source.next() : null);
	}

	/**
	 * Needs at least one element, because the first next has no hasNext guard.
	 */
	private static <T extends Comparable<? super T>> T findMinNatural(
			Iterator<? extends T> iter) {

		T candidate = iter.next();

		while (iter.hasNext()) {
			T value = iter.next();
			// The strict comparison keeps the earlier element on ties, so for 3,1,1 the first 1 is
			// returned.
			candidate = (value.compareTo(candidate) < 0) ? value : candidate;
		}

		return candidate;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static <T> T findMin(Iterator<? extends T> iter,
			Comparator<? super T> comparator) {

		T result;

		if (comparator == null) {

			// The raw cast lets elements of unconstrained T go through the Comparable-bounded
			// helper; elements that are not Comparable fail when cast for compareTo.
			final T r = (T) findMinNatural((Iterator) iter);
			result = r;
		} else {

			result = iter.next();

			while (iter.hasNext()) {
				T value = iter.next();
				// Strictly less, so among equal minimums the earliest one wins.
				if (comparator.compare(value, result) < 0) {
					result = value;
				}
			}
		}

		return result;
	}

	private static <T extends Comparable<? super T>> T findMaxNatural(
			Iterator<? extends T> iter) {

		T candidate = iter.next();

		while (iter.hasNext()) {
			T value = iter.next();
			// Strict greater-than keeps the earliest of equal maximums.
			candidate = (value.compareTo(candidate) > 0) ? value : candidate;
		}

		return candidate;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static <T> T findMax(Iterator<? extends T> iter,
			Comparator<? super T> comparator) {

		T result;

		if (comparator == null) {

			final T r = (T) findMaxNatural((Iterator) iter);
			result = r;
		} else {

			result = iter.next();

			while (iter.hasNext()) {
				T value = iter.next();
				// As in findMin, ties keep the element seen first.
				if (comparator.compare(value, result) > 0) {
					result = value;
				}
			}
		}

		return result;
	}



	/**
	 * Drains the iterator fully; toList, toArray and sorted all use it.
	 */
	static <T> ArrayList<T> toArrayList(final Iterator<? extends T> iter) {

		final ArrayList<T> list = new ArrayList<T>();

		while (iter.hasNext()) {
			list.add(iter.next());
		}

		return list;
	}


}
