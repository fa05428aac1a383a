/*
 * Immutable record of a license: its id, writer, publisher, acknowledgement text and territory,
 * plus the shallBeShown flag. The constructor sets every field once, and none ever changes.
 */
package com.valvotia.android.sdk.model;

public class License {

    public final String id;

    public final String writer;

    public final String publisher;

    public final String acknowledgement;

    public final String territory;

    public final boolean shallBeShown;

    public License(String id, String writer, String publisher, String acknowledgement, String territory, boolean shallBeShown) {
        this.id = id;
        this.writer = writer;
        this.publisher = publisher;
        this.acknowledgement = acknowledgement;
        this.territory = territory;
        this.shallBeShown = shallBeShown;
    }
}
