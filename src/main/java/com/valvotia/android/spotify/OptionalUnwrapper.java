/*
 * Shared stateless Rx step that casts its input to Optional and returns get(), unwrapping the
 * token produced by TokenExtractor.
 */
package com.valvotia.android.spotify;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalUnwrapper implements Func1 {
    private static final OptionalUnwrapper instance = new OptionalUnwrapper();

    private OptionalUnwrapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ((Optional)o).get();
    }
}
