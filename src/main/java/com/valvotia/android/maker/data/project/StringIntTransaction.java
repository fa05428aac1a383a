package com.valvotia.android.maker.data.project;

import io.realm.Realm;

/**
 * Realm transaction that passes the captured text and index to a helper method. It runs inside the
 * write transaction Realm opens.
 */
final class StringIntTransaction implements Realm.Transaction {
    private final String text;
    private final int index;

    private StringIntTransaction(String text, int index) {
        this.text = text;
        this.index = index;
    }

    public static Realm.Transaction create(String text, int index) {
        return new StringIntTransaction(text, index);
    }

    @Override
    public void execute(Realm realm) {
        DefaultProjectHelper.access$4200(this.text, this.index, realm);
    }
}
