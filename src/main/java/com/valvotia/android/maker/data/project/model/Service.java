/*
 * A Realm-stored service reference with a required id and optional user and source strings; user
 * and source pass through ProjectUtils.ensureNullIfEmpty when set.
 */
package com.valvotia.android.maker.data.project.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.util.ProjectUtils;

import io.realm.RealmObject;
import io.realm.annotations.Required;

public class Service extends RealmObject {

    @Required
    private String id;
    @Nullable
    private String user;
    @Nullable
    private String source;

    public Service() {
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @Nullable
    public String getUser() {
        return user;
    }

    public void setUser(@Nullable String user) {
        this.user = ProjectUtils.ensureNullIfEmpty(user);
    }

    @Nullable
    public String getSource() {
        return source;
    }

    public void setSource(@Nullable String source) {
        this.source = ProjectUtils.ensureNullIfEmpty(source);
    }
}
