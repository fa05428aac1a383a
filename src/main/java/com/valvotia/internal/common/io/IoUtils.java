package com.valvotia.internal.common.io;

import java.io.Closeable;
import java.net.HttpURLConnection;

/**
 * Helpers for releasing I/O resources.
 */
public class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the resource, ignoring a null one and any exception thrown while closing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // nothing to do on a failed close
            }
        }
    }

    /**
     * Disconnects the connection, ignoring a null one.
     */
    public static void closeQuietly(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
