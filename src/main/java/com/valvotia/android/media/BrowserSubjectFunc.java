/*
 * Func1 for the flatMap in MediaBrowserConnection.connect(). It swaps the dummy item for
 * observeConnected, which emits the browser once it connects or errors if the connection fails.
 */
package com.valvotia.android.media;

import rx.functions.Func1;

final class BrowserSubjectFunc implements Func1 {
    private final MediaBrowserConnection connection;

    private BrowserSubjectFunc(MediaBrowserConnection connection) {
        this.connection = connection;
    }

    public static Func1 forConnection(MediaBrowserConnection connection) {
        return new BrowserSubjectFunc(connection);
    }

    @Override
    public Object call(Object o) {
        return connection.observeConnected(o);
    }
}
