package com.valvotia.android.maker.ui.project.edittext;

import android.content.ClipData;

import com.valvotia.internal.common.util.function.Predicate;

/**
 * Passes a clip that has at least one item. A non-ClipData argument throws ClassCastException
 * before that check runs.
 */
final class ClipDataPredicate implements Predicate {
    private static final ClipDataPredicate INSTANCE = new ClipDataPredicate();

    private ClipDataPredicate() {
    }

    public static Predicate instance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object t) {
        return ((ClipData)t).getItemCount() > 0;
    }
}
