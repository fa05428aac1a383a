/*
 * Fills the presenter field of a BrowsePostFragment from a Provider. This happens either through
 * an injector instance built with that provider or through the static injectPresenter.
 */
package com.valvotia.android.maker.ui.account.browse;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowsePostFragment_MembersInjector
    implements MembersInjector<BrowsePostFragment> {
  private final Provider<BrowsePostPresenter<BrowsePostView>> presenterProvider;

  public BrowsePostFragment_MembersInjector(
      Provider<BrowsePostPresenter<BrowsePostView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrowsePostFragment> create(
      Provider<BrowsePostPresenter<BrowsePostView>> presenterProvider) {
    return new BrowsePostFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrowsePostFragment instance) {
    // A null instance fails with NullPointerException; the static injectPresenter below has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection; whether it returns a fresh or a shared presenter
    // depends on its binding.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      BrowsePostFragment instance,
      Provider<BrowsePostPresenter<BrowsePostView>> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
