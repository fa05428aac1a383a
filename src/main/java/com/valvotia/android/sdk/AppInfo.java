/*
 * Gathers the host application's identity once, at construction: package name, version code and
 * name, label, two settings from the manifest meta-data, and a per-install random UUID kept in
 * private shared preferences. Every field is final, so an instance is a snapshot. Package lookups
 * that fail leave the related fields null rather than throwing.
 */
package com.valvotia.android.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.UUID;

/**
 * App info.
 */
class AppInfo {
    /**
     * Application context.
     */
    @NonNull
    final Application application;
    /**
     * Package name.
     */
    @NonNull
    final String packageName;
    /**
     * Version code.
     */
    @Nullable
    final String versionCode;
    /**
     * Version name.
     */
    @Nullable
    final String versionName;
    /**
     * Application label.
     */
    @Nullable
    final String appLabel;
    /**
     * App code.
     */
    @Nullable
    final String appCode;
    /**
     * UUIDv4.
     */
    @NonNull
    final String uuid;
    /**
     * Test mode
     */
    final boolean testMode;

    AppInfo(@NonNull Context context) {
        // Keeps the application context rather than the one passed in, so holding this object does
        // not pin an Activity.
        this.application = (Application) context.getApplicationContext();

        PackageManager manager = application.getPackageManager();

        this.packageName = application.getPackageName();

        PackageInfo packageInfo;

        try {
            packageInfo = manager.getPackageInfo(this.packageName, 0);
        } catch (PackageManager.NameNotFoundException ignore) {
            packageInfo = null;
        }

        // The integer version code is stored as a string, so 42 becomes "42". It is null when
        // package info could not be read.
        this.versionCode = packageInfo == null ? null : String.valueOf(packageInfo.versionCode);
        this.versionName = packageInfo == null ? null : packageInfo.versionName;

        ApplicationInfo applicationInfo;

        try {
            applicationInfo = manager.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ignore) {
            applicationInfo = null;
        }

        this.appLabel = applicationInfo == null ? null : manager.getApplicationLabel(applicationInfo).toString();

        Bundle metaData = applicationInfo == null ? null : applicationInfo.metaData;

        this.appCode = metaData == null ? null : metaData.getString("jp.syncpower.sdk.AppCode");
        // Defaults to false when there is no meta-data bundle or the flag is absent.
        this.testMode = metaData != null && metaData.getBoolean("jp.syncpower.sdk.TestMode", false);

        SharedPreferences prefs = this.application.getSharedPreferences("jp.syncpower.sdk.prefs", Context.MODE_PRIVATE);

        String uuid = prefs.getString("uuid", null);

        // A missing value and an empty stored value both trigger a new random UUID, so the
        // identifier survives restarts but not a wipe of app data. apply() writes asynchronously.
        if (uuid == null || uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();

            prefs.edit().putString("uuid", uuid).apply();
        }

        this.uuid = uuid;
    }
}
