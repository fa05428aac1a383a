/*
 * Dagger provider for the picker presenter. Each get() builds a new instance with the no-argument
 * constructor and then runs the members injector on it.
 */
package com.valvotia.android.maker.ui.project.pick;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DefaultPickProjectPresenter_Factory implements Factory<DefaultPickProjectPresenter> {
    private final MembersInjector<DefaultPickProjectPresenter> membersInjector;

    public DefaultPickProjectPresenter_Factory(MembersInjector<DefaultPickProjectPresenter> membersInjector) {
        // The check runs only when Java assertions are enabled. Otherwise a null injector is
        // stored as it is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override // javax.inject.Provider
    public DefaultPickProjectPresenter get() {
        // Injection happens after construction, so injected fields are not yet set while the
        // constructor runs.
        return MembersInjectors.injectMembers(this.membersInjector, new DefaultPickProjectPresenter());
    }

    public static Factory<DefaultPickProjectPresenter> create(MembersInjector<DefaultPickProjectPresenter> membersInjector) {
        return new DefaultPickProjectPresenter_Factory(membersInjector);
    }
}
