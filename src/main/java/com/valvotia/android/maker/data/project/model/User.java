/*
 * An immutable in-memory pair of an optional id and name; it is not a RealmObject, and Project
 * keeps it in an @Ignore field.
 */
package com.valvotia.android.maker.data.project.model;

import android.support.annotation.Nullable;

public class User {

    @Nullable
    private final String id;
    @Nullable
    private final String name;

    public User(@Nullable String id, @Nullable String name) {
        this.id = id;
        this.name = name;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

}
