/*
 * Holds three values in final fields and compares them by value. equals needs the exact same
 * runtime class and matches the components pairwise, with two nulls counting as equal. hashCode
 * mixes the three hashes with factor 31, so equal triples hash alike, and toString prints "(a, b,
 * c)".
 */
package com.valvotia.internal.common.util;

public class Triple<T, U, V> {
    public final T _1;
    public final U _2;
    public final V _3;

    public Triple(T _1, U _2, V _3) {
        this._1 = _1;
        this._2 = _2;
        this._3 = _3;
    }

    public static <T, U, V> Triple<T, U, V> of(T _1, U _2, V _3) {
        return new Triple<T, U, V>(_1, _2, _3);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            Triple<?, ?, ?> triple = (Triple<?, ?, ?>) o;

            if (this._1 != null ? !_1.equals(triple._1) : triple._1 != null) {
                return false;
            } else if (this._2 != null ? !_2.equals(triple._2) : triple._2 != null) {
                return false;
            } else {
                return this._3 != null ? _3.equals(triple._3) : triple._3 == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this._1 != null ? _1.hashCode() : 0;
        result = 31 * result + (_2 != null ? _2.hashCode() : 0);
        result = 31 * result + (_3 != null ? _3.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "(" + _1 + ", " + _2 + ", " + _3 + ")";
    }
}
