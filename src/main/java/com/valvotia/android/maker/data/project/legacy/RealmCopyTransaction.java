/*
 * Wraps one detached Project in a Realm transaction that copies it into Realm;
 * migrateProjectsToRealm runs one per legacy row.
 */
package com.valvotia.android.maker.data.project.legacy;

import com.valvotia.android.maker.data.project.model.Project;

import io.realm.Realm;

final class RealmCopyTransaction implements Realm.Transaction {

    private final Project project;

    private RealmCopyTransaction(Project project) {
        this.project = project;
    }

    public static Realm.Transaction create(Project project) {
        return new RealmCopyTransaction(project);
    }

    @Override
    public void execute(Realm realm) {
        // copyToRealm stores a managed copy; the passed object itself stays unmanaged.
        realm.copyToRealm(project);
    }


}
