/*
 * RxJava Action1 for error callbacks: each Throwable is handed to handleError on the
 * MusicBrowserService captured at create, so the service decides how to react.
 */
package com.valvotia.android.music;

import rx.functions.Action1;

final class ServiceErrorConsumer implements Action1 {
    private final MusicBrowserService service;

    private ServiceErrorConsumer(MusicBrowserService service) {
        this.service = service;
    }

    public static Action1 create(MusicBrowserService service) {
        return new ServiceErrorConsumer(service);
    }

    @Override 
    public void call(Object error) {
        service.handleError((Throwable) error);
    }
}
