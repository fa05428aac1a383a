/*
 * A stateless singleton function that returns an Integer preference's current value.
 * getIndexOfRewindOnLineWent maps it over the rewind index preference and falls back to 0.
 */
package com.valvotia.android.maker.data.preference;

import com.f2prateek.rx.preferences.Preference;
import com.valvotia.internal.common.util.function.Function;

/**
 * gets an integer value from a pref
 */
final class IntegerPreferenceGetter implements Function<Preference<Integer>, Integer> {

    private static final Function<Preference<Integer>, Integer> INSTANCE = new IntegerPreferenceGetter();

    /**
     * Private, so only INSTANCE exists and callers share it through getInstance().
     */
    private IntegerPreferenceGetter() {
        // no instance
    }

    public static Function<Preference<Integer>, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer apply(Preference<Integer> integerPreference) {
        return integerPreference.get();
    }

}
