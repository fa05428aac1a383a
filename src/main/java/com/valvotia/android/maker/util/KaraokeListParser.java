/*
 * Stateless singleton Function passing a String to TimedTextFactory.decodeKaraokeList and
 * returning the decoded result; the one instance is built at class load, and non-String input
 * throws ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedTextFactory;

final class KaraokeListParser implements Function {
    private static final KaraokeListParser instance;

    static {
        instance = new KaraokeListParser();
    }

    private KaraokeListParser() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return TimedTextFactory.decodeKaraokeList((String) obj);
    }
}
