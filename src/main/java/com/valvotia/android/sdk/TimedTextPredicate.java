/*
 * Singleton predicate that is true when a TimedText has no karaoke entry or its last karaoke entry
 * has no positive end time.
 */
package com.valvotia.android.sdk;

import com.valvotia.internal.common.util.function.Predicate;
import com.valvotia.internal.data.TimedText;

final class TimedTextPredicate implements Predicate {
    private static final Predicate INSTANCE = new TimedTextPredicate();

    private TimedTextPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object text) {
        return TimedTextUtils.lacksKaraokeEnd((TimedText) text);
    }
}
