/*
 * Immutable holder for an album's name, set once at construction.
 */
package com.valvotia.android.sdk.model;

public class Album {

    public final String name;

    public Album(String name) {
        this.name = name;
    }
}
