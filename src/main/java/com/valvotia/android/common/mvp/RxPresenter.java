/*
 * Publishes attach and detach as PresenterEvent values on a BehaviorSubject, so presenters can
 * bind Rx streams to the view's presence through RxLifecycle transformers. Subclasses must call
 * super in attach and detach, or no events are emitted.
 */
package com.valvotia.android.common.mvp;

import android.support.annotation.NonNull;

import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Implementation of {@link com.trello.rxlifecycle.LifecycleProvider} for a Presenter.
 * This should be extended to provide uniform RX lifecycle usage among presenters.
 */
public class RxPresenter<T extends MvpView> extends BasePresenter<T>
        implements LifecycleProvider<PresenterEvent> {

    /**
     * BehaviorSubject replays the latest event, so a bindToLifecycle call made after attach still
     * sees ATTACH and maps it to DETACH.
     */
    private final BehaviorSubject<PresenterEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void attach(@NonNull T view) {
        super.attach(view);
        lifecycleSubject.onNext(PresenterEvent.ATTACH);
    }

    @Override
    public void detach() {
        // DETACH is emitted before the view is cleared, so bound streams end while getView() still
        // returns the view.
        lifecycleSubject.onNext(PresenterEvent.DETACH);
        super.detach();
    }

    @Override
    @Nonnull
    public Observable<PresenterEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    @Nonnull
    public <U> LifecycleTransformer<U> bindUntilEvent(@Nonnull PresenterEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @Nonnull
    public <U> LifecycleTransformer<U> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, PresenterEvent.detachMapper);
    }
}
