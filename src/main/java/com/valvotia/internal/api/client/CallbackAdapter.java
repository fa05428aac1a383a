/*
 * Adapts up to three separate handlers to ApiCallback for the executeAsync overloads, and each
 * handler may be null, in which case that outcome is ignored.
 */
package com.valvotia.internal.api.client;

import com.valvotia.internal.common.util.function.Action;
import com.valvotia.internal.common.util.function.CheckedConsumer;
import com.valvotia.internal.common.util.function.Consumer;

import java.io.IOException;

class CallbackAdapter<T> implements ApiCallback<T> {
    private final CheckedConsumer<T> successHandler;
    private final Consumer<IOException> errorHandler;
    private final Action cancelHandler;

    CallbackAdapter(CheckedConsumer<T> successHandler, Consumer<IOException> errorHandler, Action cancelHandler) {
        this.successHandler = successHandler;
        this.errorHandler = errorHandler;
        this.cancelHandler = cancelHandler;
    }

    @Override
    public void onSuccess(T entity) throws IOException {
        // Non-IO exceptions from the success handler are wrapped in an IOException, so ApiClient's
        // done hook catches them and passes them to onError.
        if (successHandler != null) {
            try {
                successHandler.accept(entity);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }

    @Override
    public void onError(IOException ex) {
        // Unlike onSuccess, exceptions from the error and cancel handlers are not caught here.
        if (errorHandler != null) {
            errorHandler.accept(ex);
        }
    }

    @Override
    public void onCancel() {
        if (cancelHandler != null) {
            cancelHandler.run();
        }
    }
}
