/*
 * Realm transaction that deletes the first Project whose id field equals the held id.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;

import io.realm.Realm;

final class DeleteTransaction implements Realm.Transaction {
  private final String id;

  private DeleteTransaction(String id) {
    this.id = id;
  }

  public static Realm.Transaction create(String id) {
    return new DeleteTransaction(id);
  }

  @Override
  public void execute(Realm realm) {
    Project project = realm.where(Project.class).equalTo("id", id).findFirst();
    // A missing id is not an error: the transaction then changes nothing and finishes normally.
    if (project != null) {
      project.deleteFromRealm();
    }
  }
}
