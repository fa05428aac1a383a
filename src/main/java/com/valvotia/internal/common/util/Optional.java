/*
 * Holds a value that may be absent, with null in the value field standing for absence and one
 * shared empty instance. Factory methods decide whether a value is present. The other methods
 * branch on whether value is null and call the given function only when it is needed. A null
 * callback is rejected through Preconditions with a NullPointerException.
 */
package com.valvotia.internal.common.util;

import com.valvotia.internal.common.util.function.Consumer;
import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.common.util.function.Predicate;
import com.valvotia.internal.common.util.function.Supplier;
import com.valvotia.internal.common.util.stream.Stream;
import com.valvotia.internal.common.util.stream.Streams;

public class Optional<T> {
  /**
   * Single empty instance that empty() returns under an unchecked cast, which works because it
   * holds no value of any type.
   */
  private final static Optional<?> EMPTY = new Optional<>(null);
  final T value;

  public static <T> Optional<T> empty() {
    // noinspection unchecked
    return (Optional<T>) EMPTY;
  }

  public static <T> Optional<T> of(T value) {
    return new Optional<>(Preconditions.requireNonNull(value));
  }

  public static <T> Optional<T> ofNullable(T value) {
    return (null == value) ? empty() : of(value);
  }

  private Optional(T value) {
    this.value = value;
  }

  public T get() {
    // Throws NullPointerException when empty rather than a dedicated exception.
    return Preconditions.requireNonNull(value);
  }

  public boolean isPresent() {
    return null != value;
  }

  public void ifPresent(Consumer<? super T> action) {
    if (null != value) {
      Preconditions.requireNonNull(action).accept(value);
    }
  }

  public void ifPresentOrElse(Consumer<? super T> action,
      Runnable emptyAction) {
    if (null != value) {
      Preconditions.requireNonNull(action).accept(value);
    } else {
      Preconditions.requireNonNull(emptyAction).run();
    }
  }

  public Optional<T> filter(Predicate<? super T> predicate) {
    // Returns this unchanged when the predicate passes, so no new instance is made.
    return (null == value || !Preconditions.requireNonNull(predicate).test(value)) ? empty() : this;
  }

  public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
    // A mapper that returns null yields an empty result rather than failing.
    return (null != value) ? ofNullable(Preconditions.requireNonNull(mapper).apply(value)) : empty();
  }

  public <U> Optional<U> flatMap(Function<? super T, Optional<U>> mapper) {
    // Unlike map, the mapper's result must be a non-null Optional and is returned as it is.
    return (null != value) ? Preconditions.requireNonNull(Preconditions.requireNonNull(mapper).apply(value)) : empty();
  }

  public Optional<T> or(Supplier<? extends Optional<? extends T>> supplier) {
    // The supplier's Optional must not be null, and it is cast to Optional<T> without a check.
    return (null == value) ? (Optional<T>) Preconditions.requireNonNull(Preconditions.requireNonNull(supplier).get()) : this;
  }

  public T orElse(T other) {
    return (null != value) ? value : other;
  }

  public T orElseGet(Supplier<? extends T> other) {
    return (null != value) ? value : Preconditions.requireNonNull(other).get();
  }

  public <X extends Throwable> T orElseThrow(Supplier<? extends X> throwable)
      throws X {
    if (null == value) {
      // The supplier's exception is thrown as it is, while a null supplier gives a
      // NullPointerException instead.
      throw Preconditions.requireNonNull(throwable).get();
    }
    return value;
  }

  public Stream<T> stream() {
    return (null != value) ? Streams.of(value) : Streams.empty();
  }

  @Override
  public boolean equals(Object o) {
    // Two empty instances are equal, and a present value is compared with its own equals.
    boolean ret = true;
    if (this != o) {
      if (null == o || getClass() != o.getClass()) {
        ret = false;
      } else {
        Optional t = (Optional) o;
        if (null != value) {
          ret = value.equals(t.value);
        } else if (null != t.value) {
          ret = false;
        }
      }
    }
    return ret;
  }

  @Override
  public int hashCode() {
    return (null != value) ? value.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "Optional(" + value + ")";
  }
}
