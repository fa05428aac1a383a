/*
 * Maps a code point to one of six widths by asking ICU for its integer East Asian Width value and
 * switching on ICU's constants.
 */
package com.valvotia.internal.common.unicode;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.lang.UProperty;

/**
 * The East Asian Width property of a code point (Unicode Standard Annex #11), read from ICU.
 */
public enum EastAsianWidth {
    NEUTRAL, AMBIGUOUS, HALF_WIDTH, FULL_WIDTH, NARROW, WIDE;

    public static EastAsianWidth from(int codePoint) {
        switch (UCharacter.getIntPropertyValue(codePoint, UProperty.EAST_ASIAN_WIDTH)) {
            case UCharacter.EastAsianWidth.AMBIGUOUS:
                return AMBIGUOUS;
            case UCharacter.EastAsianWidth.HALFWIDTH:
                return HALF_WIDTH;
            case UCharacter.EastAsianWidth.FULLWIDTH:
                return FULL_WIDTH;
            case UCharacter.EastAsianWidth.NARROW:
                return NARROW;
            case UCharacter.EastAsianWidth.WIDE:
                return WIDE;
            // ICU's neutral value and any value not matched above both fall here, so NEUTRAL is
            // also the answer for anything unexpected.
            default:
                return NEUTRAL;
        }
    }
}
