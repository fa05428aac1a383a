/*
 * Rx function that maps a parent ID to a single-item stream holding the helper's optional library
 * for it, for use with flatMap.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.Observable;
import rx.functions.Func1;

final class ParentIdLibraryLookup implements Func1<String, Observable<Optional<MusicLibrary>>> {

    private final MusicProviderHelper helper;

    private ParentIdLibraryLookup(MusicProviderHelper helper) {
        this.helper = helper;
    }

    public static Func1<String, Observable<Optional<MusicLibrary>>> create(MusicProviderHelper helper) {
        return new ParentIdLibraryLookup(helper);
    }

    @Override
    public Observable<Optional<MusicLibrary>> call(final String parentId) {
        // The lookup runs eagerly inside call, because Observable.just wraps a ready value;
        // subscribers then receive exactly that one Optional and a completion.
        return Observable.just(helper.getLibrary(parentId));
    }
}
