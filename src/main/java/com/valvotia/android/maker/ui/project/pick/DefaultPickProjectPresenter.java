/*
 * Drives the project picker. On attach it shows accounts, music providers and tap targets, and it
 * feeds stored projects into projectsSubject, which observeProjects passes on to the view. Search
 * swaps that subscription: onSearchProjectStart subscribes to querySubject, each
 * onSearchProjectQuery drops the full-list subscription and emits the query, and
 * onSearchProjectFinish drops the search and resubscribes to the full list. Click handlers wrap an
 * Intent in an Optional, run it through the intent resolver and start it only if a result remains.
 * Data operations are bound to the lifecycle, and the static on...Error methods route failures to
 * reportError, which drops cancellations.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerPresenter;
import com.valvotia.android.music.MusicProvider;
import com.valvotia.android.music.MusicProviderHelper;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.stream.Collectors;
import com.valvotia.internal.common.util.stream.Streams;

import java.util.List;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class DefaultPickProjectPresenter extends MakerPresenter<PickProjectView> implements PickProjectPresenter<PickProjectView> {
    /**
     * Keeps the latest project list, so every new subscriber gets it at once without reloading,
     * including the one that observeProjects makes after a search ends.
     */
    private final BehaviorSubject<List<Project>> projectsSubject = BehaviorSubject.create();
    /**
     * A PublishSubject keeps nothing, so a query emitted while no search subscription exists is
     * lost.
     */
    private final PublishSubject<String> querySubject = PublishSubject.create();
    /**
     * Set by observeProjects and unsubscribed when a search query arrives. It is null until attach
     * runs.
     */
    @Nullable
    private Subscription projectsSubscription;
    /**
     * Set by observeSearchResults and unsubscribed by onSearchProjectFinish. It is null before any
     * search starts.
     */
    @Nullable
    private Subscription searchSubscription;

    @Inject
    DefaultPickProjectPresenter() {
    }

    @Override // com.valvotia.android.maker.ui.base.MakerPresenter
    public void attach(@NonNull PickProjectView view) {
        // Runs first, ahead of the subscriptions below that reach the view through ensureView.
        super.attach(view);
        // combineLatest emits nothing until both the account list and the active-account stream
        // have emitted, then emits again whenever either one changes.
        Observable.combineLatest(getDataManager().observeAllAccounts(), getDataManager().observeActiveAccount().map(OptionalValueFunction.get()), ProjectsOptionalCombiner.getInstance()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(ShowAccountsAction.create(ensureView()), ShowErrorAction.create(ensureView()));
        // The list goes into projectsSubject rather than straight to the view. That way the shown
        // list can be unsubscribed during a search and resumed later without querying again.
        // Errors go to the view instead of the subject.
        getDataManager().observeAllProjects().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubjectNextAction.create(this.projectsSubject), ShowViewErrorAction.create(ensureView()));
        observeProjects();
        view.showMusicProviders(MusicProviderHelper.instance().getProviders());
        if (getDataManager().shouldShowTapTargetsOnPickProject()) {
            view.showTapTargets();
        }
    }

    /**
     * An empty account gives an empty id. Otherwise the account is mapped to its id.
     */
    static Optional toActiveAccountId(Optional account) {
        return account.map(AccountIdFunction.get());
    }

    /**
     * With an empty activeId the list comes back unchanged. Otherwise the result of the mapping
     * built from the list is returned.
     */
    static List sortByActiveAccount(List accounts, Optional activeId) {
        return (List) activeId.map(ProjectListLookupFunction.create(accounts)).orElse(accounts);
    }

    /**
     * Orders the accounts with a comparator built for activeId and collects the sorted stream into
     * a list.
     */
    static List sortAccounts(List accounts, String activeId) {
        return (List) Streams.of(accounts).sorted(AccountIdComparator.create(activeId)).collect(Collectors.toList());
    }

    /**
     * Gives code outside this class access to the private comparison.
     */
    static int compareAccountsFor(String activeId, Account lhs, Account rhs) {
        return compareAccounts(activeId, lhs, rhs);
    }

    /**
     * Returns -1, 0 or 1 by comparing rather than subtracting, so a large gap between two long
     * times cannot overflow an int. For example, compareTimes(5, 9) is -1.
     */
    private static int compareTimes(long lhs, long rhs) {
        if (lhs < rhs) {
            return -1;
        }
        return lhs == rhs ? 0 : 1;
    }

    // The active account comes first, the rest by creation time.
    private static int compareAccounts(@NonNull String activeId, @NonNull Account lhs, @NonNull Account rhs) {
        // TextUtils.equals accepts null on either side. With activeId "a", an lhs of "a" gives -1,
        // and an lhs of "b" against an rhs of "a" gives 1.
        if (TextUtils.equals(activeId, lhs.getId())) {
            return -1;
        }
        if (TextUtils.equals(activeId, rhs.getId())) {
            return 1;
        }
        // Neither account is active, so the older creation time sorts first: times 100 against 200
        // give -1.
        return compareTimes(lhs.getCreatedAt().getTime(), rhs.getCreatedAt().getTime());
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onClickLogin() {
        // If the resolver yields an empty Optional, nothing starts and no error is shown.
        Optional.of(getLoginIntent()).flatMap(getIntentResolver()).ifPresent(StartLoginConsumer.create(ensureView()));
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onClickAccount(@NonNull String id) {
        // The id becomes an account Uri and then a view Intent. Each step runs only while the
        // Optional is non-empty.
        Optional.of(id).map(AccountUriFunction.get()).map(getViewIntent()).flatMap(getIntentResolver()).ifPresent(StartViewAccountConsumer.create(ensureView()));
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onChangeActiveAccount(@NonNull String id) {
        getDataManager().setActiveAccount(id).compose(bindToLifecycle().forCompletable()).subscribe(Actions.empty(), PresenterErrorAction.create(this));
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onClickProject(@NonNull Uri id) {
        // The project Uri goes straight into an open Intent.
        Optional.of(id).map(getOpenIntent()).flatMap(getIntentResolver()).ifPresent(StartViewProjectConsumer.create(ensureView()));
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onClickDeleteProject(@NonNull String id) {
        // Loads the project first so the view can confirm before anything is deleted. The delete
        // itself waits for onDeleteProjectConfirmed.
        getDataManager().getProject(id).compose(bindToLifecycle().forSingle()).observeOn(AndroidSchedulers.mainThread()).subscribe(ConfirmDeleteProjectAction.create(ensureView()), ShowPresenterErrorAction.create(this));
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onDeleteProjectConfirmed(@NonNull String id) {
        // Completion has no callback, and only a failure is handled on the main thread.
        getDataManager().deleteProject(id).compose(bindToLifecycle().forCompletable()).observeOn(AndroidSchedulers.mainThread()).subscribe(Actions.empty(), ReportPresenterErrorAction.create(this));
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onClickDuplicateProject(@NonNull String id) {
        getDataManager().duplicateProject(id).compose(bindToLifecycle().forCompletable()).observeOn(AndroidSchedulers.mainThread()).subscribe(Actions.empty(), PresenterErrorHandler.create(this));
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onClickShareProject(@NonNull String id) {
        // The share Intent is built from the loaded project and resolved on the stream. The
        // resolver's Optional output then arrives on the main thread.
        getDataManager().getProject(id).map(ProjectFunctionMapper.create(getShareIntent())).map(IntentFunctionMapper.create(getIntentResolver())).compose(bindToLifecycle().forSingle()).observeOn(AndroidSchedulers.mainThread()).subscribe(PresenterOptionalHandler.create(this), PresenterFailureHandler.create(this));
    }

    void onShareIntentResolved(Optional<Intent> intent) {
        // An empty Optional starts nothing.
        intent.ifPresent(StartShareProjectConsumer.create(ensureView()));
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onSearchProjectStart() {
        // The full-list subscription keeps running until the first query arrives.
        observeSearchResults();
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onSearchProjectQuery(@NonNull String s) {
        // Drops the full list so it cannot overwrite search results. Later queries find it already
        // unsubscribed and skip the unsubscribe.
        cancelProjectsSubscription();
        this.querySubject.onNext(s);
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onSearchProjectFinish() {
        // The search stops before the full list resumes, so the two never both write to the view.
        // projectsSubject replays its last list at once.
        cancelSearchSubscription();
        observeProjects();
    }

    private void observeProjects() {
        // Subscribing again reuses projectsSubject, so nothing is reloaded from the data manager.
        this.projectsSubscription = this.projectsSubject.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).doOnNext(ProjectListConsumer.getInstance()).subscribe(ShowProjectsAction.create(ensureView()), ShowErrorAction2.create(ensureView()));
    }

    static void logShowAllItems(List projects) {
        // Only a fixed debug message is logged; the list itself is not.
        Timber.d("show all items");
    }

    private void cancelProjectsSubscription() {
        // Null before the first subscription, and a subscription that has already ended needs no
        // unsubscribe.
        if (this.projectsSubscription != null && !this.projectsSubscription.isUnsubscribed()) {
            this.projectsSubscription.unsubscribe();
        }
    }

    private void observeSearchResults() {
        // switchMap drops the previous query's search when a new query arrives. Only the latest
        // query's results are shown.
        this.searchSubscription = this.querySubject.switchMap(PresenterStringMapper.create(this)).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).doOnNext(ProjectsLoadedConsumer.getInstance()).subscribe(ShowProjectsListAction.create(ensureView()), ShowViewErrorAction2.create(ensureView()));
    }

    Observable queryProjects(String s) {
        // Returns the data manager's search stream for s as it is.
        return getDataManager().searchProjects(s);
    }

    static void logShowSearchResults(List projects) {
        Timber.d("show search results");
    }

    private void cancelSearchSubscription() {
        if (this.searchSubscription != null && !this.searchSubscription.isUnsubscribed()) {
            this.searchSubscription.unsubscribe();
        }
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onClickMusicProvider(@NonNull MusicProvider provider) {
        Optional.of(provider).map(getPickMusicIntent()).flatMap(getIntentResolver()).ifPresent(StartPickMusicConsumer.create(ensureView()));
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onMusicSelected(@NonNull Uri uri) {
        Optional.of(uri).map(getCreateIntent(null, "audio/*")).flatMap(getIntentResolver()).ifPresent(StartCreateProjectConsumer.create(ensureView()));
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onProjectCreated(@NonNull Uri uri) {
        // Opens the newly created project by its Uri.
        Optional.of(uri).map(getViewIntent()).flatMap(getIntentResolver()).ifPresent(StartViewProjectConsumer2.create(ensureView()));
    }

    @Override // com.valvotia.android.maker.ui.project.pick.PickProjectPresenter
    public void onCompleteTapTargets() {
        // Records the tap targets as shown. attach checks this setting before it shows them.
        getDataManager().setTapTargetsShownOnPickProject(true);
    }

    private void reportError(Throwable throwable) {
        // Cancellations are dropped silently and any other failure reaches the view. For example,
        // a failed delete shows an error, while a cancelled one shows nothing.
        if (!(throwable instanceof CancellationException)) {
            ensureView().showError(throwable);
        }
    }

    /**
     * These five static forwarders give other classes in the package access to the private
     * reportError, and each one behaves the same way.
     */
    static void onSetActiveAccountError(DefaultPickProjectPresenter presenter, Throwable throwable) {
        presenter.reportError(throwable);
    }

    static void onGetProjectError(DefaultPickProjectPresenter presenter, Throwable throwable) {
        presenter.reportError(throwable);
    }

    static void onDeleteProjectError(DefaultPickProjectPresenter presenter, Throwable throwable) {
        presenter.reportError(throwable);
    }

    static void onDuplicateProjectError(DefaultPickProjectPresenter presenter, Throwable throwable) {
        presenter.reportError(throwable);
    }

    static void onShareProjectError(DefaultPickProjectPresenter presenter, Throwable throwable) {
        presenter.reportError(throwable);
    }
}
