/*
 * Realm transaction that removes the Account whose id field equals the stored id.
 */
package com.valvotia.android.maker.data.account;

import com.valvotia.android.maker.data.account.model.Account;

final class DeleteAccountTransaction implements io.realm.Realm.Transaction {
    private final String id;

    private DeleteAccountTransaction(String id) {
        this.id = id;
    }

    public static io.realm.Realm.Transaction create(String id) {
        return new DeleteAccountTransaction(id);
    }

    @Override
    public void execute(io.realm.Realm realm) {
        Account account = realm.where(Account.class).equalTo("id", id).findFirst();
        // A missing row is not an error: the transaction commits with no change, and the delete
        // still reports success.
        if (account != null) {
            account.deleteFromRealm();
        }
    }
}
