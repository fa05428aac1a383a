/*
 * Defines the two presenter lifecycle events and the mapping RxLifecycle uses to pick the event
 * that ends a binding.
 */
package com.valvotia.android.common.mvp;

import com.trello.rxlifecycle.OutsideLifecycleException;

import rx.functions.Func1;

/**
 * Events triggered by the presenter.
 */
public enum PresenterEvent {

    ATTACH,
    DETACH;

    /**
     * {@link Func1} handler to get the term signal corresponding to a PresenterEvent.
     */
    static final Func1<PresenterEvent, PresenterEvent> detachMapper = new Func1<PresenterEvent, PresenterEvent>() {
        @Override
        public PresenterEvent call(PresenterEvent presenterEvent) {
            return nextEvent(presenterEvent);
        }

        // A binding made while attached ends on DETACH; binding after DETACH throws
        // OutsideLifecycleException, because no later event would ever end the subscription.
        public PresenterEvent nextEvent(final PresenterEvent event) {
            switch (event) {
                case ATTACH:
                    return DETACH;
                case DETACH:
                    throw new OutsideLifecycleException("Cannot bind to presenter lifecycle when outside of it");
                default:
                    throw new UnsupportedOperationException("Binding to " + event + " not yet implemented");
            }
        }
    };
}
