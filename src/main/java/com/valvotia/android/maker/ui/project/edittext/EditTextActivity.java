/*
 * Hosts the lyrics editor: binds the toolbar and text editor, passes navigation and menu clicks to
 * the presenter, and implements EditTextView so the presenter can show text, errors and dialogs
 * and launch searches. Injection in onCreate must come before attach and load, and detach runs in
 * onDestroy. While paused, the activity blanks the clipboard text, keeps that text and its label
 * in fields and saved state, and writes them back on resume. A text watcher removes surrogate
 * pairs from each edit, and a one-time tap target sequence points out the two search items.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.ui.base.MakerActivity;
import com.valvotia.android.maker.widget.TextEditor;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.common.util.stream.Streams;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class EditTextActivity
        extends MakerActivity
        implements EditTextView {

    /**
     * Clipboard text held back while paused; null or empty means nothing to restore.
     */
    @Nullable
    private CharSequence clipboardText;
    @Nullable
    private CharSequence clipboardLabel;

    @Inject
    EditTextPresenter<EditTextView> presenter;

    @BindView(R.id.editor)
    TextEditor editor;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("onNewIntent: %s", intent);

        // Reload only when the new intent points at other data
        if (!Optional.ofNullable(getIntent())
                .map(IntentDataFunction.instance())
                .equals(Optional.ofNullable(intent)
                        .map(Intent::getData))) {
            setIntent(intent);
            presenter.load(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MakerApplication) getApplicationContext()).component()
                .inject(this);
        setContentView(R.layout.activity_edit_text);
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // The menu must be inflated before showTapTargets looks up the item views.
        toolbar.inflateMenu(R.menu.edit_text);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);

        // setText also notifies text watchers, so lyrics loaded later are sanitized too.
        editor.addTextChangedListener(new SurrogateSanitizingWatcher());

        // Restoring the held clipboard values lets onResume put the text back after the activity
        // is recreated.
        if (savedInstanceState != null) {
            clipboardLabel = savedInstanceState.getCharSequence("STATE_CLIPBOARD_LABEL");
            clipboardText = savedInstanceState.getCharSequence("STATE_CLIPBOARD_TEXT");
        }

        // attach must come before load, since load uses the data manager set in attach.
        presenter.attach(this);
        presenter.load(savedInstanceState);
    }

    void onNavigationClick(View view) {
        presenter.onClickHome(this);
    }

    boolean onMenuItemClick(MenuItem item) {
        // Returns true for the three handled ids; any other id returns false so the toolbar can
        // handle it.
        int itemId = item.getItemId();

        if (itemId == R.id.search_valvotia) {
            presenter.onClickSearchValvotia();
        }
        else if (itemId == R.id.search_web) {
            presenter.onClickSearchWeb();
        }
        else if (itemId == R.id.save) {
            presenter.onClickSave();
        }
        else {
            return false;
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restore the clipboard text that was held back while paused
        if (!TextUtils.isEmpty(clipboardText)) {
            // Puts the held text back as plain text under its saved label.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(clipboardLabel, clipboardText);
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // A clip with zero items counts as absent, which leaves both the label and the text null.
        Optional<ClipData> optionalClipData = Optional.of(clipboardManager)
                .map(ClipboardManager::getPrimaryClip)
                .filter(clipData -> clipData.getItemCount() > 0);
        clipboardLabel = optionalClipData
                .map(ClipData::getDescription)
                .map(ClipDescription::getLabel)
                .orElse(null);
        // Only the first item's text is kept; the cast is needed because the function is untyped,
        // and an item without text gives null.
        clipboardText = (CharSequence) optionalClipData
                .map(clipData -> clipData.getItemAt(0))
                .map(ClipItemTextFunction.instance())
                .orElse(null);

        // Hold the clipboard text back while paused; it is put back in onResume
        if (!TextUtils.isEmpty(clipboardText)) {
            // Keeps the label but replaces the text with null until onResume.
            ClipData clipData = ClipData.newPlainText(clipboardLabel, null);
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored so a recreated activity can still restore the clipboard.
        outState.putCharSequence("STATE_CLIPBOARD_LABEL", clipboardLabel);
        outState.putCharSequence("STATE_CLIPBOARD_TEXT", clipboardText);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @NonNull
    @Override
    public Context getContext() {
        return this;
    }

    @Nullable
    @Override
    public String getText() {
        // Returns "" for an empty editor; the presenter treats that as having no lyrics.
        return editor.getText()
                .toString();
    }

    @Override
    public void showText(@Nullable CharSequence text) {
        editor.setText(text);
    }

    @Override
    public void openSearchWeb(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showError(@NonNull final Throwable e) {
        Timber.e(e, e.getMessage());
    }

    @Override
    public void confirmExit() {
        // Only the positive button has a callback; it leads through ExitConfirmCallback to
        // onExitConfirmed.
        new MaterialDialog.Builder(this)
                .content(R.string.message_content_changed)
                .contentColorAttr(android.R.attr.textColorPrimary)
                .negativeText(R.string.action_cancel)
                .positiveText(R.string.action_exit_without_saving)
                .onPositive(ExitConfirmCallback.create(this))
                .build()
                .show();
    }

    /**
     * Both parameters are unused; exiting navigates up without saving.
     */
    void onExitConfirmed(MaterialDialog dialog,
                         DialogAction action) {
        presenter.onClickExit(this);
    }

    @Override
    public void openSearchValvotia(Intent intent) {
        // The request code must match the case in onActivityResult, or the search result is never
        // delivered.
        startActivityForResult(intent, 39802);
    }

    @Override
    public void showTapTargets() {
        // Each optional maps a toolbar item view to its target; empty ones are filtered out, so
        // the sequence holds only the targets that were built.
        List tapTargets = Streams.of(
                Optional.of(toolbar)
                        .map(SearchValvotiaMenuViewFunction.instance())
                        .map(SearchValvotiaTargetFunction.create(this)),
                Optional.of(toolbar)
                        .map(SearchWebMenuViewFunction.instance())
                        .map(SearchWebTargetFunction.create(this)))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .toList();
        new TapTargetSequence(this)
                .targets(tapTargets)
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        // Only a finished sequence marks the targets as shown; step and cancel
                        // events are ignored.
                        presenter.onCompleteTapTargets();
                    }

                    @Override
                    public void onSequenceStep(TapTarget tapTarget, boolean b) {
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget tapTarget) {
                    }
                })
                .start();
    }

    TapTarget createSearchValvotiaTarget(@SuppressWarnings("unused") View view) {
        // The view argument is ignored because the target is found by menu id; cancelable(false)
        // means the user must tap through.
        return TapTarget.forToolbarMenuItem(toolbar, R.id.search_valvotia,
                getString(R.string.tap_target_title_edit_text_search_valvotia),
                getString(R.string.tap_target_description_edit_text_search_valvotia))
                .outerCircleColor(android.R.color.white)
                .dimColor(android.R.color.black)
                .targetCircleColor(R.color.app_accent)
                .transparentTarget(true)
                .cancelable(false);
    }

    TapTarget createSearchWebTarget(@SuppressWarnings("unused") View view) {
        return TapTarget.forToolbarMenuItem(toolbar, R.id.search_web,
                getString(R.string.tap_target_title_edit_text_search_web),
                getString(R.string.tap_target_description_edit_text_search_web))
                .outerCircleColor(android.R.color.white)
                .dimColor(android.R.color.black)
                .targetCircleColor(R.color.app_accent)
                .transparentTarget(true)
                .cancelable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that is not RESULT_OK, such as a cancelled search, is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 39802:
                presenter.onSearchValvotiaResult(data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter returns true when it showed the exit dialog instead.
        if (!presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    // Strips surrogate pairs from newly entered text
    private static class SurrogateSanitizingWatcher implements TextWatcher {

        /**
         * Guards against re-entry: s.replace fires the watcher again, which would otherwise
         * overwrite the recorded range and recurse.
         */
        private boolean replacing;
        private int changeStart;
        private int changeCount;

        @Override
        public void beforeTextChanged(CharSequence s,
                                      int start,
                                      int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s,
                                  int start,
                                  int before,
                                  int count) {
            if (!replacing) {
                // Records where the new text went. Example: pasting 2 characters at index 3
                // records start 3 and count 2, and afterTextChanged then rewrites indices 3 to 5.
                changeStart = start;
                changeCount = count;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!replacing) {
                replacing = true;
                // With a count of 0, as in a deletion, an empty range is replaced by empty text.
                CharSequence replacement = Strings.removeSurrogatePairs(s.subSequence(changeStart, changeStart + changeCount));
                s.replace(changeStart, changeStart + changeCount, replacement);
                replacing = false;
            }
        }
    }
}
