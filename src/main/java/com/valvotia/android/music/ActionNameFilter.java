/*
 * Predicate that keeps only names equal to the action string fixed at creation, singling out one
 * action among many names.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Predicate;

final class ActionNameFilter implements Predicate<String> {

    private final String action;

    private ActionNameFilter(String action) {
        this.action = action;
    }

    public static Predicate<String> create(String action) {
        return new ActionNameFilter(action);
    }

    @Override
    public boolean test(final String name) {
        // Calls equals on the stored action, so a null name gives false; create("play") accepts
        // "play" but rejects "Play".
        return action.equals(name);
    }
}
