package com.valvotia.android.maker.util;

import java.util.function.Consumer;

/**
 * Uses java.util.function.Consumer, not the internal Consumer; each accept hands the same builder
 * to appendChange.
 */
final class ValueDiffListAppender implements Consumer {
    private final StringBuilder builder;

    private ValueDiffListAppender(StringBuilder sb) {
        this.builder = sb;
    }

    public static Consumer of(StringBuilder sb) {
        return new ValueDiffListAppender(sb);
    }

    @Override
    public void accept(Object obj) {
        ValueDiffList.appendChange(builder, (String) obj);
    }
}
