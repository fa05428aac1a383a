/*
 * A Realm-stored record that links a Service and a Lyrics and carries a three-state legacy flag.
 * All three fields may be null, and the setters store their arguments unchanged.
 */
package com.valvotia.android.maker.data.project.model;

import android.support.annotation.Nullable;

import io.realm.RealmObject;

public class Context extends RealmObject {

    @Nullable
    private Service service;
    @Nullable
    private Lyrics lyrics;

    /**
     * Boxed so it has three states: null means the flag was never set, which is distinct from an
     * explicit false.
     */
    @Nullable
    private Boolean hasLegacyDataReference;

    public Context() {
    }

    @Nullable
    public Lyrics getLyrics() {
        return lyrics;
    }

    public void setLyrics(@Nullable Lyrics lyrics) {
        this.lyrics = lyrics;
    }

    @Nullable
    public Service getService() {
        return service;
    }

    public void setService(@Nullable Service service) {
        this.service = service;
    }

    @Nullable
    public Boolean getHasLegacyDataReference() {
        return hasLegacyDataReference;
    }

    public void setHasLegacyDataReference(@Nullable Boolean hasLegacyDataReference) {
        this.hasLegacyDataReference = hasLegacyDataReference;
    }
}
