/*
 * Implements the account store over one injected Realm and keeps all Realm work on the thread that
 * constructed it. Each public method wraps a package-level worker in defer or Completable.create
 * and subscribes on a scheduler made from that thread's Looper, so the worker runs there at
 * subscription time. Reads turn asynchronous queries into streams that wait for loaded, valid
 * results. Writes run asynchronous transactions whose callbacks end the subscriber.
 */
package com.valvotia.android.maker.data.account;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;

import io.realm.Realm;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class DefaultAccountHelper implements AccountHelper {
    @NonNull
    private final Realm realm;

    @NonNull
    private final Handler handler;

    @NonNull
    private final Scheduler scheduler;

    /**
     * The calling thread becomes the owning thread. new Handler() throws there if that thread has
     * no Looper.
     */
    @Inject
    DefaultAccountHelper(@NonNull Realm realm) {
        this.realm = realm;
        handler = new Handler();
        scheduler = AndroidSchedulers.from(handler.getLooper());
    }

    // Realm instances may only be used on the thread they were created on
    private void checkThread() {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("called from the thread: " + Thread.currentThread().getName());
        }
    }

    @NonNull
    @Override
    public Single<Optional<Account>> find(@NonNull String id) {
        // defer puts off the query until subscription, and subscribeOn moves it to the owning
        // thread. So checkThread in findAccount passes wherever find is called.
        return Single.defer(FindAccountCallable.create(this, id)).subscribeOn(scheduler);
    }

    Single findAccount(@NonNull String id) throws Exception {
        checkThread();

        // A missing id ends as an empty Optional, since FirstResultMapper yields null for empty
        // results.
        return realm.where(Account.class).equalTo("id", id)
                .findAllAsync()
                .asObservable()
                .filter(ResultsLoadedFilter.getInstance())
                .filter(ResultsValidFilter.getInstance())
                .first()
                .toSingle()
                .map(FirstResultMapper.getInstance())
                .map(OptionalWrapper.getInstance());
    }

    @NonNull
    @Override
    public Single<Account> get(@NonNull String id) {
        return Single.defer(GetAccountCallable.create(this, id)).subscribeOn(scheduler);
    }

    Single getAccount(@NonNull String id) throws Exception {
        checkThread();

        // findFirstAsync returns a placeholder at once. The filter holds emission until it is
        // loaded, and a loaded placeholder with no row behind it fails the Single.
        return realm.where(Account.class).equalTo("id", id).findFirstAsync()
                .asObservable()
                .filter(AccountLoadedFilter.getInstance())
                .first()
                .toSingle()
                .flatMap(new Func1<Object, Single<Object>>() {
                    @Override
                    public Single<Object> call(Object account) {
                        return ((Account) account).isValid()
                                ? Single.just(account)
                                : Single.<Object>error(new NoSuchElementException("no account with the given id"));
                    }
                });
    }

    @NonNull
    @Override
    public Single<List<Account>> getAll() {

        // Takes the first loaded list and stops, so later changes are not reported. observeAll's
        // stream, by contrast, emits again after each change.
        return observeAll()
                .first()
                .toSingle();
    }

    @NonNull
    @Override
    public Observable<List<Account>> observeAll() {
        return Observable.defer(ObserveAccountsDefer.create(this)).subscribeOn(scheduler);
    }

    Observable observeAccounts() {
        checkThread();

        return realm.where(Account.class)
                .findAllAsync()
                .asObservable()
                .filter(IsLoadedResultsFilter.getInstance())
                .filter(IsValidResultsListFilter.getInstance())
                .map(ResultsToList.getInstance());
    }

    /**
     * The Completable ends only from the transaction callbacks, after the write commits or fails.
     */
    void saveAccount(@NonNull Account account, CompletableSubscriber subscriber) {
        realm.executeTransactionAsync(SaveAccountTransaction.create(account),
                SaveCompleteOnSuccess.create(subscriber),
                SaveCompleteOnError.create(subscriber));
    }

    @NonNull
    @Override
    public Completable save(@NonNull Account account) {

        // Each subscription starts a separate write.
        return Completable.create(SaveAccountOnSubscribe.create(this, account)).subscribeOn(scheduler);
    }

    void deleteAccount(@NonNull String id, CompletableSubscriber subscriber) {
        realm.executeTransactionAsync(DeleteAccountTransaction.create(id),
                DeleteCompleteOnSuccess.create(subscriber),
                DeleteCompleteOnError.create(subscriber));
    }

    @NonNull
    @Override
    public Completable delete(@NonNull String id) {
        // An id with no row still completes, since DeleteAccountTransaction skips a missing row.
        return Completable.create(DeleteAccountOnSubscribe.create(this, id)).subscribeOn(scheduler);
    }

    @Override
    public void close() {
        // Posts the close to the owning thread instead of closing directly, so close may be called
        // from any thread. It returns before the Realm is actually closed.
        handler.post(CloseRealmRunnable.create(realm));
    }
}
