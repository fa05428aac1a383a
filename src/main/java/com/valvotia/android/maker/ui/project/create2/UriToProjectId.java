/*
 * Turns a project Uri into its id by calling ProjectUtils.getId, typed loosely as Object.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.net.Uri;

import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.util.function.Function;

final class UriToProjectId implements Function<Uri, Object> {

    private static final UriToProjectId instance = new UriToProjectId();

    private UriToProjectId() {
    }

    public static Function<Uri, Object> getInstance() {
        return instance;
    }

    @Override
    public Object apply(Uri uri) {
        // How the id is parsed, and what happens with a malformed Uri, is decided by
        // ProjectUtils.getId, since nothing is checked here.
        return ProjectUtils.getId(uri);
    }
}
