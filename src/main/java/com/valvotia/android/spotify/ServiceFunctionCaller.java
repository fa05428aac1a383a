/*
 * Adapts a Function into an RxJava Func1 that takes only SpotifyService inputs and returns the
 * wrapped function's result for each.
 */
package com.valvotia.android.spotify;

import com.valvotia.internal.common.util.function.Function;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.functions.Func1;

final class ServiceFunctionCaller implements Func1 {
    /**
     * Fixed at creation and applied unchanged to every service.
     */
    private final Function function;

    private ServiceFunctionCaller(Function function) {
        this.function = function;
    }

    public static Func1 create(Function function) {
        return new ServiceFunctionCaller(function);
    }

    @Override
    public Object call(Object input) {
        // The cast runs first, so a wrong input throws ClassCastException without calling the
        // function.
        return function.apply((SpotifyService) input);
    }
}
