package com.valvotia.android.maker.widget;

import com.valvotia.android.music.MusicProviderHelper;
import com.valvotia.internal.common.util.function.Function;

final class MusicProviderTextFunction implements Function {
    private static final MusicProviderTextFunction INSTANCE = new MusicProviderTextFunction();

    private MusicProviderTextFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    /**
     * Input must be a String media URI; returns the Optional provider that knows it.
     */
    @Override
    public Object apply(Object o) {
        return MusicProviderHelper.instance().getProvider((String) o);
    }
}
