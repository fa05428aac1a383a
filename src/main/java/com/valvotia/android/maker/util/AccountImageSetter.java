/*
 * Consumer bound to one Account by of(); each accept() casts its argument to String and stores it
 * as that account's image, so calls change the Account passed in.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.function.Consumer;

final class AccountImageSetter implements Consumer {
    private final Account account;

    private AccountImageSetter(Account account) {
        this.account = account;
    }

    public static Consumer of(Account account) {
        return new AccountImageSetter(account);
    }

    @Override
    public void accept(Object obj) {
        this.account.setImage((String) obj);
    }
}
