/*
 * Forwards every click to EditTextActivity.onNavigationClick with the clicked View, so the
 * activity holds all the handling logic.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    private final EditTextActivity activity;

    private ActivityClickListener(EditTextActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static View.OnClickListener of(EditTextActivity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onNavigationClick(v);
    }
}
