/*
 * Receives the outcome of an asynchronous ApiClient call: its result, an error or a cancellation.
 */
package com.valvotia.internal.api.client;

import java.io.IOException;

public interface ApiCallback<T> {

    void onSuccess(T result) throws IOException;

    void onError(IOException ex);

    void onCancel();
}
