/*
 * Drives the post-project screen, keeping the chosen account and project in two shared fields.
 * Once attached it follows the active account; onAccountLoaded passes a present account to an
 * account consumer and otherwise runs a login action. Given an account and a project, it runs
 * three checks in turn: blank lyrics, then a title of "<unknown>", then an artist of "<unknown>".
 * Any failed check stops the run with a warning, and if all three pass the review is shown.
 * Posting sends the account and project to the data manager, and handlePostError turns failures
 * into retry, recovery or a fresh login. Edit and share clicks build an Intent from the project
 * and open it only when getIntentResolver yields a value.
 */
package com.valvotia.android.maker.ui.project.post;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerPresenter;
import com.valvotia.android.maker.ui.project.synctext.ProjectIdFunction;
import com.valvotia.android.maker.util.ApiUtils;
import com.valvotia.internal.api.client.HttpEntityException;
import com.valvotia.internal.api.client.HttpStatusException;
import com.valvotia.internal.api.client.NetworkException;
import com.valvotia.internal.api.client.post.Post;
import com.valvotia.internal.common.util.Optional;

import java.util.Date;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class DefaultPostProjectPresenter extends MakerPresenter<PostProjectView> implements PostProjectPresenter<PostProjectView> {

    @Nullable
    private Account account;

    @Nullable
    private Project project;

    @Inject
    DefaultPostProjectPresenter() {
    }

    @Override
    public void attach(@NonNull PostProjectView view) {
        super.attach(view);

        // Account changes are delivered on the Android main thread, because both callbacks below
        // act on the view.
        Observable<Optional<Account>> onAccountLoaded = getDataManager().observeActiveAccount()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread());

        // The error action captures the view returned by ensureView now, at attach time, not when
        // the error arrives.
        onAccountLoaded.subscribe(OptionalAccountAction.create(this), ShowErrorAction.create(ensureView()));
    }

    void onAccountLoaded(Optional<Account> accountOptional) {
        // An empty Optional runs the login runnable; a present account goes to the account
        // consumer built on this presenter.
        accountOptional.ifPresentOrElse(PresenterAccountConsumer.create(this), LoginRunnable.create(this));
    }

    @Override
    public void onLoggedIn() {

    }

    @Override
    public void onLoginCancelled() {
        // Cancelling login leaves no active account, so the view is told that a login is still
        // required.
        ensureView().showLoginRequired();
    }

    @Override
    public void onClickLogin() {
        // The login Intent is started only when getIntentResolver maps it to a present value;
        // otherwise the click does nothing.
        Optional.of(getLoginIntent())
                .flatMap(getIntentResolver())
                .ifPresent(LoginIntentConsumer.create(ensureView()));
    }

    @Override
    public void onClickEditText() {
        // While project is still null the Optional is empty and nothing opens; otherwise the
        // project goes through the mapping function, the edit-text Intent factory and the resolver
        // before the view starts it.
        Optional.ofNullable(project)
                .map(ProjectUriFunction.create())
                .map(getEditTextIntent())
                .flatMap(getIntentResolver())
                .ifPresent(EditTextIntentConsumer.create(ensureView()));
    }

    @Override
    public void onClickEditTitle() {
        // The title and artist handlers share the getEditIntent factory but use different project
        // mapping functions and view consumers.
        Optional.ofNullable(project)
                .map(ProjectUriFunctionTwo.create())
                .map(getEditIntent())
                .flatMap(getIntentResolver())
                .ifPresent(EditProjectIntentConsumer.create(ensureView()));
    }

    @Override
    public void onClickIgnoreTitle() {
        // Skipping the title warning resumes the check chain at the artist step, using the project
        // stored by setAccountAndProject.
        checkArtist(this.project);
    }

    @Override
    public void onClickEditArtist() {
        Optional.ofNullable(project)
                .map(ProjectUriFunctionThree.create())
                .map(getEditIntent())
                .flatMap(getIntentResolver())
                .ifPresent(EditProjectIntentConsumerTwo.create(ensureView()));
    }

    @Override
    public void onClickIgnoreArtist() {
        // Ignoring the artist warning goes straight to review, but only once both account and
        // project have been set.
        if (account != null && project != null) {
            ensureView().showReview(account, project);
        }
    }

    @Override
    public void onClickPostOnReview() {
        // Review and retry both post without force; only the recovery action posts with force
        // true, which first clears the lyrics id.
        post(false);
    }

    @Override
    public void onClickPostOnRetry() {
        post(false);
    }

    @Override
    public void onClickPostOnRecovery() {
        post(true);
    }

    @Override
    public void onClickShare() {
        Optional.ofNullable(project)
                .map(getShareIntent())
                .flatMap(getIntentResolver())
                .ifPresent(OpenSendTextConsumer.create(ensureView()));
    }

    private void editProjectForAccount(Account account) {
        // Loads the project whose id getProjectId reads from the view's Intent; that lookup throws
        // before any request starts if the id cannot be found. Success goes to the review action
        // with this presenter and the account, and failure goes to the error action built on this
        // presenter.
        getDataManager().editProject(getProjectId())
                .compose(bindToLifecycle().forSingle())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(ReviewProjectAction.create(this, account), PresenterSuccessErrorAction.create(this));
    }

    void onProjectSelected(Account account, Project project) {
        setAccountAndProject(account, project);
    }

    private void setAccountAndProject(@NonNull Account account, @NonNull Project project) {
        // Both fields are stored before validation so later clicks, such as onClickIgnoreTitle and
        // post, can reuse them.
        this.account = account;
        this.project = project;
        checkLyrics(project);
    }

    private void checkLyrics(@NonNull Project project) {
        String lyricsText = project.getLyrics().getText();
        // Lyrics that are null, empty or whitespace only (for example "  ", which trims to length
        // 0) stop the chain with warnText; anything else moves on to the title check.
        if (TextUtils.isEmpty(lyricsText) || lyricsText.trim().length() == 0) {
            ensureView().warnText();
        } else {
            checkTitle(project);
        }
    }

    private void checkTitle(@NonNull Project project) {
        String title = project.getMusic().getTitle();
        // Only the exact string "<unknown>" triggers the warning; a null title passes, since
        // TextUtils.equals("<unknown>", null) is false.
        if (TextUtils.equals("<unknown>", title)) {
            ensureView().warnTitle(title);
        } else {
            checkArtist(project);
        }
    }

    private void checkArtist(@NonNull Project project) {
        PostProjectView view = ensureView();
        String artist = project.getMusic().getArtist();
        if (TextUtils.equals("<unknown>", artist)) {
            view.warnArtist(artist);
        } else {
            // As the last check, this shows the review with the account field rather than a
            // parameter, so the stored account is what gets reviewed.
            view.showReview(account, project);
        }
    }

    private void post(boolean force) {
        // Without both an account and a project there is nothing to post, so the call returns
        // before progress is shown.
        if (account == null || project == null) {
            return;
        }

        // Forcing clears the id on the stored project object itself, so the cleared id stays even
        // if this post then fails.
        if (force) {
            // Remove the lyrics id
            project.getLyrics().setId(null);
        }

        // Subscribing starts the request, and progress is shown right after it; the success action
        // is bound to the view captured at this point.
        getDataManager().post(account, project, force)
                .flatMap(TitleMapFunction.create(this))
                .compose(bindToLifecycle().forSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowSuccessAction.create(ensureView()), PresenterErrorAction.create(this));

        ensureView().showProgress();
    }

    /**
     * Sets the lyrics id and the current time on the stored project, saves it, and emits that same
     * project once the save completes; project must already be set.
     */
    Single<Project> saveLyricsId(String lyricsId) {
        project.getLyrics().setId(lyricsId);
        project.setPostedAt(new Date());

        return getDataManager().saveProject(project).toSingleDefault(project);
    }


    private void handlePostError(@NonNull Throwable throwable) {
        // A cancelled post is dropped entirely, with no log entry and no change to the view.
        if (throwable instanceof CancellationException) {
            // Do nothing
            return;
        }

        Timber.w(throwable, throwable.getMessage());

        PostProjectView view = ensureView();
        // The message is built once from the throwable, and every branch below reuses it.
        String serverErrorMessage = ApiUtils.getPostErrorMessage(view.getContext(), throwable);
        if (throwable instanceof Post.Api.StatusException) {
            Post.Api.StatusException statusException = (Post.Api.StatusException) throwable;
            // Statuses are matched as exact strings. "00000004" and "00000016" offer recovery
            // labelled action_post, and "00000046" offers recovery labelled action_post_overwrite.
            // "00000002" restarts login through onClickLogin, and any other status falls back to
            // retry.
            switch (statusException.getStatus()) {
                case "00000004":
                    view.showRecovery(serverErrorMessage, view.getContext().getString(R.string.action_post));
                    break;
                case "00000002":
                    onClickLogin();
                    break;
                case "00000016":
                    view.showRecovery(serverErrorMessage, view.getContext().getString(R.string.action_post));
                    break;
                case "00000046":
                    view.showRecovery(serverErrorMessage, view.getContext().getString(R.string.action_post_overwrite));
                    break;
                default:
                    view.showRetry(serverErrorMessage);
                    break;
            }
        } else if (throwable instanceof NetworkException) {
            // Every error that is not a status error, including network and HTTP failures, ends in
            // showRetry with the same message.
            view.showRetry(serverErrorMessage);
        } else if (throwable instanceof HttpStatusException) {
            view.showRetry(serverErrorMessage);
        } else if (throwable instanceof HttpEntityException) {
            view.showRetry(serverErrorMessage);
        } else {
            view.showRetry(serverErrorMessage);
        }
    }

    private void showError(Throwable throwable) {
        // Unlike handlePostError, this path neither logs nor checks status codes; it only drops
        // cancellation and forwards everything else to the view.
        if (throwable instanceof CancellationException) {
            // Do nothing
            return;
        }

        ensureView().showError(throwable);
    }

    @NonNull
    private String getProjectId() {
        // Finds the id by mapping the attached view to its Intent, then to that Intent's data,
        // then through ProjectIdFunction. If any step leaves the Optional empty, the supplier's
        // exception is thrown.
        return Optional.ofNullable(getView())
                .map(MakerViewIntentFunction.getInstance())
                .map(IntentDataFunction.getInstance())
                .map(ProjectIdFunction.getInstance())
                .orElseThrow(IllegalArgumentSupplier.getInstance());
    }

    // Entry points for the callback classes of this package
    static void startEditProject(DefaultPostProjectPresenter presenter, Account account) {
        // Static bridge that lets a callback class in this package start the private edit-project
        // request for the account it received.
        presenter.editProjectForAccount(account);
    }

    static void onEditProjectError(DefaultPostProjectPresenter presenter, Throwable throwable) {
        presenter.showError(throwable);
    }

    static void onPostError(DefaultPostProjectPresenter presenter, Throwable throwable) {
        presenter.handlePostError(throwable);
    }
}
