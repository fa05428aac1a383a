package com.valvotia.android.maker.data.project.model;

import android.support.annotation.Nullable;

import com.valvotia.android.maker.util.ProjectUtils;

import io.realm.RealmObject;

public class Copyright extends RealmObject {

    /**
     * Primitive, so it reads false until set and is never null in the database.
     */
    private boolean isClaimed;
    @Nullable
    private String holder;

    public Copyright() {
    }

    public boolean isClaimed() {
        return isClaimed;
    }

    public void setClaimed(boolean claimed) {
        isClaimed = claimed;
    }

    @Nullable
    public String getHolder() {
        return holder;
    }

    public void setHolder(@Nullable String holder) {
        // Stored only after ProjectUtils.ensureNullIfEmpty, so read the value back through
        // getHolder rather than assuming the argument was kept as given.
        this.holder = ProjectUtils.ensureNullIfEmpty(holder);
    }
}
