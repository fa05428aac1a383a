/*
 * Stateless singleton Function that casts its input to String and returns Texts.clean of it; other
 * CharSequence types throw ClassCastException before cleaning.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.Texts;
import com.valvotia.internal.common.util.function.Function;

final class TextCleaner implements Function {
    private static final TextCleaner instance;

    static {
        instance = new TextCleaner();
    }

    private TextCleaner() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return Texts.clean((String) obj);
    }
}
