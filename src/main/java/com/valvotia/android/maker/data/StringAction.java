package com.valvotia.android.maker.data;

import rx.functions.Action0;

/**
 * Captures only the key, because setInactive is static.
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
        // Every run passes the same captured key.
        DefaultDataManager.setInactive(key);
    }

}
