/*
 * Screen that runs the project-posting flow as a series of MaterialDialogs while a presenter
 * decides which step comes next. onCreate injects the presenter and attaches this activity as its
 * view. The presenter then calls the view methods, each of which builds a dialog through one
 * shared ActivityDialogHelper, and the button callbacks route back to package-private handlers
 * that call the matching presenter method. Login runs as a separate activity whose result comes
 * back through onActivityResult. Several end paths (login required, error, done, handing off to
 * another screen) finish this activity.
 */
package com.valvotia.android.maker.ui.project.post;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerActivity;
import com.valvotia.android.maker.util.ActivityDialogHelper;

import javax.inject.Inject;

import timber.log.Timber;

public class PostProjectActivity extends MakerActivity implements PostProjectView {

    /**
     * Request code that marks the login result in onActivityResult; results with any other request
     * code are ignored.
     */
    private static final int REQ_LOGIN = 8791;

    /**
     * One helper per activity builds and shows every dialog here, and onDestroy asks it to dismiss
     * whatever is still showing.
     */
    private final ActivityDialogHelper dialogHelper = new ActivityDialogHelper();

    /**
     * Set by injection in onCreate and null before that call, so nothing may use it earlier.
     */
    @Inject
    PostProjectPresenter<PostProjectView> presenter;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must be a MakerApplication or this cast throws ClassCastException.
        // Injection has to complete before attach below, because attach is called on the injected
        // field.
        final Object component = getApplication();
        ((MakerApplication) component).component().inject(this);

