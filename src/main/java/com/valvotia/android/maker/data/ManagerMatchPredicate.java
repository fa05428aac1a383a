/*
 * Predicate that fixes a text at creation and tests strings against it by equality, for use as a
 * stream filter.
 */
package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.function.Predicate;

final class ManagerMatchPredicate implements Predicate<String> {

    /**
     * Compared through equals on the tested string, so a null input throws.
     */
    private final String text;

    private ManagerMatchPredicate(String text) {
        this.text = text;
    }

    public static Predicate<String> create(final String text) {
        return new ManagerMatchPredicate(text);
    }

    @Override
    public boolean test(String uri) {
        // Passes every string but the captured text.
        return !uri.equals(text);
    }

}
