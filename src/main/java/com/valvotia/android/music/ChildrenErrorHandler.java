/*
 * Rx error callback that hands every Throwable to the browser service's handleError, so errors
 * from a stream end up in the service's own handling.
 */
package com.valvotia.android.music;

import rx.functions.Action1;

final class ChildrenErrorHandler implements Action1<Throwable> {

    /**
     * Held by reference, so errors reach the same service instance that built this handler.
     */
    private final MusicBrowserService service;

    private ChildrenErrorHandler(MusicBrowserService service) {
        this.service = service;
    }

    public static Action1<Throwable> create(MusicBrowserService service) {
        return new ChildrenErrorHandler(service);
    }

    @Override
    public void call(final Throwable throwable) {
        service.handleError(throwable);
    }
}
