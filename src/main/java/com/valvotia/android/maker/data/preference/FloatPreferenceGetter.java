/*
 * A stateless function that returns a Float preference's current value through get().
 * getPlaybackSpeed maps its shared instance over an Optional holding the playback speed
 * preference.
 */
package com.valvotia.android.maker.data.preference;

import com.f2prateek.rx.preferences.Preference;
import com.valvotia.internal.common.util.function.Function;

/**
 * gets a float value from a pref
 */
final class FloatPreferenceGetter implements Function<Preference<Float>, Float> {

    private static final Function<Preference<Float>, Float> INSTANCE = new FloatPreferenceGetter();

    /**
     * Private, so INSTANCE is the only object and callers share it through getInstance().
     */
    private FloatPreferenceGetter() {
        // no instance
    }

    public static Function<Preference<Float>, Float> getInstance() {
        return INSTANCE;
    }

    @Override
    public Float apply(Preference<Float> floatPreference) {
        return floatPreference.get();
    }

}
