/*
 * A Dagger factory that, on every get, builds a new MonkeyApiHelper and runs the members injector
 * on it before returning it.
 */
package com.valvotia.android.maker.data.api;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MonkeyApiHelper_Factory implements Factory<MonkeyApiHelper> {
  private final MembersInjector<MonkeyApiHelper> membersInjector;

  public MonkeyApiHelper_Factory(MembersInjector<MonkeyApiHelper> monkeyApiHelperMembersInjector) {  
    // The assert only runs when assertions are enabled; otherwise a null injector is stored and
    // causes trouble later, in get.
    assert monkeyApiHelperMembersInjector != null;
    this.membersInjector = monkeyApiHelperMembersInjector;
  }

  @Override
  public MonkeyApiHelper get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new MonkeyApiHelper());
  }

  public static Factory<MonkeyApiHelper> create(
      MembersInjector<MonkeyApiHelper> monkeyApiHelperMembersInjector) {
    // Unlike DefaultApiHelper_Factory, each call to create makes a new factory around the injector
    // it is given.
    return new MonkeyApiHelper_Factory(monkeyApiHelperMembersInjector);
  }
}
