package com.valvotia.internal.common.util.stream;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator whose subclasses tell whether an element is left and compute it when it is asked for.
 */
abstract class LazyIterator<T> implements Iterator<T> {

    abstract T computeNext();

    @Override
    public abstract boolean hasNext();

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return computeNext();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
