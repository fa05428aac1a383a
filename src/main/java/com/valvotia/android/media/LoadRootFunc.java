/*
 * Func1 that loadRoot flatMaps over connect(). It casts the connected browser and asks the helper
 * to load the root's children with the stored options Bundle, returning that Observable of
 * children and applied options.
 */
package com.valvotia.android.media;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import rx.functions.Func1;

final class LoadRootFunc implements Func1 {
    private final Bundle bundle;
    private final MediaBrowserHelper helper;

    private LoadRootFunc(MediaBrowserHelper helper, Bundle bundle) {
        this.helper = helper;
        this.bundle = bundle;
    }

    public static Func1 forHelper(MediaBrowserHelper helper, Bundle bundle) {
        return new LoadRootFunc(helper, bundle);
    }

    @Override
    public Object call(Object o) {
        return helper.loadRootChildren(bundle, (MediaBrowserCompat) o);
    }
}
