/*
 * Stateless RxJava Func1, shared as one eager singleton, that maps a MediaBrowserCompat to its
 * session token.
 */
package com.valvotia.android.media;

import android.support.v4.media.MediaBrowserCompat;

import rx.functions.Func1;

final class SessionTokenGetter implements Func1 {
    private final static SessionTokenGetter instance = new SessionTokenGetter();
    
    private SessionTokenGetter() { }
    
    public static Func1 getInstance() {
        return instance;
    }
    
    @Override
    public Object call(Object browser) {
        // Casting fails with ClassCastException for any input that is not a browser.
        return ((MediaBrowserCompat) browser).getSessionToken();
    }
    
}
