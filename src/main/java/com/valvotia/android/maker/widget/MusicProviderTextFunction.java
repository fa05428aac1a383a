package com.valvotia.android.maker.widget;

import com.valvotia.internal.common.util.function.Function;

final class MusicProviderTextFunction implements Function {
    private static final MusicProviderTextFunction INSTANCE = new MusicProviderTextFunction();

    private MusicProviderTextFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    /**
     * Input must be a String provider name. The mapping is left to the static mapProviderName.
     */
    @Override
    public Object apply(Object o) {
        return ProjectMusicProviderView.mapProviderName((String) o);
    }
}
