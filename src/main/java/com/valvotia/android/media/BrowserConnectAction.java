/*
 * Wraps MediaBrowserConnection.connectBrowser as an Action1 so that connect() can start the
 * browser connection from doOnNext. The emitted item is passed along unused.
 */
package com.valvotia.android.media;

import rx.functions.Action1;

final class BrowserConnectAction implements Action1 {
    private final MediaBrowserConnection connection;

    private BrowserConnectAction(MediaBrowserConnection connection) {
        this.connection = connection;
    }

    public static Action1 forConnection(MediaBrowserConnection connection) {
        return new BrowserConnectAction(connection);
    }

    @Override
    public void call(Object o) {
        connection.connectBrowser(o);
    }
}
