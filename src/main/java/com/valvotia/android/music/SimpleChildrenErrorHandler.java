/*
 * Rx error action that passes each throwable to the browser service's handleError, the same
 * routing ChildrenErrorHandler performs.
 */
package com.valvotia.android.music;

import rx.functions.Action1;

final class SimpleChildrenErrorHandler implements Action1<Throwable> {

    /**
     * The service is held for the lifetime of the handler.
     */
    private final MusicBrowserService service;

    private SimpleChildrenErrorHandler(MusicBrowserService service) {
        this.service = service;
    }

    public static Action1<Throwable> create(MusicBrowserService service) {
        return new SimpleChildrenErrorHandler(service);
    }

    @Override
    public void call(final Throwable throwable) {
        service.handleError(throwable);
    }
}
