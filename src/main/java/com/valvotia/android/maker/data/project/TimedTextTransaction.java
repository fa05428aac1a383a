package com.valvotia.android.maker.data.project;

import com.valvotia.internal.data.TimedText;

import io.realm.Realm;

/**
 * Realm transaction that hands the captured text and TimedText to a helper method. All of its
 * writes commit or roll back together.
 */
final class TimedTextTransaction implements Realm.Transaction {
    private final String text;
    private final TimedText timedText;

    private TimedTextTransaction(String text, TimedText timedText) {
        this.text = text;
        this.timedText = timedText;
    }

    public static Realm.Transaction create(String text, TimedText timedText) {
        return new TimedTextTransaction(text, timedText);
    }

    @Override
    public void execute(Realm realm) {
        DefaultProjectHelper.access$3900(this.text, this.timedText, realm);
    }
}
