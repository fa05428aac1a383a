package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;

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
    // Deletes the project with the id, as DeleteTransaction does, inside the transaction Realm
    // supplies.
    Project project = realm.where(Project.class).equalTo("id", id).findFirst();
    if (project != null) {
      project.deleteFromRealm();
    }
  }
}
