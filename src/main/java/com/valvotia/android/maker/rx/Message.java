/*
 * Immutable value carried on the message bus: a required text, an optional Intent and a temporary
 * flag. Every constructor funnels into the three-argument one, so omitted arguments take fixed
 * defaults.
 */
package com.valvotia.android.maker.rx;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Message {
    @SuppressWarnings("NullableProblems")
    @NonNull
    public final String message;

    @Nullable
    public final Intent intent;

    /**
     * False in each constructor that does not take it, just as intent is null wherever it is
     * omitted.
     */
    public final boolean temporary;

    public Message(@NonNull String message) {
        this(message, false);
    }

    public Message(@NonNull String message, boolean temporary) {
        this(message, temporary, null);
    }

    public Message(@NonNull String message, @Nullable Intent intent) {
        this(message, false, intent);
    }

    public Message(@NonNull String message, boolean temporary, @Nullable Intent intent) {
        this.message = message;
        this.intent = intent;
        this.temporary = temporary;
    }
}
