/*
 * Dagger members injector that fills ViewProjectActivity.presenter with a fresh get from the
 * provider on each injection, so whether instances are shared depends on that provider.
 */
package com.valvotia.android.maker.ui.project.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewProjectActivity_MembersInjector implements MembersInjector<ViewProjectActivity> {
  private final Provider<ViewProjectPresenter<ViewProjectView>> presenterProvider;

  public ViewProjectActivity_MembersInjector(
      Provider<ViewProjectPresenter<ViewProjectView>> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewProjectActivity> create(
      Provider<ViewProjectPresenter<ViewProjectView>> presenterProvider) {
      return new ViewProjectActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ViewProjectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ViewProjectActivity instance,
      Provider<ViewProjectPresenter<ViewProjectView>> presenterProvider) {
    // Static path for callers without an injector instance; it has no explicit null check, so a
    // null activity fails with a plain NullPointerException.
    instance.presenter = presenterProvider.get();
  }
}
