/*
 * Gives fragments access to the host activity's support action bar, reading or replacing it only
 * when the fragment's context is an AppCompatActivity.
 */
package com.valvotia.android.common.app;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base Fragment for all Fragments.
 */
public class BaseFragment extends RxFragment {

    @Nullable
    public ActionBar getActionBar() {
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            return ((AppCompatActivity) context).getSupportActionBar();
        }
        // Null covers both a missing context and a non-AppCompat host; setActionBar silently does
        // nothing in those same cases.
        return null;
    }

    public void setActionBar(@Nullable Toolbar toolbar) {
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).setSupportActionBar(toolbar);
        }
    }
}
