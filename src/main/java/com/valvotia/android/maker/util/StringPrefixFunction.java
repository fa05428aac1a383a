package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

/**
 * The prefix is fixed at creation and goes first to sendText, as the subject, every call.
 */
final class StringPrefixFunction implements Function {

    private final String prefix;

    private StringPrefixFunction(String prefix) {
        this.prefix = prefix;
    }

    public static Function create(String prefix) {
        return new StringPrefixFunction(prefix);
    }

    @Override
    public Object apply(Object arg) {
        // Non-String input throws ClassCastException.
        return IntentUtils.sendText.apply(prefix).apply((String) arg);
    }
}
