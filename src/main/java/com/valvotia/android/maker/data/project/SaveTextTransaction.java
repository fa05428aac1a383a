package com.valvotia.android.maker.data.project;

import io.realm.Realm;

final class SaveTextTransaction implements Realm.Transaction {
  private final String id;
  private final String text;

  private SaveTextTransaction(String id, String text) {
    this.id = id;
    this.text = text;
  }

  public static Realm.Transaction create(String id, String text) {
    return new SaveTextTransaction(id, text);
  }

  @Override
  public void execute(Realm realm) {
    // The id and text fixed at create() are what gets saved, inside the transaction Realm passes
    // in.
    DefaultProjectHelper.saveTextInTransaction(id, text, realm);
  }
}
