package com.valvotia.android.maker.ui.project.edittext;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part of up navigation, which Robolectric leaves out: the system finishes the activity
 * to go back to its parent in the task, and keeps the intent it was asked to go up to. Set for every
 * test and the start in robolectric.properties (one shadow of a class for the whole run).
 */
@Implements(Activity.class)
public class HostUpNavigation extends ShadowActivity {
    Intent upIntent;

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        this.upIntent = upIntent;
        realActivity.finish();
        return true;
    }
}
