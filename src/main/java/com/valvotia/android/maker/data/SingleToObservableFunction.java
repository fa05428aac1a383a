/*
 * Stateless RxJava singleton that converts a Single of an account into an Observable, so it fits
 * flatMap or concatMap in an Observable chain.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

final class SingleToObservableFunction implements Func1<Single<Account>, Observable<Account>> {

    private static final SingleToObservableFunction INSTANCE = new SingleToObservableFunction();

    private SingleToObservableFunction() {
    }

    public static Func1<Single<Account>, Observable<Account>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<Account> call(Single<Account> x) {
        // The Observable emits the single's one value and then completes, or passes on its error.
        return x.toObservable();
    }

}
