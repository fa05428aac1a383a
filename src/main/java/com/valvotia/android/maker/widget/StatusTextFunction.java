/*
 * Maps a String to the result of the bound ProjectStatusView's prefixWithStatus, adding that
 * view's status prefix.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.internal.common.util.function.Function;

final class StatusTextFunction implements Function {
    private final ProjectStatusView view;

    private StatusTextFunction(ProjectStatusView view) {
        this.view = view;
    }

    public static Function create(ProjectStatusView view) {
        return new StatusTextFunction(view);
    }

    @Override
    public Object apply(Object o) {
        // The input must be a String; other types fail the cast.
        return view.prefixWithStatus((String) o);
    }
}
