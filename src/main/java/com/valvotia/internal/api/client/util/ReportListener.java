/*
 * Callback given the bytes read so far and the expected body length.
 */
package com.valvotia.internal.api.client.util;

public interface ReportListener {

    void onTransferred(final int bytes, final int bodyLength);

}
