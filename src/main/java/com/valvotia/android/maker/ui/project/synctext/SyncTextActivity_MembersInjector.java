/*
 * Dagger members injector for SyncTextActivity that sets its package-visible presenter field with
 * a fresh get from the provider on every injection. The static injectPresenter makes the same
 * assignment for a given provider but without the null check on the instance.
 */
package com.valvotia.android.maker.ui.project.synctext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncTextActivity_MembersInjector
    implements MembersInjector<SyncTextActivity> {
  private final Provider<SyncTextPresenter<SyncTextView>> presenterProvider;

  public SyncTextActivity_MembersInjector(
      Provider<SyncTextPresenter<SyncTextView>> presenterProvider) {
    // This check runs only when assertions are enabled, so otherwise a null provider is accepted
    // here and only fails at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SyncTextActivity> create(
      Provider<SyncTextPresenter<SyncTextView>> presenterProvider) {
    return new SyncTextActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SyncTextActivity instance) {
    // A null activity fails at once with a named NullPointerException, before the provider is
    // asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SyncTextActivity instance, Provider<SyncTextPresenter<SyncTextView>> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
