package com.valvotia.internal.api.client;

/**
 * This interface is a marker for requests that require authentication.
 */
public interface RequireAuthenticate {
}
