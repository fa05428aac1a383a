/*
 * Combines up to three separate handlers into one HttpCallback: a checked consumer for the
 * response, a consumer for IOException and an action for cancellation. Any handler may be null,
 * and then its event is ignored.
 */
package com.valvotia.internal.http.client;

import com.valvotia.internal.common.util.function.Action;
import com.valvotia.internal.common.util.function.CheckedConsumer;
import com.valvotia.internal.common.util.function.Consumer;

import java.io.IOException;

final class CallbackAdapter implements HttpCallback {

	private final CheckedConsumer<HttpResponse> successHandler;
	private final Consumer<IOException> errorHandler;
	private final Action cancelHandler;

	CallbackAdapter(CheckedConsumer<HttpResponse> successHandler, Consumer<IOException> errorHandler, Action cancelHandler) {
		this.successHandler = successHandler;
		this.errorHandler = errorHandler;
		this.cancelHandler = cancelHandler;
	}

	public void onSuccess(HttpResponse response) throws IOException {
		if (successHandler != null) {
			try {
				successHandler.accept(response);
			} catch (IOException e) {
				throw e;
			} catch (Exception e) {
				// Any other exception from the success handler, checked or runtime, is wrapped in
				// an IOException, so onSuccess only throws its declared type.
				throw new IOException(e);
			}
		}
	}

	public void onError(IOException e) {
		if (errorHandler != null) {
			errorHandler.accept(e);
		}
	}

	public void onCancel() {
		if (cancelHandler != null) {
			cancelHandler.run();
		}
	}

}