        // Hands this activity to the presenter as its view; the presenter drives the dialogs that
        // follow by calling the view methods.
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the view from the presenter, then closes any dialog the helper still shows for
        // this activity.
        super.onDestroy();
        presenter.detach();
        dialogHelper.dismissIfShown();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request is handled. RESULT_OK reports success; any other result code,
        // such as RESULT_CANCELED when the user backs out, reports cancellation.
        if (requestCode == REQ_LOGIN) {
            if (resultCode == RESULT_OK) {
                presenter.onLoggedIn();
            } else {
                presenter.onLoginCancelled();
            }
        }
    }

    @Override
    public void showLoginRequired() {
        // The user sees a short notice and the screen closes at once, so the posting flow stops
        // here.
        Toast.makeText(this, R.string.post_login_required, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void warnText() {
        // Warning for empty lyrics text. The negative button has no callback, so pressing it only
        // dismisses the dialog without telling the presenter.
        final MaterialDialog dialog = dialogHelper.startBuildDialog(this)
                .contentColorAttr(android.R.attr.textColorPrimary)
                .content(R.string.message_empty_lyrics)
                .positiveText(R.string.action_edit_text).onPositive(PostProjectDialogCallbackOne.create(this))
                .negativeText(R.string.action_cancel)
                .build();
        dialogHelper.showDialog(dialog);
    }

    /**
     * Forwards the edit-text choice to the presenter; the dialog and button arguments are unused.
     */
    void onEditTextPressed(@SuppressWarnings("ignored") @NonNull final MaterialDialog dialog, @SuppressWarnings("ignored") @NonNull final DialogAction which) {
        presenter.onClickEditText();
    }

    @Override
    public void warnTitle(final String lyricsTitle) {
        // The suspect title is inserted into the message as a format argument. Edit and proceed
        // each carry their own callback, while cancel only closes the dialog.
        final MaterialDialog dialog = dialogHelper.startBuildDialog(this)
                .contentColorAttr(android.R.attr.textColorPrimary)
                .content(getString(R.string.message_title_might_be_invalid, lyricsTitle))
                .positiveText(R.string.action_edit_title).onPositive(PostProjectDialogCallbackThree.create(this))
                .neutralText(R.string.action_proceed_anyway).onNeutral(PostProjectDialogCallbackFour.create(this))
                .negativeText(R.string.action_cancel)
                .build();
        dialogHelper.showDialog(dialog);
    }

    void onEditTitlePressed(@SuppressWarnings("ignored") @NonNull final MaterialDialog dialog, @SuppressWarnings("ignored") @NonNull final DialogAction which) {
        // Sends the user toward editing the title.
        presenter.onClickEditTitle();
    }

    void onIgnoreTitlePressed(@SuppressWarnings("ignored") @NonNull final MaterialDialog dialog, @SuppressWarnings("ignored") @NonNull final DialogAction which) {
        // Lets the flow continue with the title as it is.
        presenter.onClickIgnoreTitle();
    }

    @Override
    public void warnArtist(final String lyricsArtist) {
        // Same three-button shape as warnTitle, applied to the artist. The neutral button uses
        // IgnoreArtistCallback, which ends in onIgnoreArtistPressed.
        final MaterialDialog dialog = dialogHelper.startBuildDialog(this)
                .contentColorAttr(android.R.attr.textColorPrimary)
                .content(getString(R.string.message_artist_might_be_invalid, lyricsArtist))
                .positiveText(R.string.action_edit_artist).onPositive(PostProjectDialogCallbackFive.create(this))
                .neutralText(R.string.action_proceed_anyway).onNeutral(IgnoreArtistCallback.create(this))
                .negativeText(R.string.action_cancel)
                .build();
        dialogHelper.showDialog(dialog);
    }

    void onEditArtistPressed(@SuppressWarnings("ignored") @NonNull final MaterialDialog dialog, @SuppressWarnings("ignored") @NonNull final DialogAction which) {
        // Sends the user toward editing the artist.
        presenter.onClickEditArtist();
    }

    void onIgnoreArtistPressed(@SuppressWarnings("ignored") @NonNull final MaterialDialog dialog, @SuppressWarnings("ignored") @NonNull final DialogAction which) {
        // Reached through IgnoreArtistCallback when the user proceeds despite the artist warning.
        presenter.onClickIgnoreArtist();
    }

    @Override
    public void showReview(final Account account, final Project project) {
        // Inflated with no parent; the dialog below attaches it as its custom view.
        final View rootView = LayoutInflater.from(this).inflate(R.layout.activity_post_project_include_review, null, false);
        // The holder binds all seven view fields by id before any of them are read.
        final ReviewHolder holder = new ReviewHolder(rootView);

        // Glide loads the account image asynchronously into the icon and ties the request to this
        // activity.
        Glide.with(this).load(account.getImage()).into(holder.postUserIcon);
        holder.postUserId.setText(account.getId());
        holder.postUserName.setText(account.getName());
        holder.postMusicTitle.setText(project.getMusic().getTitle());
        holder.postMusicArtist.setText(project.getMusic().getArtist());

        // Progress below 100 counts as plain text, and 100 or more as karaoke. For example,
        // progress 60 gives the text label and 100 gives the karaoke label.
        final String lyricsType = project.getProgress() < 100 ? getString(R.string.lyrics_type_text) : getString(R.string.lyrics_type_karaoke);
        holder.postLyricsType.setText(lyricsType);

        // The warning line is set only for unfinished projects; otherwise the view keeps whatever
        // the layout defines.
        if (project.getProgress() < 100) {
            holder.postLyricsWarnings.setText(R.string.message_post_its_going_to_be_text);
        }

        // The review layout becomes the dialog body, wrapped in a scroll view by the true flag.
        // Post triggers PostReviewCallback, which calls onPostReviewPressed.
        final MaterialDialog dialog = dialogHelper.startBuildDialog(this)
                .title(R.string.title_post_review)
                .customView(rootView, true)
                .positiveText(R.string.action_post).onPositive(PostReviewCallback.create(this))
                .negativeText(R.string.action_cancel)
                .build();

        dialogHelper.showDialog(dialog);
    }

    void onPostReviewPressed(@SuppressWarnings("ignored") @NonNull final MaterialDialog dialog, @SuppressWarnings("ignored") @NonNull final DialogAction which) {
        // Asks the presenter to start posting once the user confirms the review.
        presenter.onClickPostOnReview();
    }

    @Override
    public void showProgress() {
        // Indeterminate progress dialog with no button callback: cancel only closes it, and the
        // presenter is not notified from here.
        final MaterialDialog dialog = dialogHelper.startBuildDialog(this)
                .contentColorAttr(android.R.attr.textColorPrimary)
                .content(R.string.title_post_progress)
                .progress(true, 0).progressIndeterminateStyle(true)
                .negativeText(R.string.action_cancel)
                .build();
        dialogHelper.showDialog(dialog);
    }

    @Override
    public void showSuccess(@NonNull final Project project) {
        // On success the user can choose done, which finishes the activity, or share, which goes
        // to the presenter. The project argument is not shown in the dialog.
        final MaterialDialog dialog = dialogHelper.startBuildDialog(this)
                .title(R.string.title_post_success)
                .content(R.string.message_post_success)
                .positiveText(R.string.action_done).onPositive(DoneCallback.create(this))
                .neutralText(R.string.action_share).onNeutral(ShareCallback.create(this))
                .build();
        dialogHelper.showDialog(dialog);
    }

    void onDonePressed(@SuppressWarnings("ignored") @NonNull final MaterialDialog dialog, @SuppressWarnings("ignored") @NonNull final DialogAction which) {
        // Ends the screen; nothing further is reported to the presenter.
        finish();
    }

    void onSharePressed(@SuppressWarnings("ignored") @NonNull final MaterialDialog dialog, @SuppressWarnings("ignored") @NonNull final DialogAction which) {
        // Reached through ShareCallback; the presenter decides what to open next.
        presenter.onClickShare();
    }

    @Override
    public void showRetry(@NonNull final String message) {
        // The failure message from the caller is shown as given. Retry goes through RetryCallback
        // to onRetryPressed.
        final MaterialDialog dialog = dialogHelper.startBuildDialog(this)
                .title(R.string.title_failure_retry)
                .content(message)
                .positiveText(R.string.action_retry).onPositive(RetryCallback.create(this))
                .negativeText(R.string.action_cancel)
                .build();
        dialogHelper.showDialog(dialog);
    }

    void onRetryPressed(@SuppressWarnings("ignored") @NonNull final MaterialDialog dialog, @SuppressWarnings("ignored") @NonNull final DialogAction which) {
        // Asks the presenter to try posting again after a failure.
        presenter.onClickPostOnRetry();
    }

    @Override
    public void showRecovery(@NonNull final String message, @NonNull final String label) {
        // The caller chooses the positive label, so this one dialog serves whatever recovery step
        // the presenter offers.
        final MaterialDialog dialog = dialogHelper.startBuildDialog(this)
                .title(R.string.title_failure_recovery)
                .content(message)
                .positiveText(label).onPositive(PostProjectDialogCallbackTwo.create(this))
                .negativeText(R.string.action_cancel)
                .build();
        dialogHelper.showDialog(dialog);
    }

    void onRecoveryPressed(@SuppressWarnings("ignored") @NonNull final MaterialDialog dialog, @SuppressWarnings("ignored") @NonNull final DialogAction which) {
        // Asks the presenter to carry out the recovery step the dialog offered.
        presenter.onClickPostOnRecovery();
    }

    @Override
    public void showError(@NonNull final Throwable e) {
        // Logged at warning level through Timber with the exception's own message. The user sees
        // no message before the screen closes.
        Timber.w(e, e.getMessage());
        finish();
    }

    @Override
    public void openLogin(@NonNull final Intent intent) {
        // Started for a result, so onActivityResult receives REQ_LOGIN when the login screen
        // returns.
        startActivityForResult(intent, REQ_LOGIN);
    }

    @Override
    public void openEditProject(@NonNull final Intent intent) {
        // The target screen replaces this one: it is started first, then this activity finishes,
        // so back does not return to the posting flow.
        startActivity(intent);
        finish();
    }

    @Override
    public void openEditText(@NonNull final Intent intent) {
        // Same start-then-finish hand-off as openEditProject.
        startActivity(intent);
        finish();
    }

    @Override
    public void openSendText(@NonNull final Intent intent) {
        // Same start-then-finish hand-off as openEditProject.
        startActivity(intent);
        finish();
    }

    /**
     * Holds the review layout's views; showReview creates one on each call, and it lives only as
     * long as that dialog.
     */
    static class ReviewHolder {

        /**
         * Kept so the holder still refers to the layout it was bound against.
         */
        @NonNull final View rootView;
        @BindView(R.id.post_user_icon) ImageView postUserIcon;
        @BindView(R.id.post_user_id) TextView postUserId;
        @BindView(R.id.post_user_name) TextView postUserName;
        @BindView(R.id.post_music_title) TextView postMusicTitle;
        @BindView(R.id.post_music_artist) TextView postMusicArtist;
        @BindView(R.id.post_lyrics_type) TextView postLyricsType;
        @BindView(R.id.post_warnings) TextView postLyricsWarnings;

        ReviewHolder(@NonNull final View rootView) {
            this.rootView = rootView;
            // Fills every @BindView field and throws if an id is missing. The returned binder is
            // not kept, so these fields are never cleared.
            ButterKnife.bind(this, rootView);
        }

    }

}
