/*
 * A stateless singleton function that reads a Boolean preference through get(). getForceTapTargets
 * maps it over the force tap targets preference, with false as the fallback.
 */
package com.valvotia.android.maker.data.preference;

import com.f2prateek.rx.preferences.Preference;
import com.valvotia.internal.common.util.function.Function;

final class ForceTapTargetsGetter implements Function<Preference<Boolean>, Boolean> {

    private static final Function<Preference<Boolean>, Boolean> INSTANCE = new ForceTapTargetsGetter();

    private ForceTapTargetsGetter() {
        // no instance
    }

    public static Function<Preference<Boolean>, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean apply(Preference<Boolean> tapTargetsPreference) {
        // Works on any Boolean preference passed in.
        return tapTargetsPreference.get();
    }

}
