/*
 * Immutable description of one lyrics entry. It bundles the entry's type, status, optional
 * license, title, artist, album, credits, poster and counters. The nested Status and Type enums
 * each carry an int code. Their static get methods turn a code back into a constant, so callers
 * can move between stored ints and enum values in both directions.
 */
package com.valvotia.android.sdk.model;

import android.support.annotation.Nullable;

public class Lyrics {
    public enum Status {
        OK(0),

        // 著作権理由
        COPYRIGHT(1),

        FLAWS(2);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        @Nullable
        public static Status get(int value) {
            return switch (value) {
                case 0 -> OK;
                case 1 -> COPYRIGHT;
                case 2 -> FLAWS;
                default -> null;
            };
        }
    }

    public enum Type {
        PLAIN(1),
        SYNCED(2),
        KARAOKE(3);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        @Nullable
        public static Type get(int value) {
            return switch (value) {
                case 1 -> PLAIN;
                case 2 -> SYNCED;
                case 3 -> KARAOKE;
                default -> null;
            };
        }
    }

    public final String id;
    public final Type type;
    public final Status status;
    @Nullable
    public final License license;
    public final String title;
    public final Artist artist;
    @Nullable
    public final Album album;
    @Nullable
    public final String composer;
    @Nullable
    public final java.lang.String writer;
    @Nullable
    public final java.lang.String releaseDate;
    @Nullable
    public final java.lang.String barcode;
    public final User user;
    public final java.lang.String postDate;

    public final int duration;

    public final int viewCount;

    public final boolean hasKashiMesse;

    /**
     * Parameter order differs from field order: duration comes right after title rather than after
     * postDate. Positional calls must follow this signature, not the field list.
     */
    public Lyrics(java.lang.String id, Type type, Status status, @Nullable License license, java.lang.String title, int duration, Artist artist, @Nullable Album album, @Nullable java.lang.String composer, @Nullable java.lang.String writer, @Nullable java.lang.String releaseDate, @Nullable java.lang.String barcode, User user, java.lang.String postDate, int viewCount, boolean hasKashiMesse) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.license = license;
        this.title = title;
        this.duration = duration;
        this.artist = artist;
        this.album = album;
        this.composer = composer;
        this.writer = writer;
        this.releaseDate = releaseDate;
        this.barcode = barcode;
        this.user = user;
        this.postDate = postDate;
        this.viewCount = viewCount;
        this.hasKashiMesse = hasKashiMesse;
    }
}
