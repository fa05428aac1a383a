/*
 * Screen that hosts the open-project flow. onCreate injects the presenter and attaches the
 * activity as its view. The presenter then calls back to show progress, launch creation, or
 * finish. The creation activity's result is handed back to the presenter.
 */
package com.valvotia.android.maker.ui.project.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.ui.base.MakerActivity;
import com.valvotia.android.maker.util.ActivityDialogHelper;
import com.valvotia.internal.common.util.Optional;

import javax.inject.Inject;

public class OpenProjectActivity extends MakerActivity implements OpenProjectView {

    private final ActivityDialogHelper dialogHelper = new ActivityDialogHelper();
    @Inject
    OpenProjectPresenter<OpenProjectView> presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMakerApplication().component().inject(this);
        // Injection must come first, since the presenter field is null until the component fills
        // it.
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
        dialogHelper.dismissIfShown();
    }

    @Override
    public void showLoading(CharSequence message) {
        // Reuses the progress dialog that is already showing and only updates its text. Otherwise
        // it builds a new one.
        Optional.ofNullable(dialogHelper.getDialog())
                .filter(MaterialDialog::isShowing)
                .filter(dialog -> "progress".equals(dialog.getTag()))
                .ifPresentOrElse(
                        dialog -> dialog.setContent(message),
                        () -> showLoadingDialog(message));
    }

    void showLoadingDialog(CharSequence message) {
        dialogHelper.showDialog(
                dialogHelper.startBuildDialog(this)
                        .tag("progress")
                        .contentColorAttr(android.R.attr.textColorPrimary)
                        .content(message)
                        .progress(true, 0)
                        .progressIndeterminateStyle(true)
                        .negativeText(R.string.action_cancel)
                        .build()
        );
    }

    @Override
    public void openCreate(@NonNull Intent createIntent) {
        // The request code has to match the check in onActivityResult, or the result finishes the
        // activity instead.
        startActivityForResult(createIntent, 1234);
    }

    @Override
    public void finishOnSuccess(@NonNull Intent arIntent) {
        // Starts the resolved intent first, then reports RESULT_OK and closes.
        startActivity(arIntent);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void finishOnError(@NonNull String reason) {
        // Marks the result as cancelled but does not finish; the activity stays open behind the
        // error dialog.
        setResult(Activity.RESULT_CANCELED);
        dialogHelper.showDialog(
                dialogHelper.startBuildDialog(this)
                        .contentColorAttr(android.R.attr.textColorPrimary)
                        .content(reason)
                        .negativeText(android.R.string.ok)
                        .build()
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for any other request code simply closes the activity.
        if (requestCode == 1234) {
            presenter.onCreateResult(data);
        } else {
            finish();
        }
    }
}
