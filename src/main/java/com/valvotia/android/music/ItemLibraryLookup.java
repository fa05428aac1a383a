/*
 * Rx function that turns a media ID into a one-item stream carrying the helper's optional library
 * for that ID, ready for flatMap.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.Observable;
import rx.functions.Func1;

final class ItemLibraryLookup implements Func1<String, Observable<Optional<MusicLibrary>>> {

    private final MusicProviderHelper helper;

    private ItemLibraryLookup(MusicProviderHelper helper) {
        this.helper = helper;
    }

    public static Func1<String, Observable<Optional<MusicLibrary>>> create(MusicProviderHelper helper) {
        return new ItemLibraryLookup(helper);
    }

    @Override
    public Observable<Optional<MusicLibrary>> call(final String mediaId) {
        // Observable.just takes an already computed value, so getLibrary runs when call is
        // invoked, not at subscription; an empty Optional is still emitted as the single item.
        return Observable.just(helper.getLibrary(mediaId));
    }
}
