package com.valvotia.android.maker.util;

import com.valvotia.internal.common.unicode.CodePointSequence;
import com.valvotia.internal.common.util.Texts;

final class ProjectCharacterWidthMeasure implements Texts.CharacterWidthMeasure {
    private static final ProjectCharacterWidthMeasure instance;

    static {
        instance = new ProjectCharacterWidthMeasure();
    }

    private ProjectCharacterWidthMeasure() {
    }

    public static Texts.CharacterWidthMeasure getInstance() {
        return instance;
    }

    /**
     * Adapts ProjectUtils.measureWidth to Texts.CharacterWidthMeasure, passing the
     * sequence and both int arguments through unchanged and in the same order.
     */
    @Override
    public int measure(CodePointSequence codePointSequence, int beginIndex, int endIndex) {
        return ProjectUtils.measureWidth(codePointSequence, beginIndex, endIndex);
    }
}
