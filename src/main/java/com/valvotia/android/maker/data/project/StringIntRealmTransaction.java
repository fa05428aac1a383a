package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;

import io.realm.Realm;

import java.util.Date;

/**
 * Realm transaction that saves the captured index as the playback position offset of the project
 * whose id is the captured text. StringIntTransaction applies the offset instead.
 */
final class StringIntRealmTransaction implements Realm.Transaction {
    private final String text;
    private final int index;

    private StringIntRealmTransaction(String text, int index) {
        this.text = text;
        this.index = index;
    }

    public static Realm.Transaction create(String text, int index) {
        return new StringIntRealmTransaction(text, index);
    }

    @Override
    public void execute(Realm realm) {
        Project project = realm.where(Project.class).equalTo("id", this.text).findFirst();
        // an unchanged offset does not bump the modification time
        if (project.getTimeOffset() != this.index) {
            project.setTimeOffset(this.index);
            project.setModifiedAt(new Date());
        }
    }
}
