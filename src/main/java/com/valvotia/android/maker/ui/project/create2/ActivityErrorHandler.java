/*
 * Adapts an RxJava error callback to the edit-project activity by passing each Throwable to its
 * handleError method.
 */
package com.valvotia.android.maker.ui.project.create2;

import rx.functions.Action1;

final class ActivityErrorHandler implements Action1<Throwable> {

    /**
     * This is a strong reference, so the activity stays reachable for as long as a subscription
     * holds this handler.
     */
    private final EditProjectActivity activity;

    private ActivityErrorHandler(EditProjectActivity activity) {
        this.activity = activity;
    }

    public static Action1<Throwable> create(EditProjectActivity activity) {
        return new ActivityErrorHandler(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.handleError(throwable);
    }
}
