/*
 * Contract shared by the SDK request builders. MODEL is the result type, and REQ is the builder's
 * own type, so every set overload returns the concrete class for chaining. A request can run as a
 * blocking call that throws IOException, or with success and error callbacks, and it can be
 * cancelled or checked for whether it is running.
 */
package com.valvotia.android.sdk;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.util.Map;

public interface Request<MODEL, REQ extends Request> {
    boolean isRunning();

    @NonNull
    MODEL execute() throws IOException;

    void execute(@Nullable Valvotia.OnSuccess<MODEL> callback);

    void execute(@Nullable Valvotia.OnSuccess<MODEL> success, @Nullable Valvotia.OnError error);

    void cancel();

    @NonNull
    REQ set(@NonNull String key, @Nullable Object value);

    @NonNull
    REQ set(@NonNull String key, int value);

    @NonNull
    REQ set(@NonNull String key, long value);

    @NonNull
    REQ set(@NonNull Bundle bundle);

    /**
     * Copies all entries of the map as parameters, whatever their value type.
     */
    @NonNull
    <E> REQ set(@NonNull Map<String, E> params);
}
