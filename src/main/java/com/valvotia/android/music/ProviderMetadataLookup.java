/*
 * Function that takes a media ID, asks the helper for the library it associates with that ID and
 * wraps the resulting Optional in a one-item Observable.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Function;

import rx.Observable;

final class ProviderMetadataLookup implements Function<String, Observable<Optional<MusicLibrary>>> {

    private final MusicProviderHelper helper;

    private ProviderMetadataLookup(MusicProviderHelper helper) {
        this.helper = helper;
    }

    public static Function<String, Observable<Optional<MusicLibrary>>> create(MusicProviderHelper helper) {
        return new ProviderMetadataLookup(helper);
    }

    @Override
    public Observable<Optional<MusicLibrary>> apply(final String mediaId) {
        // Because Observable.just receives an already computed value, getLibrary runs during
        // apply; the stream then emits that Optional once, empty or not, and completes.
        return Observable.just(helper.getLibrary(mediaId));
    }
}
