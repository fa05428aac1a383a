/*
 * Keeps one static error code and message; setting the code to zero also clears the message, and a
 * null message is stored as empty.
 */
package com.valvotia.internal.data;

class SaveOnSubscribe {
    private static int errorCode = 0;
    private static String errorMessage = "";

    public static void setErrorCode(final int errorCode) {
        if (errorCode == 0) {
            errorMessage = "";
        }
        SaveOnSubscribe.errorCode = errorCode;
    }

    public static void writeErrorMessage(String errorMessage) {
        SaveOnSubscribe.errorMessage = errorMessage == null ? "" : errorMessage;
    }
    
}
