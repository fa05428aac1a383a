/*
 * Completable.OnSubscribe that, on each subscription, hands the stored id and the new subscriber
 * to DefaultAccountHelper.deleteAccount. The subscriber is completed or failed when the Realm
 * transaction finishes.
 */
package com.valvotia.android.maker.data.account;

import rx.Completable;
import rx.CompletableSubscriber;

final class DeleteAccountOnSubscribe implements Completable.OnSubscribe {
    private final DefaultAccountHelper helper;
    private final String id;

    private DeleteAccountOnSubscribe(DefaultAccountHelper helper, String id) {
        this.helper = helper;
        this.id = id;
    }

    public static Completable.OnSubscribe create(DefaultAccountHelper helper, String id) {
        return new DeleteAccountOnSubscribe(helper, id);
    }

    @Override
    public void call(CompletableSubscriber subscriber) {
        helper.deleteAccount(id, subscriber);
    }
}
