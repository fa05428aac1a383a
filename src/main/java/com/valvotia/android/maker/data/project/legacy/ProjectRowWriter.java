package com.valvotia.android.maker.data.project.legacy;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.Pair;
import com.valvotia.internal.common.util.function.Consumer;

import timber.log.Timber;

/**
 * Writes one mapped project back into the legacy table and removes it from Realm.
 */
final class ProjectRowWriter implements Consumer<Pair<Project, ContentValues>> {

    private final SQLiteDatabase database;

    private ProjectRowWriter(SQLiteDatabase database) {
        this.database = database;
    }

    public static Consumer<Pair<Project, ContentValues>> create(SQLiteDatabase database) {
        return new ProjectRowWriter(database);
    }

    @Override
    public void accept(Pair<Project, ContentValues> arg) {
        // Needs the caller's open Realm write transaction. The values were read beforehand.
        long rowId = database.insert("project", null, arg._2);
        // A failed insert returns -1 and is only logged; the project then stays in Realm.
        if (rowId == -1) {
            Timber.w("failed to insert old project");
        } else {
            arg._1.deleteFromRealm();
        }
    }
}
