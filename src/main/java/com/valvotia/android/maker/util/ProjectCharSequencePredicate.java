package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Predicate;

final class ProjectCharSequencePredicate implements Predicate {
    private static final ProjectCharSequencePredicate instance;

    static {
        instance = new ProjectCharSequencePredicate();
    }

    private ProjectCharSequencePredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object obj) {
        // Accepts any CharSequence, not only String; whether it matches is decided by
        // ProjectUtils.isNotEmpty.
        return ProjectUtils.isNotEmpty((CharSequence) obj);
    }
}
