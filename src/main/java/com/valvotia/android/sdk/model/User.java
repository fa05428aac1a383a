/*
 * Immutable user with a name and an id that may be null.
 */
package com.valvotia.android.sdk.model;

import android.support.annotation.Nullable;

public class User {

    @Nullable
    public final String id;

    public final String name;

    public User(@Nullable String id, String name) {
        this.id = id;
        this.name = name;
    }
}
