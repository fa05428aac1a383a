package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;

import io.realm.Realm;

import java.util.Date;

final class SaveProjectTransaction implements Realm.Transaction {
  private final Project project;

  private SaveProjectTransaction(Project project) {
    this.project = project;
  }

  public static Realm.Transaction create(Project project) {
    return new SaveProjectTransaction(project);
  }

  @Override
  public void execute(Realm realm) {
    // Keeps the Project reference, so edits made to it before execute() runs are what get saved.
    // An existing creation time is kept; a new project gets the same creation and modification
    // time.
    Date now = new Date();
    if (project.getCreatedAt() == null) {
      project.setCreatedAt(now);
    }
    project.setModifiedAt(now);
    realm.copyToRealmOrUpdate(project);
  }
}
