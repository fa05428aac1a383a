package com.valvotia.android.maker.data.project;

import io.realm.Realm;

final class RemoveTransaction implements Realm.Transaction {
  private final String id;

  private RemoveTransaction(String id) {
    this.id = id;
  }

  public static Realm.Transaction create(String id) {
    return new RemoveTransaction(id);
  }

  @Override
  public void execute(Realm realm) {
    // Calls removeInTransaction, not deleteInTransaction, inside the transaction Realm supplies.
    DefaultProjectHelper.removeInTransaction(id, realm);
  }
}
