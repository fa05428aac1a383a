/*
 * Immutable pair of an artist's id and name, fixed at construction.
 */
package com.valvotia.android.sdk.model;

public class Artist {

    public final String id;

    public final String name;

    public Artist(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
