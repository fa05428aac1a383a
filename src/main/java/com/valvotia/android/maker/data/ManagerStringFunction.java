/*
 * Function bound to one DefaultDataManager that maps a string to the Uri the manager's myImageUri
 * returns for it, so a stream of account ids becomes a stream of Uris.
 */
package com.valvotia.android.maker.data;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class ManagerStringFunction implements Function<String, Uri> {

    private final DefaultDataManager manager;

    private ManagerStringFunction(DefaultDataManager manager) {
        this.manager = manager;
    }

    public static Function<String, Uri> create(DefaultDataManager manager) {
        return new ManagerStringFunction(manager);
    }

    @Override
    public Uri apply(String accountId) {
        // The input string goes to myImageUri unchanged.
        return this.manager.myImageUri(accountId);
    }

}
