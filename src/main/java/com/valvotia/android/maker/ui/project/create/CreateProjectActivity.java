/*
 * Screen that drives project creation: it injects and attaches a presenter, then reacts to that
 * presenter's calls by showing a progress or confirmation dialog or by finishing with a result.
 * User choices in the confirmation dialogs are passed back to the presenter through its click
 * methods. All dialogs go through one shared helper, so onDestroy can dismiss whichever one is
 * open. The presenter must be injected before it is attached, and it is detached when the activity
 * is destroyed.
 */
package com.valvotia.android.maker.ui.project.create;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.ui.base.MakerActivity;
import com.valvotia.android.maker.util.ActivityDialogHelper;
import com.valvotia.internal.common.util.Optional;

import javax.inject.Inject;

import timber.log.Timber;

public class CreateProjectActivity extends MakerActivity implements CreateProjectView {
    /**
     * Holds the dialog this activity last built and showed; showLoading reads it back to decide
     * whether an existing progress dialog can be reused.
     */
    private final ActivityDialogHelper dialogHelper = new ActivityDialogHelper();

    @Inject
    CreateProjectPresenter<CreateProjectView> presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before attach, because the presenter field stays null until the
        // component fills it.
        getMakerApplication().component().inject(this);
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.detach();
        // Any dialog still shown is dismissed along with the activity.
        dialogHelper.dismissIfShown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toolbar home button closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void finishOnSuccess(@NonNull Uri uri) {
        // The caller receives the created project's URI as the result data.
        setResult(RESULT_OK, new Intent().setData(uri));
        finish();
    }

    @Override
    public void finishOnError(@NonNull Throwable t) {
        Toast.makeText(this, R.string.error_failed_to_create_project, Toast.LENGTH_SHORT).show();
        Timber.e(t, "failed to create project: %s", t.getMessage());

        // Even on failure the result code is RESULT_OK; the failure is described by title and text
        // extras instead of a data URI.
        Bundle reportData = new Bundle();
        reportData.putString(Intent.EXTRA_TITLE, "failed to create a project");
        reportData.putString(Intent.EXTRA_TEXT, t.getMessage());
        setResult(RESULT_OK, new Intent().putExtras(reportData));

        finish();
    }

    @Override
    public void showLoading(String message) {
        // The message is updated in place when the helper's current dialog is showing and tagged
        // "progress"; otherwise, for example right after a confirmation dialog, a new progress
        // dialog is built.
        Optional.ofNullable(dialogHelper.getDialog())
                .filter(Dialog::isShowing)
                .filter(d -> "progress".equals(d.getTag()))
                .ifPresentOrElse(d -> d.setContent(message), () -> showProgressDialog(message));
    }

    void showProgressDialog(String message) {
        // Indeterminate spinner tagged "progress" so that later showLoading calls can find and
        // update it; it offers only a cancel button.
        MaterialDialog dialog = dialogHelper.startBuildDialog(this)
                .tag("progress")
                .contentColorAttr(android.R.attr.textColorPrimary)
                .content(message)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .negativeText(R.string.action_cancel)
                .build();
        dialogHelper.showDialog(dialog);
    }

    @Override
    public void confirmRestriction(String message) {
        // The restriction text is formatted into the message string, and proceeding hands control
        // back to the presenter.
        MaterialDialog dialog = dialogHelper.startBuildDialog(this)
                .title(R.string.confirm_restriction_title)
                .content(getString(R.string.confirm_restriction_message, message))
                .positiveText(R.string.action_proceed_anyway)
                .onPositive(this::onIgnoreRestrictionClicked)
                .negativeText(R.string.action_cancel)
                .build();

        dialogHelper.showDialog(dialog);
    }

    void onIgnoreRestrictionClicked(MaterialDialog dialog, DialogAction which) {
        presenter.onClickIgnoreRestriction();
    }

    @Override
    public void confirmDuplication() {
        // Offers three choices: create anyway, download the existing project, or cancel.
        MaterialDialog dialog = dialogHelper.startBuildDialog(this)
                .title(R.string.confirm_duplication_title)
                .content(R.string.confirm_duplication_message)
                .positiveText(R.string.confirm_duplication_create).onPositive(this::onIgnoreDuplicationClicked)
                .neutralText(R.string.confirm_duplication_download).onNeutral(this::onDownloadClicked)
                .negativeText(R.string.action_cancel)
                .build();
        dialogHelper.showDialog(dialog);
    }

    void onIgnoreDuplicationClicked(MaterialDialog dialog, DialogAction which) {
        presenter.onClickIgnoreDuplication();
    }

    void onDownloadClicked(MaterialDialog dialog, DialogAction which) {
        presenter.onClickDownload();
    }
}
