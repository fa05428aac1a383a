/*
 * Sets the presenter field of a PickProjectActivity from a Provider. This can happen through an
 * instance made by create or through the static injectPresenter.
 */
package com.valvotia.android.maker.ui.project.pick;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickProjectActivity_MembersInjector
    implements MembersInjector<PickProjectActivity> {
  private final Provider<PickProjectPresenter<PickProjectView>> presenterProvider;

  public PickProjectActivity_MembersInjector(
      Provider<PickProjectPresenter<PickProjectView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PickProjectActivity> create(
      Provider<PickProjectPresenter<PickProjectView>> presenterProvider) {
    return new PickProjectActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PickProjectActivity instance) {
    // A null activity fails at once. Otherwise each call asks the provider again, so whether the
    // same presenter comes back depends on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PickProjectActivity instance,
      Provider<PickProjectPresenter<PickProjectView>> presenterProvider) {
    // Unlike injectMembers, this makes no null check on instance before assigning.
    instance.presenter = presenterProvider.get();
  }
}
