/*
 * Shows the user's projects in a list, with a side drawer for accounts, help and settings, a
 * floating menu of music providers for starting a project, and a search action in the toolbar. It
 * is a passive PickProjectView: UI events go to the injected presenter, and the presenter calls
 * back the show and start methods to fill the list, rebuild the account header or open other
 * screens. The presenter is attached at the end of onCreate and detached in onDestroy, where the
 * shared CompositeSubscription is also unsubscribed. Results from the music picker and from
 * project creation return through onActivityResult, matched by the two request codes.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.jakewharton.rxbinding.view.RxView;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileSettingDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.valvotia.android.common.util.ViewHelper;
import com.valvotia.android.common.widget.SquareImageView;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerActivity;
import com.valvotia.android.maker.ui.help.HelpActivity;
import com.valvotia.android.maker.ui.settings.SettingsActivity;
import com.valvotia.android.maker.util.ApiUtils;
import com.valvotia.android.maker.widget.ProjectListAdapter;
import com.valvotia.android.maker.widget.ProjectMusicProviderView;
import com.valvotia.android.maker.widget.ProjectProgressView;
import com.valvotia.android.maker.widget.ProjectStatusView;
import com.valvotia.android.music.MusicProvider;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.stream.Streams;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class PickProjectActivity extends MakerActivity implements PickProjectView {

    /**
     * Request codes used by startPickMusic and startCreateProject. onActivityResult routes each
     * one to its own presenter callback, so the two must stay distinct.
     */
    private static final int REQUEST_PICK_MUSIC = 1234;
    private static final int REQUEST_CREATE_PROJECT = 5678;

    @Inject
    PickProjectPresenter<PickProjectView> presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.fab)
    FloatingActionMenu menu;

    /**
     * Collects streams that must end with the activity, such as the search query stream; it is
     * unsubscribed once, in onDestroy.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    private ProjectAdapter adapter;

    private Drawer drawer;
    private AccountHeader accountHeader;
    /**
     * Both profiles are kept as fields so showAccounts can re-add them after clearing the header.
     * Drawer identifiers are Long.MAX_VALUE for this login placeholder, MAX_VALUE - 1 for the
     * add-account entry, MAX_VALUE - 2 for help and MAX_VALUE - 3 for settings. Account profiles
     * use an int hash code, which can never reach these values.
     */
    private ProfileDrawerItem loginProfile;
    private ProfileSettingDrawerItem addAccountProfile;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("onNewIntent: %s", intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate(%s)", savedInstanceState);

        // Injection runs first so that presenter is set before attach is called at the end of this
        // method.
        getMakerApplication().component().inject(this);
        setContentView(R.layout.activity_pick_project);
        ButterKnife.bind(this);

        setTitle(R.string.title_my_projects);
        setSupportActionBar(toolbar);

        this.loginProfile = new ProfileDrawerItem()
                .withName(getString(R.string.title_account_header))
                .withEmail(getString(R.string.subtitle_account_header))
                .withSelectedTextColorRes(R.color.app_accent)
                .withIcon(R.drawable.ic_videogame_asset_black_24dp)
                .withIdentifier(Long.MAX_VALUE);
        this.addAccountProfile = new ProfileSettingDrawerItem()
                .withName(getString(R.string.action_add_account))
                .withIcon(R.drawable.ic_add_white_24dp)
                .withIdentifier(Long.MAX_VALUE - 1);
        // The header and the drawer both get savedInstanceState, so what onSaveInstanceState
        // stored is restored here.
        accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .addProfiles(loginProfile, addAccountProfile)
                .withOnlyMainProfileImageVisible(true)
                .withOnAccountHeaderSelectionViewClickListener(this::onActiveProfileClick)
                .withOnAccountHeaderListener(this::onProfileChanged)
                .withAlternativeProfileHeaderSwitching(false)
                .withDividerBelowHeader(false)
                .withSavedInstance(savedInstanceState)
                .build();

        // Help and settings are not selectable, and position -1 starts with no item selected.
        // These entries act as plain actions that onDrawerItemClick tells apart by identifier.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withAccountHeader(accountHeader)
                .addDrawerItems(
                        new SecondaryDrawerItem()
                                .withIdentifier(Long.MAX_VALUE - 2)
                                .withName(R.string.action_help_and_feedback)
                                .withIcon(R.drawable.ic_help_white_24dp)
                                .withSelectable(false),
                        new SecondaryDrawerItem()
                                .withIdentifier(Long.MAX_VALUE - 3)
                                .withName(R.string.action_settings)
                                .withIcon(R.drawable.ic_settings_white_24dp)
                                .withSelectable(false)
                )
                .withOnDrawerItemClickListener(this::onDrawerItemClick)
                .withSelectedItemByPosition(-1)
                .withSavedInstance(savedInstanceState)
                .withShowDrawerOnFirstLaunch(false)
                .build();

        // A one-column grid whose item width is capped by the project_list_item_max_width
        // dimension.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        list.setLayoutManager(manager);
        list.setHasFixedSize(true);
        ViewHelper.ensureGridItemMaxWidth(list, manager, 1,
                getResources().getDimensionPixelSize(R.dimen.project_list_item_max_width));

        adapter = new ProjectAdapter(this);
        list.setAdapter(adapter);

        menu.setClosedOnTouchOutside(true);

        // Attached last, after the header, drawer, adapter and menu exist, so any view method the
        // presenter calls can use them.
        presenter.attach(this);
    }

    /**
     * Clicking the active profile consumes the event only for the login placeholder, which starts
     * login. For a real account it returns false and leaves the click to the header's default
     * handling.
     */
    boolean onActiveProfileClick(View view, IProfile profile) {
        Timber.d("onClickActiveProfile(%s, %s)", profile.getName(), profile.getIcon().getUri());
        boolean consume = false;
        if (profile.getIdentifier() == Long.MAX_VALUE) {
            presenter.onClickLogin();
            consume = true;
        }
        return consume;
    }

    /**
     * The login placeholder is ignored, and the add-account entry starts login. An account profile
     * reads its id back from the tag set in toProfileItem: if it is already the active one
     * (current) its details open, otherwise it becomes the active account. Only the add-account
     * case consumes the event.
     */
    boolean onProfileChanged(View view, IProfile profile, boolean current) {
        boolean consume = false;
        if (profile != null) {
            Timber.d("onProfileChanged(%s, %s)", profile.getName(), current);
            if (profile.getIdentifier() == Long.MAX_VALUE) {
                // do nothing
            } else if (profile.getIdentifier() == Long.MAX_VALUE - 1) {
                presenter.onClickLogin();
                consume = true;
            } else { // other accounts
                String accountId = String.valueOf(((ProfileDrawerItem) profile).getTag());
                if (current) {
                    presenter.onClickAccount(accountId); // view account info
                } else {
                    presenter.onChangeActiveAccount(accountId);
                }
            }
        }
        return consume;
    }

    /**
     * Always returns false so the drawer's default handling still runs after settings or help is
     * opened. Unknown identifiers do nothing.
     */
    boolean onDrawerItemClick(View view, int position, IDrawerItem drawerItem) {
        if (drawerItem != null) {
            if (drawerItem.getIdentifier() == Long.MAX_VALUE - 3) {
                startActivity(new Intent(this, SettingsActivity.class));
            } else if (drawerItem.getIdentifier() == Long.MAX_VALUE - 2) {
                startActivity(new Intent(this, HelpActivity.class));
            }
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The header and the drawer add their state to the bundle before super saves it. onCreate
        // hands that bundle back through withSavedInstance.
        outState = accountHeader.saveInstanceState(outState);
        outState = drawer.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
        subscriptions.unsubscribe();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, then an open floating menu, and only then leaves the
        // screen.
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (menu.isOpened()) {
            menu.close(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pick_project, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView actionView = (SearchView) MenuItemCompat.getActionView(item);
        actionView.setQueryHint(getString(R.string.hint_search_project));
        actionView.setIconifiedByDefault(false);

        // Search lives only while the action view is expanded. Expanding hides the floating menu
        // and opens a query stream; collapsing shows the menu again and ends that stream.
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            private Subscription querySubscription;

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                PickProjectActivity.this.menu.hideMenu(false);
                presenter.onSearchProjectStart();

                /**@formatter:off*/
                Observable<String> observable = RxSearchView.queryTextChanges(actionView)
                        .filter(SearchListener::filterQuery)
                        .debounce(300L, TimeUnit.MILLISECONDS)
                        .map(CharSequence::toString)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnUnsubscribe(SearchListener::finishSearch);
                /**@formatter:on*/

                querySubscription = observable.subscribe(presenter::onSearchProjectQuery);
                // Typed text is filtered and debounced before it reaches the presenter. Empty text
                // is dropped, so clearing the box sends no query. Typing "ab" then "abc" within
                // 300 ms emits only "abc", 300 ms after the last change, on the main thread. The
                // stream is also added to subscriptions, so it ends in onDestroy if the search is
                // still open.
                subscriptions.add(querySubscription);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                PickProjectActivity.this.menu.showMenu(false);
                presenter.onSearchProjectFinish();
                // The check skips a stream that has already ended. querySubscription is null if a
                // collapse comes before any expand.
                if (querySubscription != null && !querySubscription.isUnsubscribed()) {
                    querySubscription.unsubscribe();
                }
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A null Intent, or one without a data URI, is
        // ignored, so the presenter never receives a null URI.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_MUSIC) {
                Optional.ofNullable(data)
                        .map(Intent::getData)
                        .ifPresent(presenter::onMusicSelected);
            }

            if (requestCode == REQUEST_CREATE_PROJECT) {
                Optional.ofNullable(data)
                        .map(Intent::getData)
                        .ifPresent(presenter::onProjectCreated);
            }
        }
    }

    @Override
    public void showError(@NonNull Throwable throwable) {
        Timber.e(throwable, throwable.getMessage());
    }

    @Override
    public void showAccounts(@NonNull List<Account> accounts) {
        // Rebuilds the header from scratch: one profile per account, the login placeholder only
        // when there are none, and the add-account entry always last. Two accounts give [a, b,
        // add-account]; an empty list gives [login, add-account].
        accountHeader.clear();
        Streams.of(accounts)
                .map(PickProjectActivity::toProfileItem)
                .forEach(accountHeader::addProfiles);

        if (accountHeader.getProfiles().isEmpty()) {
            accountHeader.addProfiles(loginProfile);
        }
        accountHeader.addProfiles(addAccountProfile);
    }

    /**
     * The account id appears as the email line and is stored as the tag that onProfileChanged
     * reads back. Its hash code becomes the identifier. When ApiUtils returns null for the image,
     * an empty string is passed so that withIcon never receives null.
     */
    static ProfileDrawerItem toProfileItem(Account account) {
        return new ProfileDrawerItem()
                .withName(account.getName())
                .withEmail(account.getId())
                .withTag(account.getId())
                .withIcon(Optional.ofNullable(ApiUtils.getImageUriForCache(account.getImage())).orElse(""))
                .withSelectedTextColorRes(R.color.app_accent)
                .withIdentifier(account.getId().hashCode());
    }

    @Override
    public void startLogin(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startViewAccount(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showProjects(@Nullable List<Project> projects) {
        adapter.update(projects);
    }

    @Override
    public void confirmDeleteProject(@NonNull Project project) {
        // Only the positive button deletes; cancel just closes the dialog. The lambda captures
        // project, so the id that gets deleted belongs to the project named in the message.
        new MaterialDialog.Builder(this)
                .content(getString(R.string.message_delete_project, project.getName()))
                .contentColorAttr(android.R.attr.textColorPrimary)
                .negativeText(R.string.action_cancel)
                .positiveText(R.string.action_delete)
                .onPositive((dialog, which) -> onDeleteProjectConfirmed(project, dialog, which))
                .build()
                .show();
    }

    /**
     * Only the project id reaches the presenter. The dialog and action arguments are there only to
     * match the onPositive callback.
     */
    void onDeleteProjectConfirmed(@NonNull Project project, MaterialDialog materialDialog, DialogAction dialogAction) {
        presenter.onDeleteProjectConfirmed(project.getId());
    }

    @Override
    public void startViewProject(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startShareProject(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showMusicProviders(@NonNull List<MusicProvider> providers) {
        // Adds one mini button per provider, in list order. Each button uses the app's primary
        // color for both normal and pressed states and shows the provider's icon tinted with the
        // provider's own color. Buttons are appended to the menu, and none are removed here.
        for (MusicProvider provider : providers) {
            FloatingActionButton button = new FloatingActionButton(this);
            button.setButtonSize(FloatingActionButton.SIZE_MINI);
            button.setLabelText(getString(provider.getName()));

            Resources res = getResources();

            int colorPrimary = res.getColor(R.color.app_primary);
            button.setColorNormal(colorPrimary);
            button.setColorPressed(colorPrimary);

            Drawable drawable = res.getDrawable(provider.getIcon());
            DrawableCompat.setTint(drawable, res.getColor(provider.getColor()));
            button.setImageDrawable(drawable);

            // The click stream ends with the activity's lifecycle through bindToLifecycle. Each
            // button's lambda captures its own provider.
            RxView.clicks(button)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(clicked -> onMusicProviderClicked(provider, clicked));

            menu.addMenuButton(button);
        }
    }

    /**
     * The menu closes with animation before the presenter handles the chosen provider. The Void
     * value from RxView.clicks is not used.
     */
    void onMusicProviderClicked(MusicProvider provider, Void v) {
        menu.close(true);
        presenter.onClickMusicProvider(provider);
    }

    @Override
    public void startPickMusic(@NonNull Intent intent) {
        // The result comes back in onActivityResult under REQUEST_PICK_MUSIC and goes on to
        // presenter.onMusicSelected.
        startActivityForResult(intent, REQUEST_PICK_MUSIC);
    }

    @Override
    public void startCreateProject(@NonNull Intent intent) {
        // The result comes back in onActivityResult under REQUEST_CREATE_PROJECT and goes on to
        // presenter.onProjectCreated.
        startActivityForResult(intent, REQUEST_CREATE_PROJECT);
    }

    @Override
    public void showTapTargets() {
        // Shows a single highlight, which cannot be cancelled, on the floating menu's icon. Only
        // the end of the sequence is reported to the presenter; the step and cancel callbacks do
        // nothing.
        new TapTargetSequence(this)
                .targets(TapTarget.forView(
                        menu.getMenuIconView(),
                        getString(R.string.tap_target_title_pick_project_create),
                        getString(R.string.tap_target_description_pick_project_create))
                        .outerCircleColor(android.R.color.white)
                        .dimColor(android.R.color.black)
                        .targetCircleColor(R.color.app_accent)
                        .transparentTarget(true)
                        .cancelable(false))
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        presenter.onCompleteTapTargets();
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {
                    }
                }).start();
    }

    /**
     * The steps of the search query stream: empty queries are dropped, and its end is logged.
     */
    static class SearchListener {

        static boolean filterQuery(CharSequence query) {
            return query.length() > 0;
        }

        /**
         * Runs through doOnUnsubscribe, whether the stream ends on collapse or in onDestroy.
         */
        static void finishSearch() {
            Timber.d("search unsubscribed");
        }
    }

    /**
     * The adapter builds a ProjectContent for every project, so getContent gives one for each row.
     */
    class ProjectAdapter extends ProjectListAdapter<ProjectViewHolder, ProjectContent> {

        /**
         * Glide shows this image in place of the project image when loading fails. It is built
         * once per adapter from a vector resource using the activity's theme.
         */
        final Drawable placeholder;

        @Override
        @NonNull
        protected ProjectContent onCreateContent(@NonNull Project project) {
            return new ProjectContent(project);
        }

        @NonNull
        final Context context;
        @NonNull
        final LayoutInflater inflater;

        private ProjectAdapter(@NonNull Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            placeholder = VectorDrawableCompat
                    .create(PickProjectActivity.this.getResources(), R.drawable.ic_album_white_24dp, getTheme());
        }

        @Override
        public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated with attachToRoot false because RecyclerView adds it itself.
            // parent is passed to the holder for the click streams' lifecycle.
            View view = inflater.inflate(R.layout.list_item_project, parent, false);
            return new ProjectViewHolder(view, parent);
        }

        @Override
        public void onBindViewHolder(ProjectViewHolder holder, int position) {
            // Bound holders are reused. Each bind sets new click listeners that replace those from
            // the earlier bind. The streams end when the holder is bound again or when the
            // RecyclerView (holder.parent) is detached.
            ProjectContent content = getContent(position);
            // Unsubscribes and removes the click streams of the previous bind, while the composite
            // stays usable for the new ones added below.
            holder.bindings.clear();

            // Loads the music image into the row, and shows the album placeholder if loading
            // fails.
            Glide.with(context)
                    .load(content.imageUri)
                    .error(this.placeholder)
                    .into(holder.image);

            holder.name.setText(content.name);
            holder.status.setPostedAt(content.postedAt);
            holder.progress.setProgress(content.progress);
            holder.provider.setMusicUri(content.musicUri);

            // set click listener
            holder.bindings.add(RxView.clicks(holder.itemView)
                    .map(e -> content.getId())
                    .map(ProjectUriFunction.get())
                    .compose(RxLifecycleAndroid.bindView(holder.parent))
                    .subscribe(ClickProjectAction.create(presenter)));

            // Row clicks turn the bound id into a URI with ProjectUriFunction and pass it to
            // ClickProjectAction. The delete, duplicate and share buttons pass the plain id to the
            // presenter. Every stream uses the content captured at this bind, so a click reports
            // the project currently shown.
            holder.bindings.add(RxView.clicks(holder.delete)
                    .map(e -> content.getId())
                    .compose(RxLifecycleAndroid.bindView(holder.parent))
                    .subscribe(presenter::onClickDeleteProject));

            holder.bindings.add(RxView.clicks(holder.duplicate)
                    .map(e -> content.getId())
                    .compose(RxLifecycleAndroid.bindView(holder.parent))
                    .subscribe(presenter::onClickDuplicateProject));

            holder.share.setEnabled(content.lyricsId != null); // enabled only when the lyrics have an id
            holder.bindings.add(RxView.clicks(holder.share)
                    .map(e -> content.getId())
                    .compose(RxLifecycleAndroid.bindView(holder.parent))
                    .subscribe(presenter::onClickShareProject));
        }
    }

    /**
     * Holds the values one project row displays, copied from a Project when the content is built.
     */
    static class ProjectContent extends ProjectListAdapter.Content<ProjectContent> {
        @NonNull
        final String name;

        final int progress;

        @Nullable
        final Date postedAt;

        @Nullable
        final String musicUri;

        @Nullable
        final String imageUri;

        @Nullable
        final String lyricsId;

        /**
         * Calls getMusic() and getLyrics() on the project, so both must be present. The uri, image
         * and lyrics id they return may be null.
         */
        ProjectContent(@NonNull Project project) {
            super(project);
            this.name = project.getName();
            this.progress = project.getProgress();
            this.postedAt = project.getPostedAt();
            this.musicUri = project.getMusic().getUri();
            this.imageUri = project.getMusic().getImage();
            this.lyricsId = project.getLyrics().getId();
        }

        @Override
        public boolean isSameContent(@NonNull ProjectContent other) {
            return isSameAs(other);
        }

        public boolean isSameAs(@NonNull ProjectContent other) {
            return this.equals(other);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ProjectContent)) {
                return false;
            }
            // The base class's equality is checked first, then every field. Nullable fields match
            // when both are null.
            if (!super.equals(o)) {
                return false;
            }

            ProjectContent that = (ProjectContent) o;

            return progress == that.progress
                    && name.equals(that.name)
                    && (postedAt != null ? postedAt.equals(that.postedAt) : that.postedAt == null)
                    && (lyricsId != null ? lyricsId.equals(that.lyricsId) : that.lyricsId == null)
                    && (musicUri != null ? musicUri.equals(that.musicUri) : that.musicUri == null)
                    && (imageUri != null ? imageUri.equals(that.imageUri) : that.imageUri == null);

        }

        @Override
        public int hashCode() {
            // Starts from the base hash and folds in the same fields equals compares, one step at
            // a time as result = 31 * result + field, with null fields adding 0. Equal contents
            // therefore hash alike.
            int result = super.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + progress;
            result = 31 * result + (postedAt != null ? postedAt.hashCode() : 0);
            result = 31 * result + (lyricsId != null ? lyricsId.hashCode() : 0);
            result = 31 * result + (musicUri != null ? musicUri.hashCode() : 0);
            result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
            return result;
        }
    }

    /**
     * Keeps the RecyclerView it was created in and a composite of click streams that
     * onBindViewHolder clears and refills on each bind. ButterKnife looks up the views in the
     * constructor.
     */
    static class ProjectViewHolder extends RecyclerView.ViewHolder {
        final ViewGroup parent;
        final CompositeSubscription bindings = new CompositeSubscription();

        @BindView(R.id.project_image)
        SquareImageView image;
        @BindView(R.id.project_name)
        TextView name;
        @BindView(R.id.project_status)
        ProjectStatusView status;
        @BindView(R.id.project_progress)
        ProjectProgressView progress;
        @BindView(R.id.project_music_provider)
        ProjectMusicProviderView provider;

        @BindView(R.id.project_share)
        View share;

        @BindView(R.id.project_duplicate)
        View duplicate;

        @BindView(R.id.project_delete)
        View delete;

        ProjectViewHolder(View view, ViewGroup parent) {
            super(view);
            this.parent = parent;
            ButterKnife.bind(this, view);
        }
    }
}
