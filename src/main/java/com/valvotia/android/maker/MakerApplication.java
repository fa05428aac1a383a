/*
 * Sets up the application process: crash reporting with a Timber tree, leak detection, Realm and
 * the Valvotia SDK, the drawer image loader, the Dagger component, and a one-time background
 * migration of the legacy SQLite project database. onCreate runs these steps in a fixed order, and
 * component() gives the rest of the app the built graph.
 */
package com.valvotia.android.maker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.valvotia.android.maker.data.project.legacy.ProjectDatabase;
import com.valvotia.android.maker.di.component.ApplicationComponent;
import com.valvotia.android.maker.di.component.DaggerApplicationComponent;
import com.valvotia.android.maker.di.module.ApplicationModule;
import com.valvotia.android.sdk.Valvotia;
import com.squareup.leakcanary.LeakCanary;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class MakerApplication extends MultiDexApplication {

    static {
        // Runs at class load, before onCreate and before any activity inflates layouts, so
        // AppCompat can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting and the Timber tree come first, so the later steps already log through
        // them.
        initCrashReporting();
        installLeakCanary();
        initImageLoader();
        initDependencies();
        migrateSqliteToRealm();
    }

    /**
     * Returns null until onCreate has run initDependencies.
     */
    public ApplicationComponent component() {
        return component;
    }

    private void initCrashReporting() {
        Fabric.with(this, new Crashlytics());
        Timber.plant(new CrashlyticsTree());
    }

    private void installLeakCanary() {
        // Skips installation inside LeakCanary's own analyzer process, where this application
        // class is also created.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }
    }

    private void initImageLoader() {
        Realm.init(this);
        Valvotia.initialize(this);

        DrawerImageLoader.init(new AbstractDrawerImageLoader() {

            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder, String tag) {
                Glide.with(imageView.getContext()).load(uri).placeholder(placeholder).into(imageView);
            }

            @Override
            public void cancel(ImageView imageView) {
                Glide.clear(imageView);
            }

            @Override
            public Drawable placeholder(Context ctx, String tag) {
                // The placeholder is a vector drawable inflated with the theme of the context that
                // asks for it.
                return VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_mood_white_24dp, ctx.getTheme());
            }
        });
    }

    private void initDependencies() {
        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // Registers the media-store and Spotify providers from the component with the helper, in
        // that order.
        component.musicProviderHelper()
                .add(component.mediaStore())
                .add(component.spotify());
    }

    private void migrateSqliteToRealm() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean migrated = sharedPreferences.getBoolean("sqlite_to_realm", false);
        // The flag is written only when the migration completes, so a failed or interrupted run is
        // tried again on the next launch.
        if (!migrated) {
            // The work runs on the io scheduler, so onCreate does not wait for the database.
            Completable.create(subscriber -> {
                migrateDatabase(subscriber);
            }).subscribeOn(Schedulers.io())
                    .subscribe(() -> {
                        sharedPreferences.edit().putBoolean("sqlite_to_realm", true).apply();
                    });
        }
    }

    void migrateDatabase(CompletableSubscriber subscriber) {
        ProjectDatabase db = new ProjectDatabase(this);
        try {
            // Opening the legacy database for writing is the whole step here. Completion is
            // signalled after it returns, any throwable goes to onError, and the database is
            // closed either way.
            db.getWritableDatabase();
            subscriber.onCompleted();
        } catch (Throwable e) {
            subscriber.onError(e);
        } finally {
            db.close();
        }
    }

    // Logs INFO and WARN locally; ERROR goes to Crashlytics.
    private static class CrashlyticsTree extends Timber.DebugTree {

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // VERBOSE, DEBUG and ASSERT messages are dropped, and ERROR messages are not printed
            // locally; when an error carries a throwable, it is also sent as a non-fatal
            // exception.
            if (priority == Log.INFO || priority == Log.WARN) {
                super.log(priority, tag, message, t);
            }

            if (priority == Log.ERROR) {
                Crashlytics.log(priority, tag, message);
                if (t != null) {
                    Crashlytics.logException(t);
                }
            }
        }
    }

}
