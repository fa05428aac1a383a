/*
 * Forwards a click from the toolbar navigation icon, where LoginActivity installs it, to
 * LoginActivity.onCloseClick, which passes it on to the presenter's onClickClose.
 */
package com.valvotia.android.maker.ui.login;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    private CloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoginActivity activity) {
        return new CloseClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onCloseClick(view);
    }
}
