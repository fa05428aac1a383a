/*
 * A stateless function that returns a Boolean preference's stored value. getForceIntro uses its
 * shared INSTANCE to read the force intro flag, with false as the fallback.
 */
package com.valvotia.android.maker.data.preference;

import com.f2prateek.rx.preferences.Preference;
import com.valvotia.internal.common.util.function.Function;

/**
 * gets whether intro should be forced
 */
final class ForceIntroGetter implements Function<Preference<Boolean>, Boolean> {

    private static final Function<Preference<Boolean>, Boolean> INSTANCE = new ForceIntroGetter();

    private ForceIntroGetter() {
        // no instance
    }

    public static Function<Preference<Boolean>, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean apply(Preference<Boolean> forceIntroPreference) {
        // Reads whatever Boolean preference is passed in; nothing here ties it to one key.
        return forceIntroPreference.get();
    }

}
