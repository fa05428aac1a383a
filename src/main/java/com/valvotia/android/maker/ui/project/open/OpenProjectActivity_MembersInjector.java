/*
 * Fills the presenter field of the open-project activity from a provider. Each injection asks the
 * provider again.
 */
package com.valvotia.android.maker.ui.project.open;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenProjectActivity_MembersInjector
    implements MembersInjector<OpenProjectActivity> {
  private final Provider<OpenProjectPresenter<OpenProjectView>> presenterProvider;

  public OpenProjectActivity_MembersInjector(
      Provider<OpenProjectPresenter<OpenProjectView>> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OpenProjectActivity> create(
      Provider<OpenProjectPresenter<OpenProjectView>> presenterProvider) {
    return new OpenProjectActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OpenProjectActivity instance) {
    // A null activity is rejected with a message rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter field. Unlike injectMembers, it does not check the instance for null.
   */
  public static void injectPresenter(
      OpenProjectActivity instance, Provider<OpenProjectPresenter<OpenProjectView>> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
