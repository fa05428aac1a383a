/*
 * Encodes bytes to a padded Base64 string by delegating to the JDK's standard encoder.
 */
package com.valvotia.internal.common.util;

/**
 * Base64 encoding (RFC 4648, with padding).
 */
public class Base64 {

    private Base64() {
    }

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}
