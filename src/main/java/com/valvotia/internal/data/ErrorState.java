package com.valvotia.internal.data;

class ErrorState {
    private static int errorCode = 0;
    private static String errorMessage = "";

    public static void setErrorCode(final int errorCode) {
        // Setting the code to 0 also clears the message; a nonzero code keeps it.
        if (errorCode == 0) {
            errorMessage = "";
        }
        ErrorState.errorCode = errorCode;
    }

    public static void setErrorMessage(String errorMessage) {
        ErrorState.errorMessage = errorMessage == null ? "" : errorMessage;
    }
    
}
