/*
 * Public stateless function that turns a project Uri into its id string by handing it to
 * ProjectUtils.getId; it keeps no fields, so one instance serves every caller.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.net.Uri;

import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.util.function.Function;

public final class ProjectIdFunction implements Function<Uri, String> {

    private static final ProjectIdFunction instance = new ProjectIdFunction();

    private ProjectIdFunction() {}

    public static Function<Uri, String> getInstance() {
        return instance;
    }

    @Override
    public String apply(Uri data) {
        return ProjectUtils.getId(data);
    }
}
