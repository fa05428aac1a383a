package com.valvotia.internal.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextsTest {

    @Test
    public void cleanTurnsLineEndsAndControlsIntoPlainText() {
        assertEquals("a\nb c\nd", Texts.clean("a\r\nb\tc\u0007\rd"));
    }

    @Test
    public void wrapCountsWideCharactersTwice() {
        // four wide characters are eight units: two lines of six at most
        assertEquals("あいう\nえ\n", Texts.wrap("あいうえ", 6, Texts.UNICODE_MEASURE));
        assertEquals("あいうえ\n", Texts.wrap("あいうえ", 6, Texts.COUNTER_MEASURE));
        assertEquals("ab cd\nef\n", Texts.wrap("ab cd ef", 5, null));
    }

    @Test
    public void surrogatePairsAreStripped() {
        assertEquals("ab", Strings.removeSurrogatePairs("a\uD83D\uDE00b").toString());
    }
}
