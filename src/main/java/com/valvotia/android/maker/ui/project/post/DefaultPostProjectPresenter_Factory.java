/*
 * Dagger factory for DefaultPostProjectPresenter: each get call builds a new presenter through the
 * no-argument constructor, then runs the members injector on it, so every caller gets a fresh
 * injected instance.
 */
package com.valvotia.android.maker.ui.project.post;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DefaultPostProjectPresenter_Factory implements Factory<DefaultPostProjectPresenter> {
  private final MembersInjector<DefaultPostProjectPresenter> membersInjector;

  public DefaultPostProjectPresenter_Factory(MembersInjector<DefaultPostProjectPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DefaultPostProjectPresenter get() {  
    // Injection runs after construction, so injected members are not yet set inside the
    // constructor.
    return MembersInjectors.injectMembers(membersInjector, new DefaultPostProjectPresenter());
  }

  public static Factory<DefaultPostProjectPresenter> create(MembersInjector<DefaultPostProjectPresenter> membersInjector) {  
    return new DefaultPostProjectPresenter_Factory(membersInjector);
  }
}
