/*
 * Singleton filter applied to duplicate-search results: a project passes unless its lyrics report
 * an available type equal to 2, so such entries are never reported as duplicates.
 */
package com.valvotia.android.maker.ui.project.create;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Predicate;

final class LyricsAvailablePredicate implements Predicate<Project> {

    private static final LyricsAvailablePredicate instance = new LyricsAvailablePredicate();

    private LyricsAvailablePredicate() {
    }

    static Predicate<Project> getInstance() {
        return instance;
    }

    @Override
    public boolean test(Project project) {
        return project.getLyrics().getAvailableType() != 2;
    }

}
