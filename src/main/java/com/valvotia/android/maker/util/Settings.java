package com.valvotia.android.maker.util;

/**
 * This class contains settings for the application.
 */
public class Settings {

    /**
     * Maximum length of a text field.
     */
    public static final int MAX_TEXT_FIELD = 500;

}
