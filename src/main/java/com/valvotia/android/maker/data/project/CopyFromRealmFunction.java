/*
 * Maps a managed Project to a detached copy through the held Realm, so the result can still be
 * read after that Realm closes or from another thread.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;

import io.realm.Realm;

import rx.functions.Func1;

final class CopyFromRealmFunction implements Func1 {
  private final Realm realm;

  private CopyFromRealmFunction(Realm realm) {
    this.realm = realm;
  }

  public static Func1 create(Realm realm) {
    return new CopyFromRealmFunction(realm);
  }

  @Override
  public Object call(Object o) {
    return realm.copyFromRealm((Project) o);
  }
}
