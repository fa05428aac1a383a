/*
 * Declares an account store whose lookups, listing, saves and deletes return RxJava Single,
 * Observable and Completable values rather than plain results. It extends Closeable, so callers
 * release it when they are done.
 */
package com.valvotia.android.maker.data.account;

import android.support.annotation.NonNull;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;

import java.io.Closeable;
import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.Single;

public interface AccountHelper extends Closeable {
    @NonNull
    Single<Optional<Account>> find(@NonNull String id);

    @NonNull
    Single<Account> get(@NonNull String id);

    @NonNull
    Single<List<Account>> getAll();

    @NonNull
    Observable<List<Account>> observeAll();

    @NonNull
    Completable save(@NonNull Account account);

    @NonNull
    Completable delete(@NonNull String id);
}
