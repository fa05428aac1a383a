/*
 * A Realm-stored set of release identifiers: catalogue number, country, barcode and ISRC, each
 * optional. Every setter stores its value only after ProjectUtils.ensureNullIfEmpty, so a getter
 * may return something other than what was passed, and null is allowed throughout.
 */
package com.valvotia.android.maker.data.project.model;

import android.support.annotation.Nullable;

import com.valvotia.android.maker.util.ProjectUtils;

import io.realm.RealmObject;

public class Product extends RealmObject {

    @Nullable
    private String number;

    @Nullable
    private String country;

    @Nullable
    private String barcode;
    @Nullable
    private String isrc;

    /**
     * Realm needs this public no-argument constructor; all four fields start null.
     */
    public Product() {
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    public void setCountry(@Nullable String country) {
        this.country = ProjectUtils.ensureNullIfEmpty(country);
    }

    @Nullable
    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(@Nullable String barcode) {
        this.barcode = ProjectUtils.ensureNullIfEmpty(barcode);
    }

    @Nullable
    public String getNumber() {
        return number;
    }

    public void setNumber(@Nullable String number) {
        this.number = ProjectUtils.ensureNullIfEmpty(number);
    }

    @Nullable
    public String getIsrc() {
        return isrc;
    }

    public void setIsrc(@Nullable String isrc) {
        this.isrc = ProjectUtils.ensureNullIfEmpty(isrc);
    }
}
