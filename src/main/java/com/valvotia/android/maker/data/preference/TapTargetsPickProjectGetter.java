/*
 * A stateless singleton function that returns a Boolean preference's value.
 * getTapTargetsShownOnPickProject maps it over the pick project tap targets flag and falls back to
 * false.
 */
package com.valvotia.android.maker.data.preference;

import com.f2prateek.rx.preferences.Preference;
import com.valvotia.internal.common.util.function.Function;

/**
 * gets whether tap targets on pick project have been shown
 */
final class TapTargetsPickProjectGetter implements Function<Preference<Boolean>, Boolean> {

    private static final Function<Preference<Boolean>, Boolean> INSTANCE = new TapTargetsPickProjectGetter();

    /**
     * Private, so INSTANCE is the only object; callers get it through getInstance().
     */
    private TapTargetsPickProjectGetter() {
        // no instance
    }

    public static Function<Preference<Boolean>, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean apply(Preference<Boolean> tapTargetsPickPreference) {
        return tapTargetsPickPreference.get();
    }

}
