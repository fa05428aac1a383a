/*
 * On attach, reads the account id from the view's Intent data, loads that account and keeps it in
 * the account field for the click handlers. Logout and browser actions do nothing until a load has
 * succeeded; any non-cancellation failure while loading or logging out is logged and closes the
 * screen with the error text.
 */
package com.valvotia.android.maker.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.ui.base.MakerPresenter;
import com.valvotia.android.maker.ui.base.MakerView;
import com.valvotia.android.maker.util.AccountUtils;
import com.valvotia.internal.common.util.Optional;

import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class DefaultAccountPresenter extends MakerPresenter<AccountView>
        implements AccountPresenter<AccountView> {
    @Nullable
    private Account account;

    @Inject
    DefaultAccountPresenter() {
    }

    @Override
    public void attach(@NonNull AccountView view) {
        super.attach(view);

        // getAccountId runs before anything is subscribed and throws IllegalArgumentException when
        // the view, its Intent, the data Uri or the id derived from it leaves the chain empty.
        getDataManager().getAccount(getAccountId())
                .compose(bindToLifecycle().forSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onAccountLoaded,
                        this::handleError);
    }

    void onAccountLoaded(Account loaded) {
        account = loaded;
        ensureView().showAccount(loaded);
    }

    @Override
    public void onClickLogout() {
        Optional.ofNullable(account)
                .map(Account::getId)
                .ifPresent(this::logout);
    }

    void logout(String id) {
        getDataManager().logout(id)
                .compose(bindToLifecycle().forCompletable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ensureView()::finishOnLogout,
                        this::handleError);
    }

    @Override
    public void onClickBrowser() {
        Optional.ofNullable(account)
                .map(Account::getUrl)
                .map(Uri::parse)
                .map(getViewIntent())
                .flatMap(getIntentResolver())
                .ifPresent(ensureView()::openBrowser);
    }

    private void handleError(@NonNull Throwable error) {
        // Cancellations are dropped silently: nothing is logged and the screen stays open.
        if (!(error instanceof CancellationException)) {
            Timber.e(error, error.getMessage());
            ensureView().finishOnError(error.getMessage());
        }
    }

    @NonNull
    private String getAccountId() {
        return Optional.ofNullable(getView())
                .map(MakerView::getIntent)
                .map(Intent::getData)
                .map(AccountUtils::getId)
                .orElseThrow(IllegalArgumentException::new);
    }
}
