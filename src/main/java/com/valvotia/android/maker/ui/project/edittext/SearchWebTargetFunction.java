/*
 * Turns the search_web item view found in the toolbar into its tap target by calling the
 * activity's createSearchWebTarget. That method ignores the view and locates the item by its menu
 * id.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.view.View;

import com.valvotia.internal.common.util.function.Function;

final class SearchWebTargetFunction implements Function {

    private final EditTextActivity activity;

    private SearchWebTargetFunction(EditTextActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("WeakerAccess")
    public static Function create(EditTextActivity activity) {
        return new SearchWebTargetFunction(activity);
    }

    @Override
    public Object apply(Object input) {
        return activity.createSearchWebTarget((View) input);
    }
}
