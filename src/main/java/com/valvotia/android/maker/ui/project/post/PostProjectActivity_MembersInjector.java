/*
 * Dagger members injector that sets PostProjectActivity's presenter field from a provider. Each
 * injection asks the provider again, so the provider's scope decides whether activities share a
 * presenter.
 */
package com.valvotia.android.maker.ui.project.post;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostProjectActivity_MembersInjector implements MembersInjector<PostProjectActivity> {
  private final Provider<PostProjectPresenter<PostProjectView>> presenterProvider;

  public PostProjectActivity_MembersInjector(Provider<PostProjectPresenter<PostProjectView>> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PostProjectActivity instance) {
    if (instance == null) {
      // A null activity fails at once with a clear message instead of a bare field-access error.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PostProjectActivity> create(Provider<PostProjectPresenter<PostProjectView>> presenterProvider) {
    return new PostProjectActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(PostProjectActivity instance, Provider<PostProjectPresenter<PostProjectView>> presenterProvider) {
    // Static form that needs no injector instance; unlike injectMembers, it does not check the
    // activity for null.
    instance.presenter = presenterProvider.get();
  }
}
