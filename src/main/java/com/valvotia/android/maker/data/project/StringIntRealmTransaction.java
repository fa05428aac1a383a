package com.valvotia.android.maker.data.project;

import io.realm.Realm;

/**
 * Realm transaction for the captured text and index. It differs from StringIntTransaction only in
 * which helper method runs.
 */
final class StringIntRealmTransaction implements Realm.Transaction {
    private final String text;
    private final int index;

    private StringIntRealmTransaction(String text, int index) {
        this.text = text;
        this.index = index;
    }

    public static Realm.Transaction create(String text, int index) {
        return new StringIntRealmTransaction(text, index);
    }

    @Override
    public void execute(Realm realm) {
        DefaultProjectHelper.access$4100(this.text, this.index, realm);
    }
}
