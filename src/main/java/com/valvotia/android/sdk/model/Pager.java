package com.valvotia.android.sdk.model;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * One page of results; list() holds only the requested page and is never null.
 */
public interface Pager<T> {
    int limit();

    int offset();

    int count();

    int total();

    /**
     * Contents of requested page (limit, offset).
     */
    @NonNull
    List<T> list();

}
