/*
 * Wires one application-wide object graph with the Dagger library and hands its objects out. A
 * caller builds it through the nested Builder with an ApplicationModule, and the constructor then
 * runs initialize once. initialize chains providers in dependency order: context and Realm feed
 * the project, account and preference helpers, those and the Spotify provider feed the data
 * manager, and each screen's presenter provider feeds a MembersInjector. Afterwards each inject
 * method passes its target to the stored injector, and each accessor calls get() on a stored
 * provider. Only the DoubleCheck-wrapped providers cache their result, so those instances are
 * shared; the others are re-run on every get().
 */
package com.valvotia.android.maker.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.DefaultDataManager;
import com.valvotia.android.maker.data.DefaultDataManager_Factory;
import com.valvotia.android.maker.data.account.AccountHelper;
import com.valvotia.android.maker.data.account.DefaultAccountHelper;
import com.valvotia.android.maker.data.account.DefaultAccountHelper_Factory;
import com.valvotia.android.maker.data.api.ApiHelper;
import com.valvotia.android.maker.data.api.DefaultApiHelper_Factory;
import com.valvotia.android.maker.data.preference.DefaultPreferenceHelper;
import com.valvotia.android.maker.data.preference.DefaultPreferenceHelper_Factory;
import com.valvotia.android.maker.data.preference.PreferenceHelper;
import com.valvotia.android.maker.data.project.DefaultProjectHelper;
import com.valvotia.android.maker.data.project.DefaultProjectHelper_Factory;
import com.valvotia.android.maker.data.project.ProjectHelper;
import com.valvotia.android.maker.di.module.ApplicationModule;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideAccountHelperFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideAccountPresenterFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideApiHelperFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideBrowsePostPresenterFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideCreateProjectPresenterFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideDataManagerFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideDefaultSharedPreferencesFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideEditProjectPresenterFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideEditTextPresenterFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideLoginPresenterFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideMediaStoreProviderFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideMusicProviderHelperFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideOpenProjectPresenterFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvidePickProjectPresenterFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvidePostProjectPresenterFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvidePreferenceHelperFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideProjectHelperFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideRealmFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideSpotifyAccountPresenterFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideSpotifyClientIdFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideSpotifyProviderFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideSpotifyRedirectUriFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideSyncTextPresenterFactory;
import com.valvotia.android.maker.di.module.ApplicationModule_ProvideViewProjectPresenterFactory;
import com.valvotia.android.maker.ui.account.AccountActivity;
import com.valvotia.android.maker.ui.account.AccountActivity_MembersInjector;
import com.valvotia.android.maker.ui.account.AccountPresenter;
import com.valvotia.android.maker.ui.account.AccountView;
import com.valvotia.android.maker.ui.account.DefaultAccountPresenter;
import com.valvotia.android.maker.ui.account.DefaultAccountPresenter_Factory;
import com.valvotia.android.maker.ui.account.browse.BrowsePostFragment;
import com.valvotia.android.maker.ui.account.browse.BrowsePostFragment_MembersInjector;
import com.valvotia.android.maker.ui.account.browse.BrowsePostPresenter;
import com.valvotia.android.maker.ui.account.browse.BrowsePostView;
import com.valvotia.android.maker.ui.account.browse.DefaultBrowsePostPresenter;
import com.valvotia.android.maker.ui.account.browse.DefaultBrowsePostPresenter_Factory;
import com.valvotia.android.maker.ui.intro.IntroActivity;
import com.valvotia.android.maker.ui.intro.IntroActivity_MembersInjector;
import com.valvotia.android.maker.ui.login.DefaultLoginPresenter;
import com.valvotia.android.maker.ui.login.DefaultLoginPresenter_Factory;
import com.valvotia.android.maker.ui.login.LoginActivity;
import com.valvotia.android.maker.ui.login.LoginActivity_MembersInjector;
import com.valvotia.android.maker.ui.login.LoginPresenter;
import com.valvotia.android.maker.ui.login.LoginView;
import com.valvotia.android.maker.ui.project.create.CreateProjectActivity;
import com.valvotia.android.maker.ui.project.create.CreateProjectActivity_MembersInjector;
import com.valvotia.android.maker.ui.project.create.CreateProjectPresenter;
import com.valvotia.android.maker.ui.project.create.CreateProjectView;
import com.valvotia.android.maker.ui.project.create.DefaultCreateProjectPresenter;
import com.valvotia.android.maker.ui.project.create.DefaultCreateProjectPresenter_Factory;
import com.valvotia.android.maker.ui.project.create2.DefaultEditProjectPresenter;
import com.valvotia.android.maker.ui.project.create2.DefaultEditProjectPresenter_Factory;
import com.valvotia.android.maker.ui.project.create2.EditProjectActivity;
import com.valvotia.android.maker.ui.project.create2.EditProjectActivity_MembersInjector;
import com.valvotia.android.maker.ui.project.create2.EditProjectPresenter;
import com.valvotia.android.maker.ui.project.create2.EditProjectView;
import com.valvotia.android.maker.ui.project.edittext.DefaultEditTextPresenter;
import com.valvotia.android.maker.ui.project.edittext.DefaultEditTextPresenter_Factory;
import com.valvotia.android.maker.ui.project.edittext.EditTextActivity;
import com.valvotia.android.maker.ui.project.edittext.EditTextActivity_MembersInjector;
import com.valvotia.android.maker.ui.project.edittext.EditTextPresenter;
import com.valvotia.android.maker.ui.project.edittext.EditTextView;
import com.valvotia.android.maker.ui.project.open.DefaultOpenProjectPresenter;
import com.valvotia.android.maker.ui.project.open.DefaultOpenProjectPresenter_Factory;
import com.valvotia.android.maker.ui.project.open.OpenProjectActivity;
import com.valvotia.android.maker.ui.project.open.OpenProjectActivity_MembersInjector;
import com.valvotia.android.maker.ui.project.open.OpenProjectPresenter;
import com.valvotia.android.maker.ui.project.open.OpenProjectView;
import com.valvotia.android.maker.ui.project.pick.DefaultPickProjectPresenter;
import com.valvotia.android.maker.ui.project.pick.DefaultPickProjectPresenter_Factory;
import com.valvotia.android.maker.ui.project.pick.PickProjectActivity;
import com.valvotia.android.maker.ui.project.pick.PickProjectActivity_MembersInjector;
import com.valvotia.android.maker.ui.project.pick.PickProjectPresenter;
import com.valvotia.android.maker.ui.project.pick.PickProjectView;
import com.valvotia.android.maker.ui.project.post.DefaultPostProjectPresenter;
import com.valvotia.android.maker.ui.project.post.DefaultPostProjectPresenter_Factory;
import com.valvotia.android.maker.ui.project.post.PostProjectActivity;
import com.valvotia.android.maker.ui.project.post.PostProjectActivity_MembersInjector;
import com.valvotia.android.maker.ui.project.post.PostProjectPresenter;
import com.valvotia.android.maker.ui.project.post.PostProjectView;
import com.valvotia.android.maker.ui.project.synctext.DefaultSyncTextPresenter;
import com.valvotia.android.maker.ui.project.synctext.DefaultSyncTextPresenter_Factory;
import com.valvotia.android.maker.ui.project.synctext.SyncTextActivity;
import com.valvotia.android.maker.ui.project.synctext.SyncTextActivity_MembersInjector;
import com.valvotia.android.maker.ui.project.synctext.SyncTextPresenter;
import com.valvotia.android.maker.ui.project.synctext.SyncTextView;
import com.valvotia.android.maker.ui.project.view.DefaultViewProjectPresenter;
import com.valvotia.android.maker.ui.project.view.DefaultViewProjectPresenter_Factory;
import com.valvotia.android.maker.ui.project.view.ViewProjectActivity;
import com.valvotia.android.maker.ui.project.view.ViewProjectActivity_MembersInjector;
import com.valvotia.android.maker.ui.project.view.ViewProjectPresenter;
import com.valvotia.android.maker.ui.project.view.ViewProjectView;
import com.valvotia.android.maker.ui.splash.SplashActivity;
import com.valvotia.android.maker.ui.splash.SplashActivity_MembersInjector;
import com.valvotia.android.maker.ui.spotify.DefaultSpotifyAccountPresenter;
import com.valvotia.android.maker.ui.spotify.DefaultSpotifyAccountPresenter_Factory;
import com.valvotia.android.maker.ui.spotify.SpotifyAccountActivity;
import com.valvotia.android.maker.ui.spotify.SpotifyAccountActivity_MembersInjector;
import com.valvotia.android.maker.ui.spotify.SpotifyAccountPresenter;
import com.valvotia.android.maker.ui.spotify.SpotifyAccountView;
import com.valvotia.android.mediastore.MediaStoreProvider;
import com.valvotia.android.music.MusicProviderHelper;
import com.valvotia.android.spotify.SpotifyProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * All fields are assigned exactly once, inside initialize, and are only read after that, so an
 * instance is fully wired as soon as build() returns.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every MembersInjector field pairs with one inject method below. Its presenter (or data
   * manager) provider is looked up each time an object is injected, not when the injector is
   * created.
   */
  private MembersInjector<ViewProjectActivity> viewProjectActivityMembersInjector;

  /**
   * Presenters come in pairs: the Default... provider builds the concrete class, and the generic
   * interface provider hands that object to the module's provide method so screens depend only on
   * the interface type.
   */
  private Provider<DefaultViewProjectPresenter> defaultViewProjectPresenterProvider;

  private Provider<ViewProjectPresenter<ViewProjectView>> viewProjectPresenterProvider;

  private MembersInjector<EditProjectActivity> editProjectActivityMembersInjector;

  private Provider<DefaultEditProjectPresenter> defaultEditProjectPresenterProvider;

  private Provider<EditProjectPresenter<EditProjectView>> editProjectPresenterProvider;

  private MembersInjector<EditTextActivity> editTextActivityMembersInjector;

  private Provider<DefaultEditTextPresenter> defaultEditTextPresenterProvider;

  private Provider<EditTextPresenter<EditTextView>> editTextPresenterProvider;

  private MembersInjector<SyncTextActivity> syncTextActivityMembersInjector;

  private Provider<DefaultSyncTextPresenter> defaultSyncTextPresenterProvider;

  private Provider<SyncTextPresenter<SyncTextView>> syncTextPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<DefaultLoginPresenter> defaultLoginPresenterProvider;

  private Provider<LoginPresenter<LoginView>> loginPresenterProvider;

  private MembersInjector<AccountActivity> accountActivityMembersInjector;

  private Provider<DefaultAccountPresenter> defaultAccountPresenterProvider;

  private Provider<AccountPresenter<AccountView>> accountPresenterProvider;

  private MembersInjector<BrowsePostFragment> browsePostFragmentMembersInjector;

  private Provider<DefaultBrowsePostPresenter> defaultBrowsePostPresenterProvider;

  private Provider<BrowsePostPresenter<BrowsePostView>> browsePostPresenterProvider;

  private MembersInjector<PostProjectActivity> postProjectActivityMembersInjector;

  private Provider<DefaultPostProjectPresenter> defaultPostProjectPresenterProvider;

  private Provider<PostProjectPresenter<PostProjectView>> postProjectPresenterProvider;

  private MembersInjector<SpotifyAccountActivity> spotifyAccountActivityMembersInjector;

  private Provider<DefaultSpotifyAccountPresenter> defaultSpotifyAccountPresenterProvider;

  private Provider<SpotifyAccountPresenter<SpotifyAccountView>> spotifyAccountPresenterProvider;

  private MembersInjector<IntroActivity> introActivityMembersInjector;

  /**
   * Wrapped in DoubleCheck, so the first get() creates the helper and every later get() on this
   * component returns that same instance.
   */
  private Provider<MusicProviderHelper> provideMusicProviderHelperProvider;

  /**
   * Cached, so one Context object is shared by the shared-preferences, Spotify, media store and
   * data manager providers.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * The client id and the redirect URI below are both cached and are read only by the Spotify
   * provider factory.
   */
  private Provider<String> provideSpotifyClientIdProvider;

  private Provider<String> provideSpotifyRedirectUriProvider;

  /**
   * Cached, so the data manager and the Spotify account presenter receive the same SpotifyProvider
   * instance.
   */
  private Provider<SpotifyProvider> provideSpotifyProvider;

  private Provider<MediaStoreProvider> provideMediaStoreProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls the module's Realm method again. The project
   * helper, the account helper and realm() each trigger their own call.
   */
  private Provider<Realm> provideRealmProvider;

  private Provider<DefaultProjectHelper> defaultProjectHelperProvider;

  private Provider<ProjectHelper> provideProjectHelperProvider;

  private Provider<DefaultAccountHelper> defaultAccountHelperProvider;

  private Provider<AccountHelper> provideAccountHelperProvider;

  /**
   * Not cached here. Each new DefaultPreferenceHelper gets its SharedPreferences from a fresh
   * module call that uses the cached Context.
   */
  private Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;

  private Provider<DefaultPreferenceHelper> defaultPreferenceHelperProvider;

  private Provider<PreferenceHelper> providePreferenceHelperProvider;

  /**
   * Built from a DefaultApiHelper factory that has no dependencies, and not cached here.
   */
  private Provider<ApiHelper> provideApiHelperProvider;

  private Provider<DefaultDataManager> defaultDataManagerProvider;

  /**
   * What dataManager(), the splash activity and the intro activity receive. Nothing here caches
   * it.
   */
  private Provider<DataManager> provideDataManagerProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<DefaultPickProjectPresenter> defaultPickProjectPresenterProvider;

  private Provider<PickProjectPresenter<PickProjectView>> pickProjectPresenterProvider;

  private MembersInjector<PickProjectActivity> pickProjectActivityMembersInjector;

  private Provider<DefaultOpenProjectPresenter> defaultOpenProjectPresenterProvider;

  private Provider<OpenProjectPresenter<OpenProjectView>> openProjectPresenterProvider;

  private MembersInjector<OpenProjectActivity> openProjectActivityMembersInjector;

  private Provider<DefaultCreateProjectPresenter> defaultCreateProjectPresenterProvider;

  private Provider<CreateProjectPresenter<CreateProjectView>> createProjectPresenterProvider;

  private MembersInjector<CreateProjectActivity> createProjectActivityMembersInjector;

  /**
   * The assert only runs when the JVM has assertions enabled. build() has already checked the
   * module, so the builder is never null here.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way to create a component. The constructor is private, so callers must go through
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the current value of the provider fields passed
   * to it. If a line were moved above the line that assigns its dependency, it would capture null
   * instead of a provider.
   */
  private void initialize(final Builder builder) {

    // Cached, because four later providers depend on it and should share one Context.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    // Assigned before the two helper factories below, which both take it as input.
    this.provideRealmProvider =
        ApplicationModule_ProvideRealmFactory.create(builder.applicationModule);

    // The project helper and the account helper share the same Realm provider. Because that
    // provider is not cached, each helper built gets the result of a separate Realm get().
    this.defaultProjectHelperProvider = DefaultProjectHelper_Factory.create(provideRealmProvider);

    // The module's provide method receives the concrete helper provider and exposes the result as
    // the ProjectHelper interface.
    this.provideProjectHelperProvider =
        ApplicationModule_ProvideProjectHelperFactory.create(
            builder.applicationModule, defaultProjectHelperProvider);

    this.defaultAccountHelperProvider = DefaultAccountHelper_Factory.create(provideRealmProvider);

    this.provideAccountHelperProvider =
        ApplicationModule_ProvideAccountHelperFactory.create(
            builder.applicationModule, defaultAccountHelperProvider);

    // Must follow the Context assignment, because this factory reads
    // provideApplicationContextProvider when it is created.
    this.provideDefaultSharedPreferencesProvider =
        ApplicationModule_ProvideDefaultSharedPreferencesFactory.create(
            builder.applicationModule, provideApplicationContextProvider);

    this.defaultPreferenceHelperProvider =
        DefaultPreferenceHelper_Factory.create(provideDefaultSharedPreferencesProvider);

    this.providePreferenceHelperProvider =
        ApplicationModule_ProvidePreferenceHelperFactory.create(
            builder.applicationModule, defaultPreferenceHelperProvider);

    // DefaultApiHelper_Factory.create() is called inline and is not stored in a field, so nothing
    // else in this component can reach that concrete provider.
    this.provideApiHelperProvider =
        ApplicationModule_ProvideApiHelperFactory.create(
            builder.applicationModule, DefaultApiHelper_Factory.create());

    // Both Spotify strings are cached. Together with the cached Context, every input to the
    // Spotify provider below is resolved at most once.
    this.provideSpotifyClientIdProvider =
        DoubleCheck.provider(ApplicationModule_ProvideSpotifyClientIdFactory.create(builder.applicationModule));

    this.provideSpotifyRedirectUriProvider =
        DoubleCheck.provider(ApplicationModule_ProvideSpotifyRedirectUriFactory.create(builder.applicationModule));

    // Must come after the Context, client id and redirect URI providers, because it captures all
    // three. It is cached so that every consumer shares one SpotifyProvider.
    this.provideSpotifyProvider =
        DoubleCheck.provider(ApplicationModule_ProvideSpotifyProviderFactory.create(
            builder.applicationModule,
            provideApplicationContextProvider,
            provideSpotifyClientIdProvider,
            provideSpotifyRedirectUriProvider));

    // Takes six providers, so every one of them must already be assigned. This is the reason the
    // helpers, the API helper and the Spotify provider are all set up above it.
    this.defaultDataManagerProvider =
        DefaultDataManager_Factory.create(
            provideApplicationContextProvider,
            provideProjectHelperProvider,
            provideAccountHelperProvider,
            providePreferenceHelperProvider,
            provideApiHelperProvider,
            provideSpotifyProvider);

    this.provideDataManagerProvider =
        ApplicationModule_ProvideDataManagerFactory.create(
            builder.applicationModule, defaultDataManagerProvider);

    // Splash activities receive a data manager, not a presenter, from this injector.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(provideDataManagerProvider);

    // noOp() injects nothing, so the presenter gets no field injection after it is constructed.
    // Apart from the Spotify one, every presenter factory here takes only this no-op injector.
    this.defaultPickProjectPresenterProvider =
        DefaultPickProjectPresenter_Factory.create(MembersInjectors.noOp());

    // Each presenter follows the same three steps: concrete factory, then the module's interface
    // provider, then the screen's injector. The next seven blocks repeat this pattern for the
    // other screens.
    this.pickProjectPresenterProvider =
        ApplicationModule_ProvidePickProjectPresenterFactory.create(
            builder.applicationModule, defaultPickProjectPresenterProvider);

    // The injector keeps the provider, not a presenter. Each inject call therefore asks the module
    // path for a presenter again.
    this.pickProjectActivityMembersInjector =
        PickProjectActivity_MembersInjector.create(pickProjectPresenterProvider);

    this.defaultOpenProjectPresenterProvider =
        DefaultOpenProjectPresenter_Factory.create(MembersInjectors.noOp());

    this.openProjectPresenterProvider =
        ApplicationModule_ProvideOpenProjectPresenterFactory.create(
            builder.applicationModule, defaultOpenProjectPresenterProvider);

    this.openProjectActivityMembersInjector =
        OpenProjectActivity_MembersInjector.create(openProjectPresenterProvider);

    this.defaultCreateProjectPresenterProvider =
        DefaultCreateProjectPresenter_Factory.create(MembersInjectors.noOp());

    this.createProjectPresenterProvider =
        ApplicationModule_ProvideCreateProjectPresenterFactory.create(
            builder.applicationModule, defaultCreateProjectPresenterProvider);

    this.createProjectActivityMembersInjector =
        CreateProjectActivity_MembersInjector.create(createProjectPresenterProvider);

    this.defaultViewProjectPresenterProvider =
        DefaultViewProjectPresenter_Factory.create(MembersInjectors.noOp());

    this.viewProjectPresenterProvider =
        ApplicationModule_ProvideViewProjectPresenterFactory.create(
            builder.applicationModule, defaultViewProjectPresenterProvider);

    this.viewProjectActivityMembersInjector =
        ViewProjectActivity_MembersInjector.create(viewProjectPresenterProvider);

    this.defaultEditProjectPresenterProvider =
        DefaultEditProjectPresenter_Factory.create(MembersInjectors.noOp());

    this.editProjectPresenterProvider =
        ApplicationModule_ProvideEditProjectPresenterFactory.create(
            builder.applicationModule, defaultEditProjectPresenterProvider);

    this.editProjectActivityMembersInjector =
        EditProjectActivity_MembersInjector.create(editProjectPresenterProvider);

    this.defaultEditTextPresenterProvider =
        DefaultEditTextPresenter_Factory.create(MembersInjectors.noOp());

    this.editTextPresenterProvider =
        ApplicationModule_ProvideEditTextPresenterFactory.create(
            builder.applicationModule, defaultEditTextPresenterProvider);

    this.editTextActivityMembersInjector =
        EditTextActivity_MembersInjector.create(editTextPresenterProvider);

    this.defaultSyncTextPresenterProvider =
        DefaultSyncTextPresenter_Factory.create(MembersInjectors.noOp());

    this.syncTextPresenterProvider =
        ApplicationModule_ProvideSyncTextPresenterFactory.create(
            builder.applicationModule, defaultSyncTextPresenterProvider);

    this.syncTextActivityMembersInjector =
        SyncTextActivity_MembersInjector.create(syncTextPresenterProvider);

    this.defaultLoginPresenterProvider =
        DefaultLoginPresenter_Factory.create(MembersInjectors.noOp());

    this.loginPresenterProvider =
        ApplicationModule_ProvideLoginPresenterFactory.create(
            builder.applicationModule, defaultLoginPresenterProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterProvider);

    this.defaultAccountPresenterProvider =
        DefaultAccountPresenter_Factory.create(MembersInjectors.noOp());

    this.accountPresenterProvider =
        ApplicationModule_ProvideAccountPresenterFactory.create(
            builder.applicationModule, defaultAccountPresenterProvider);

    this.accountActivityMembersInjector =
        AccountActivity_MembersInjector.create(accountPresenterProvider);

    // BrowsePostFragment is the only fragment wired here. It follows the same
    // presenter-to-injector pattern as the activities.
    this.defaultBrowsePostPresenterProvider =
        DefaultBrowsePostPresenter_Factory.create(MembersInjectors.noOp());

    this.browsePostPresenterProvider =
        ApplicationModule_ProvideBrowsePostPresenterFactory.create(
            builder.applicationModule, defaultBrowsePostPresenterProvider);

    this.browsePostFragmentMembersInjector =
        BrowsePostFragment_MembersInjector.create(browsePostPresenterProvider);

    this.defaultPostProjectPresenterProvider =
        DefaultPostProjectPresenter_Factory.create(MembersInjectors.noOp());

    this.postProjectPresenterProvider =
        ApplicationModule_ProvidePostProjectPresenterFactory.create(
            builder.applicationModule, defaultPostProjectPresenterProvider);

    this.postProjectActivityMembersInjector =
        PostProjectActivity_MembersInjector.create(postProjectPresenterProvider);

    this.defaultSpotifyAccountPresenterProvider =
        DefaultSpotifyAccountPresenter_Factory.create(MembersInjectors.noOp(), provideSpotifyProvider);

    this.spotifyAccountPresenterProvider =
        ApplicationModule_ProvideSpotifyAccountPresenterFactory.create(
            builder.applicationModule, defaultSpotifyAccountPresenterProvider);

    this.spotifyAccountActivityMembersInjector =
        SpotifyAccountActivity_MembersInjector.create(spotifyAccountPresenterProvider);

    // Like the splash injector, this one is built on the data manager provider rather than on a
    // presenter.
    this.introActivityMembersInjector =
        IntroActivity_MembersInjector.create(provideDataManagerProvider);

    // Created last because nothing in initialize depends on it. It is read only by
    // musicProviderHelper().
    this.provideMusicProviderHelperProvider =
        DoubleCheck.provider(ApplicationModule_ProvideMusicProviderHelperFactory.create(builder.applicationModule));

    // Cached and built on the shared Context. It is read only by mediaStore().
    this.provideMediaStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideMediaStoreProviderFactory.create(builder.applicationModule, provideApplicationContextProvider));
  }

  /**
   * MakerApplication has no members to inject. The call goes through a no-op injector and changes
   * nothing on the object.
   */
  @Override
  public void inject(MakerApplication makerApplication) {
    MembersInjectors.<MakerApplication>noOp().injectMembers(makerApplication);
  }

  /**
   * Passes the activity to the injector built in initialize, which sets its dependencies from the
   * stored provider. Every inject method below follows this same pattern for its own type.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(PickProjectActivity pickProjectActivity) {
    pickProjectActivityMembersInjector.injectMembers(pickProjectActivity);
  }

  @Override
  public void inject(OpenProjectActivity openProjectActivity) {
    openProjectActivityMembersInjector.injectMembers(openProjectActivity);
  }

  @Override
  public void inject(CreateProjectActivity createProjectActivity) {
    createProjectActivityMembersInjector.injectMembers(createProjectActivity);
  }

  @Override
  public void inject(ViewProjectActivity viewProjectActivity) {
    viewProjectActivityMembersInjector.injectMembers(viewProjectActivity);
  }

  @Override
  public void inject(EditProjectActivity editProjectActivity) {
    editProjectActivityMembersInjector.injectMembers(editProjectActivity);
  }

  @Override
  public void inject(EditTextActivity editTextActivity) {
    editTextActivityMembersInjector.injectMembers(editTextActivity);
  }

  @Override
  public void inject(SyncTextActivity syncTextActivity) {
    syncTextActivityMembersInjector.injectMembers(syncTextActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(AccountActivity accountActivity) {
    accountActivityMembersInjector.injectMembers(accountActivity);
  }

  /**
   * Receives a fragment rather than an activity. Injection works the same way as for the
   * activities.
   */
  @Override
  public void inject(BrowsePostFragment browsePostFragment) {
    browsePostFragmentMembersInjector.injectMembers(browsePostFragment);
  }

  @Override
  public void inject(PostProjectActivity postProjectActivity) {
    postProjectActivityMembersInjector.injectMembers(postProjectActivity);
  }

  @Override
  public void inject(SpotifyAccountActivity spotifyAccountActivity) {
    spotifyAccountActivityMembersInjector.injectMembers(spotifyAccountActivity);
  }

  @Override
  public void inject(IntroActivity introActivity) {
    introActivityMembersInjector.injectMembers(introActivity);
  }

  /**
   * Returns one shared instance, because the provider is wrapped in DoubleCheck.
   */
  @Override
  public MusicProviderHelper musicProviderHelper() {
    return provideMusicProviderHelperProvider.get();
  }

  /**
   * Returns the same instance that the data manager and the Spotify account presenter received,
   * because all three read one cached provider.
   */
  @Override
  public SpotifyProvider spotify() {
    return provideSpotifyProvider.get();
  }

  /**
   * Returns one shared instance, built on first call from the cached Context.
   */
  @Override
  public MediaStoreProvider mediaStore() {
    return provideMediaStoreProvider.get();
  }

  /**
   * The provider is not cached here, so each call makes a new call to the module's Realm method.
   */
  @Override
  public Realm realm() {
    return provideRealmProvider.get();
  }

  /**
   * Each call goes through the factory chain down to the Realm provider. Nothing in this class
   * keeps the result.
   */
  @Override
  public ProjectHelper projectHelper() {
    return provideProjectHelperProvider.get();
  }

  @Override
  public AccountHelper accountHelper() {
    return provideAccountHelperProvider.get();
  }

  /**
   * Each call builds through the preference helper factory, which uses SharedPreferences from a
   * fresh module call.
   */
  @Override
  public PreferenceHelper preferenceHelper() {
    return providePreferenceHelperProvider.get();
  }

  /**
   * Each call runs the data manager factory with its six providers. Only the cached Context and
   * Spotify parts are shared between calls.
   */
  @Override
  public DataManager dataManager() {
    return provideDataManagerProvider.get();
  }

  /**
   * Collects the one required module before the component can be created.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called. build() refuses to run while it is null.
     */
    private ApplicationModule applicationModule;

    /**
     * Private, so a Builder can only be obtained through DaggerApplicationComponent.builder().
     */
    private Builder() {}

    /**
     * Fails fast with IllegalStateException if the module was never set, instead of passing null
     * on to initialize.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        // The message is the module's canonical class name followed by " must be set".
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Returns this, so calls can be chained, for example
     * builder().applicationModule(module).build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module throws NullPointerException here, at the call site, instead of being stored
      // and failing later in build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
