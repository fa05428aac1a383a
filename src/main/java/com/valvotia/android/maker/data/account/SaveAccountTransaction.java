/*
 * Realm transaction that stamps timestamps on the Account, then inserts it or updates the row that
 * has the same primary key.
 */
package com.valvotia.android.maker.data.account;

import com.valvotia.android.maker.data.account.model.Account;

import java.util.Date;

final class SaveAccountTransaction implements io.realm.Realm.Transaction {
    private final Account account;

    private SaveAccountTransaction(Account account) {
        this.account = account;
    }

    public static io.realm.Realm.Transaction create(Account account) {
        return new SaveAccountTransaction(account);
    }

    @Override
    public void execute(io.realm.Realm realm) {
        Date now = new Date();
        // createdAt is set only when it is still null, while modifiedAt is set on every save. Both
        // use the same instant, so a new account gets equal values.
        if (account.getCreatedAt() == null) {
            account.setCreatedAt(now);
        }

        account.setModifiedAt(now);

        realm.copyToRealmOrUpdate(account);
    }
}
