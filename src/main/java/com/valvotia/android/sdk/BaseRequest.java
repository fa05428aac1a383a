/*
 * Runs a search API call built from accumulated query parameters, either blocking or on the shared
 * API client with callbacks posted to the main thread. Subclasses supply createRequest, which
 * turns the credential and a parameter snapshot into an API request, and toModel, which turns the
 * validated response and that same snapshot into the public model. Parameters are set fluently
 * through the set overloads and snapshotted at each execute, so later changes never alter a
 * request already sent. The asynchronous path tracks at most one Future per object, guarded by the
 * object's own monitor.
 */
package com.valvotia.android.sdk;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.valvotia.internal.api.client.ApiCallback;
import com.valvotia.internal.api.client.ApiRequest;
import com.valvotia.internal.api.client.sdk.Search;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Base class for request classes.
 *
 * @param <RESPONSE> Response type
 * @param <MODEL>    Response model
 * @param <REQUEST>  Request type
 */
abstract class BaseRequest<RESPONSE extends Search.Model.Response, MODEL, REQUEST extends Request>
        implements Request<MODEL, REQUEST> {
    /**
     * Server config.
     */
    @NonNull
    private final Valvotia.Config config;
    /**
     * Request parameters.
     */
    @NonNull
    private final QueryParams params;
    /**
     * Running request.
     */
    @Nullable
    private Future<RESPONSE> future;

    BaseRequest(@NonNull Valvotia.Config config) {
        this.config = config;
        this.params = new QueryParams();
    }

    @NonNull
    @Override
    public MODEL execute() throws IOException {
        // The copy is taken before building, so the request and toModel see identical parameters
        // even if set() is called during the call.
        final Map<String, String> map = this.params.copyParams();
        final ApiRequest<RESPONSE> request = createRequest(this.config.credential, map);
        final RESPONSE response = Valvotia.getApiClient().execute(this.config.server, request);

        // Validation comes before conversion so toModel only receives a response that passed it.
        response.validate();

        return toModel(response, map);
    }

    /**
     * Without an error callback, failures of this run are not reported.
     */
    @Override
    public void execute(@Nullable final Valvotia.OnSuccess<MODEL> onSuccess) {
        execute(onSuccess, null);
    }

    @Override
    public void execute(@Nullable final Valvotia.OnSuccess<MODEL> onSuccess,
                        @Nullable final Valvotia.OnError onError) {
        synchronized (this) {
            // Cancels any run started earlier on this object, so a second execute replaces the
            // first instead of running beside it. The lock is reentrant, so calling cancel here
            // does not deadlock.
            cancel();

            final Map<String, String> map = this.params.copyParams();
            final ApiRequest<RESPONSE> request = createRequest(this.config.credential, map);

            // The returned Future is stored so that isRunning and cancel act on this latest run.
            this.future = Valvotia.getApiClient().executeAsync(this.config.server, request, new ApiCallback<RESPONSE>() {
                @Override
                public void onSuccess(RESPONSE response) throws IOException {
                    handleSuccess(response);
                }

                // Validation and conversion run on whatever thread the client calls back on. Only
                // delivery of the finished model is posted to the main thread.
                public void handleSuccess(@NonNull RESPONSE response) throws IOException {
                    response.validate();

                    final MODEL model = toModel(response, map);

                    if (onSuccess != null) {
                        Valvotia.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                onSuccess.onSuccess(model);
                            }
                        });
                    }
                }

                @Override
                public void onError(@NonNull final IOException e) {
                    // With no onError, the failure is dropped silently.
                    if (onError != null) {
                        Valvotia.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                onError.onError(e);
                            }
                        });
                    }
                }

                @Override
                public void onCancel() {
                    // Inside this anonymous class, BaseRequest.this.getClass() names the request
                    // class. The map is the parameter copy that was sent.
                    final String message = "Canceled: " + BaseRequest.this.getClass().getSimpleName() + " with " + map;
                    Log.i("Valvotia", message);
                }
            });
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (this) {
            // False before the first asynchronous execute, and again once that run finishes or is
            // cancelled. The blocking execute never sets the future.
            return this.future != null && !this.future.isDone() && !this.future.isCancelled();
        }
    }

    @Override
    public void cancel() {
        synchronized (this) {
            if (isRunning()) {
                // Passing true lets the task be interrupted if it has already started.
                this.future.cancel(true);
            }
        }
    }

    @NonNull
    @Override
    public REQUEST set(@NonNull String key, @Nullable Object value) {
        // A null value, or one whose toString is empty, is not stored and clears lastKey, as
        // QueryParams.put does.
        this.params.put(key, value);

        // This unchecked cast relies on each subclass naming its own type as REQUEST, which is
        // what lets calls chain.
        @SuppressWarnings("unchecked") final REQUEST request = (REQUEST) this;

        return request;
    }

    @NonNull
    @Override
    public REQUEST set(@NonNull String key, int value) {
        this.params.putInt(key, value);

        @SuppressWarnings("unchecked") final REQUEST request = (REQUEST) this;

        return request;
    }

    @NonNull
    @Override
    public REQUEST set(@NonNull String key, long value) {
        this.params.putLong(key, value);

        @SuppressWarnings("unchecked") final REQUEST request = (REQUEST) this;

        return request;
    }

    @NonNull
    @Override
    public <T> REQUEST set(@NonNull Map<String, T> query) {
        // Replaces every existing parameter rather than merging.
        this.params.putAll(query);

        @SuppressWarnings("unchecked") final REQUEST request = (REQUEST) this;

        return request;
    }

    @NonNull
    @Override
    public REQUEST set(@NonNull Bundle query) {
        this.params.putBundle(query);

        @SuppressWarnings("unchecked") final REQUEST request = (REQUEST) this;

        return request;
    }

    /**
     * Gets the last param's key.
     *
     * @return Last param's key
     */
    @Nullable
    String lastKey() {
        return this.params.getLastKey();
    }

    /**
     * Creates the request.
     *
     * @param credential Credential
     * @param params     Request parameters
     * @return Request
     */
    @NonNull
    abstract ApiRequest<RESPONSE> createRequest(
            @NonNull Search.Credential credential,
            @NonNull Map<String, String> params);

    /**
     * Converts from a response to a model.
     *
     * @param response Response
     * @param params   Request parameters
     * @return MODEL
     */
    @NonNull
    abstract MODEL toModel(@NonNull RESPONSE response, @NonNull Map<String, String> params);
}
