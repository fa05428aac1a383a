/*
 * Provides the SpotifyAccountPresenter typed to SpotifyAccountView. get() draws a
 * DefaultSpotifyAccountPresenter from the stored provider, passes it to
 * ApplicationModule.provideSpotifyAccountPresenter and returns the result after a null check. Both
 * collaborators are fixed at construction and no instance is kept between calls, so scoping rests
 * with the provider or the module.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.ui.spotify.DefaultSpotifyAccountPresenter;
import com.valvotia.android.maker.ui.spotify.SpotifyAccountPresenter;
import com.valvotia.android.maker.ui.spotify.SpotifyAccountView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSpotifyAccountPresenterFactory
    implements Factory<SpotifyAccountPresenter<SpotifyAccountView>> {
  private final ApplicationModule module;
  private final Provider<DefaultSpotifyAccountPresenter> presenterProvider;

  public ApplicationModule_ProvideSpotifyAccountPresenterFactory(
      ApplicationModule module, Provider<DefaultSpotifyAccountPresenter> presenterProvider) {
    // With assertions off, these checks are skipped and a null argument is kept until get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SpotifyAccountPresenter<SpotifyAccountView> get() {
    return Preconditions.checkNotNull(
        module.provideSpotifyAccountPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpotifyAccountPresenter<SpotifyAccountView>> create(
      ApplicationModule module, Provider<DefaultSpotifyAccountPresenter> presenterProvider) {
    return new ApplicationModule_ProvideSpotifyAccountPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link ApplicationModule#provideSpotifyAccountPresenter(DefaultSpotifyAccountPresenter)}. */
  public static SpotifyAccountPresenter<SpotifyAccountView> proxyProvideSpotifyAccountPresenter(
      ApplicationModule instance, DefaultSpotifyAccountPresenter presenter) {
    // Calls the module method directly, bypassing both the presenter provider and the null check
    // used by get().
    return instance.provideSpotifyAccountPresenter(presenter);
  }
}
