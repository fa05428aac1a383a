package com.valvotia.internal.common.util;

import java.nio.charset.Charset;

/**
 * Character sets that every Java platform supports.
 */
public class Charsets {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    private Charsets() {
    }
}
