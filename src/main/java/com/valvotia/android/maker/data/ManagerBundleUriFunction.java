/*
 * Function that binds a DefaultDataManager and a Bundle at creation, then maps each Uri to a
 * Single of a Project by building a composer from that bundle and applying it to the Uri.
 */
package com.valvotia.android.maker.data;

import android.net.Uri;
import android.os.Bundle;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

import rx.Single;

final class ManagerBundleUriFunction implements Function<Uri, Single<Project>> {

    private final DefaultDataManager manager;
    private final Bundle bundle;

    private ManagerBundleUriFunction(DefaultDataManager manager, Bundle bundle) {
        this.manager = manager;
        this.bundle = bundle;
    }

    public static Function<Uri, Single<Project>> create(DefaultDataManager manager, Bundle bundle) {
        return new ManagerBundleUriFunction(manager, bundle);
    }

    @Override
    public Single<Project> apply(Uri t) {
        // The composer is requested again from the same bundle on every call rather than held in a
        // field.
        return manager.createUriComposer(bundle).apply(t);
    }

}
