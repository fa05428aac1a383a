package com.valvotia.android.maker.data;

import rx.functions.Action0;

import timber.log.Timber;

/**
 * Captures only the key, because the log call is static.
 */
final class StringAction implements Action0 {

    private final String key;

    private StringAction(String key) {
        this.key = key;
    }

    public static Action0 create(final String key) {
        return new StringAction(key);
    }

    @Override
    public void call() {
        // Every run logs the same captured key.
        Timber.d("the current active account %s", key);
    }

}
