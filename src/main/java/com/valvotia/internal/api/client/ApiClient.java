/*
 * Sends ApiRequest calls to an ApiServer over HTTP, either synchronously through execute or on a
 * thread pool through the executeAsync overloads. execute builds the HTTP request from the server,
 * the request and this client's settings, then runs the request interceptors and sends it. It then
 * runs the response interceptors, checks the status and converts the body with the request's
 * handler, disconnecting any response it obtained. Failures surface as IOException subtypes:
 * NetworkException when sending fails, HttpStatusException for an unsuccessful status and
 * HttpEntityException when reading the body fails. Every call made through one instance shares its
 * proxy, timeouts, user agent and interceptor lists.
 */
package com.valvotia.internal.api.client;

import com.valvotia.internal.common.util.Charsets;
import com.valvotia.internal.common.util.Preconditions;
import com.valvotia.internal.common.util.function.Action;
import com.valvotia.internal.common.util.function.CheckedConsumer;
import com.valvotia.internal.common.util.function.Consumer;
import com.valvotia.internal.http.client.HttpEntityHandler;
import com.valvotia.internal.http.client.HttpRequest;
import com.valvotia.internal.http.client.HttpResponse;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class ApiClient {
    private final String userAgent;
    private Proxy proxy;
    /**
     * Timeouts are in milliseconds and default to 20000, which is 20 seconds, until a setter
     * changes them.
     */
    private int connectTimeout = 20000;
    private int readTimeout = 20000;
    /**
     * Interceptors run in insertion order, and the same interceptor may sit in a list more than
     * once, in which case it runs once per entry.
     */
    private List<CheckedConsumer<HttpRequest>> requestInterceptors = new ArrayList<>();
    private List<CheckedConsumer<HttpResponse>> responseInterceptors = new ArrayList<>();

    public ApiClient(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public void setConnectTimeout(int millis) {
        this.connectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        this.readTimeout = millis;
    }

    /**
     * A null interceptor is ignored rather than stored, so the loops that apply interceptors never
     * meet a null entry.
     */
    public void addRequestInterceptor(CheckedConsumer<HttpRequest> interceptor) {
        if (interceptor != null) {
            this.requestInterceptors.add(interceptor);
        }
    }

    /**
     * ArrayList.remove drops only the first entry equal to the argument, so an interceptor added
     * twice needs two removals.
     */
    public void removeRequestInterceptor(CheckedConsumer<HttpRequest> interceptor) {
        if (interceptor != null) {
            this.requestInterceptors.remove(interceptor);
        }
    }

    public void addResponseInterceptor(CheckedConsumer<HttpResponse> interceptor) {
        if (interceptor != null) {
            this.responseInterceptors.add(interceptor);
        }
    }

    public void removeResponseInterceptor(CheckedConsumer<HttpResponse> interceptor) {
        if (interceptor != null) {
            this.responseInterceptors.remove(interceptor);
        }
    }

    /**
     * The first interceptor that throws stops the loop, so later ones do not run. An IOException
     * passes through unchanged, and any other exception, runtime ones included, is wrapped in a
     * new IOException.
     */
    private void applyRequestInterceptors(HttpRequest request) throws IOException {
        for (CheckedConsumer<HttpRequest> i : requestInterceptors) {
            try {
                i.accept(request);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * This follows the same rules as the request side. execute calls it before the status check,
     * so interceptors also see error responses.
     */
    private void applyResponseInterceptors(HttpResponse response) throws IOException {
        for (CheckedConsumer<HttpResponse> i : responseInterceptors) {
            try {
                i.accept(response);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * Fills the builder from the server, the request and this client's settings. It then lets the
     * server and then the request adjust it, if they implement RequestBuildInterceptor, so the
     * request's hook sees whatever the server's hook set. Accept-Charset is always UTF-8, and
     * Accept-Language follows the JVM's default locale at the time of the call.
     */
    private <T> HttpRequest buildRequest(ApiServer server, ApiRequest<T> request) {
        Preconditions.requireNonNull(server);
        Preconditions.requireNonNull(request);
        HttpRequest.Builder builder = new HttpRequest.Builder()
                .scheme(server.scheme())
                .host(server.host())
                .method(request.method())
                .path(request.path())
                .query(request.query())
                .body(request.body(), request.contentType())
                .accept(request.accept())
                .acceptCharset(Charsets.UTF_8)
                .acceptLanguage(Locale.getDefault())
                .userAgent(userAgent)
                .proxy(proxy)
                .connectTimeout(connectTimeout)
                .readTimeout(readTimeout);
        if (server instanceof RequestBuildInterceptor) {
            ((RequestBuildInterceptor) server).onRequestBuildIntercepted(builder);
        }
        if (request instanceof RequestBuildInterceptor) {
            ((RequestBuildInterceptor) request).onRequestBuildIntercepted(builder);
        }
        return builder.build();
    }

    public <T> T execute(ApiServer server, ApiRequest<T> request) throws IOException {
        HttpRequest httpRequest = buildRequest(server, request);
        // Request interceptors run before the try block: if one throws, there is no response yet,
        // so nothing needs disconnecting.
        applyRequestInterceptors(httpRequest);
        HttpResponse response = null;
        try {
            // Once send has returned a response, any later exception still reaches the finally
            // block, which disconnects that response.
            response = send(httpRequest);
            applyResponseInterceptors(response);
            // The status is checked before reading, so a failed call throws HttpStatusException
            // instead of passing the error body to the handler.
            checkStatus(response);
            return readBody(response, request.handler());
        } finally {
            if (response != null) {
                response.disconnect();
            }
        }
    }

    /**
     * Only the execution of the request is wrapped, so NetworkException marks a failure to get a
     * response at all. Its message is null when the cause had none.
     */
    private static HttpResponse send(HttpRequest httpRequest) throws NetworkException {
        try {
            return httpRequest.execute();
        } catch (IOException e) {
            throw new NetworkException(e.getMessage(), e);
        }
    }

    /**
     * For example, status 404 with status message Not Found throws an exception whose message is
     * "404 Not Found", carrying the body text when it could be read.
     */
    private static void checkStatus(HttpResponse response) throws HttpStatusException {
        if (!response.isSuccessful()) {
            String body = null;
            try {
                body = response.bodyAsString();
            } catch (Throwable ex) {
                // the body is optional; it stays null if it cannot be read
            }
            throw new HttpStatusException(response.statusCode(), response.statusMessage(), body);
        }
    }

    /**
     * Only an IOException from the handler is wrapped, and unchecked exceptions propagate as they
     * are.
     */
    private static <T> T readBody(HttpResponse response, HttpEntityHandler<T> handler) throws HttpEntityException {
        try {
            return response.body(handler);
        } catch (IOException e) {
            throw new HttpEntityException(e.getMessage(), e);
        }
    }

    /**
     * Wraps execute in a FutureTask whose done hook reports the outcome to the callback. done runs
     * once the task completes, fails or is cancelled, so get() there returns at once without
     * blocking. A null executor selects SharedExecutor's pool, and a null callback leaves the
     * returned Future as the only way to see the result.
     */
    private <T> Future<T> executeWithCallback(ApiServer server, ApiRequest<T> request, Executor executor, ApiCallback<T> callback) {
        Callable<T> callable = new Callable<T>() {
            @Override
            public T call() throws Exception {
                return execute(server, request);
            }
        };
        FutureTask<T> futureTask = new FutureTask<T>(callable) {
            @Override
            public void done() {
                if (callback != null) {
                    try {
                        // If onSuccess itself throws an IOException, the catch below reports it
                        // through onError, so one call can reach onSuccess and then onError.
                        callback.onSuccess(get());
                    } catch (CancellationException e) {
                        // Cancelling through the returned Future lands here, and done then runs on
                        // the thread that called cancel.
                        callback.onCancel();
                    } catch (InterruptedException e) {
                        callback.onCancel();
                    } catch (ExecutionException e) {
                        // execute declares only IOException, but an unchecked exception or error
                        // thrown inside it also arrives here and is wrapped, so onError receives
                        // an IOException.
                        Throwable cause = e.getCause();
                        callback.onError(cause instanceof IOException ? (IOException) cause : new IOException(cause));
                    } catch (IOException e) {
                        callback.onError(e);
                    }
                }
            }
        };
        (executor == null ? SharedExecutor.executor : executor).execute(futureTask);
        // The returned Future is the task itself, so cancelling it reaches the callback's onCancel
        // through done.
        return futureTask;
    }

    /**
     * The overloads differ only in whether an executor is supplied and which callbacks are given.
     * The lambda-style ones wrap their handlers in a CallbackAdapter, where a handler left null is
     * skipped.
     */
    public <T> Future<T> executeAsync(ApiServer server, ApiRequest<T> request) {
        return executeWithCallback(server, request, null, null);
    }

    public <T> Future<T> executeAsync(ApiServer server, ApiRequest<T> request, ApiCallback<T> callback) {
        return executeWithCallback(server, request, null, callback);
    }

    public <T> Future<T> executeAsync(ApiServer server, ApiRequest<T> request, Executor executor) {
        return executeWithCallback(server, request, executor, null);
    }

    public <T> Future<T> executeAsync(ApiServer server, ApiRequest<T> request, Executor executor, ApiCallback<T> callback) {
        return executeWithCallback(server, request, executor, callback);
    }

    public <T> Future<T> executeAsync(ApiServer server, ApiRequest<T> request, CheckedConsumer<T> onSuccess) {
        return executeWithCallback(server, request, null, new CallbackAdapter<>(onSuccess, null, null));
    }

    public <T> Future<T> executeAsync(ApiServer server, ApiRequest<T> request, CheckedConsumer<T> onSuccess, Consumer<IOException> onError) {
        return executeWithCallback(server, request, null, new CallbackAdapter<>(onSuccess, onError, null));
    }

    public <T> Future<T> executeAsync(ApiServer server, ApiRequest<T> request, CheckedConsumer<T> onSuccess, Consumer<IOException> onError, Action onCancel) {
        return executeWithCallback(server, request, null, new CallbackAdapter<>(onSuccess, onError, onCancel));
    }

    public <T> Future<T> executeAsync(ApiServer server, ApiRequest<T> request, Executor executor, CheckedConsumer<T> onSuccess) {
        return executeWithCallback(server, request, executor, new CallbackAdapter<>(onSuccess, null, null));
    }

    public <T> Future<T> executeAsync(ApiServer server, ApiRequest<T> request, Executor executor, CheckedConsumer<T> onSuccess, Consumer<IOException> onError) {
        return executeWithCallback(server, request, executor, new CallbackAdapter<>(onSuccess, onError, null));
    }

    public <T> Future<T> executeAsync(ApiServer server, ApiRequest<T> request, Executor executor, CheckedConsumer<T> onSuccess, Consumer<IOException> onError, Action onCancel) {
        return executeWithCallback(server, request, executor, new CallbackAdapter<>(onSuccess, onError, onCancel));
    }
}
