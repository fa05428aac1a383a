/*
 * Stateless shared function that reads a Project's posted date, the first step of the chain
 * producing the proj_date_posted value.
 */
package com.valvotia.android.maker.data.project.legacy;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

import java.util.Date;

final class PostedAtGetter implements Function<Project, Date> {

    private static final PostedAtGetter instance = new PostedAtGetter();

    private PostedAtGetter() {
    }

    /**
     * Returns the single shared instance; the class keeps no state.
     */
    public static Function<Project, Date> getInstance() {
        return instance;
    }

    @Override
    public Date apply(Project arg) {
        return arg.getPostedAt();
    }
}
