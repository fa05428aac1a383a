/*
 * Adapts a Toolbar menu-item click to EditTextActivity.onMenuItemClick, passing the MenuItem
 * through unchanged.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class ActivityMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    private final EditTextActivity activity;

    private ActivityMenuItemClickListener(EditTextActivity activity) {
        this.activity = activity;
    }

    public static Toolbar.OnMenuItemClickListener of(EditTextActivity activity) {
        return new ActivityMenuItemClickListener(activity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The activity's boolean is returned as is; true tells the Toolbar that the click was
        // consumed.
        return activity.onMenuItemClick(item);
    }
}
