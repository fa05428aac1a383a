/*
 * Dagger factory that creates each DefaultEditTextPresenter with its no-argument constructor and
 * then runs the supplied members injector on it. Each get call therefore returns a new, injected
 * instance. The injector must not be null, but the assert checks this only when assertions are
 * enabled.
 */
package com.valvotia.android.maker.ui.project.edittext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DefaultEditTextPresenter_Factory
        implements Factory<DefaultEditTextPresenter> {
    private final MembersInjector<DefaultEditTextPresenter>
            defaultEditTextPresenterMembersInjector;

    public DefaultEditTextPresenter_Factory(
            MembersInjector<DefaultEditTextPresenter>
                    defaultEditTextPresenterMembersInjector) {
        assert defaultEditTextPresenterMembersInjector != null;
        this.defaultEditTextPresenterMembersInjector =
                defaultEditTextPresenterMembersInjector;
    }

    @Override
    public DefaultEditTextPresenter get() {
        // The instance is built first and injected afterwards, so field injection is complete
        // before it is returned.
        return MembersInjectors.injectMembers(
                defaultEditTextPresenterMembersInjector, new DefaultEditTextPresenter());
    }

    public static Factory<DefaultEditTextPresenter> create(
            MembersInjector<DefaultEditTextPresenter>
                    defaultEditTextPresenterMembersInjector) {
        return new DefaultEditTextPresenter_Factory(
                defaultEditTextPresenterMembersInjector);
    }
}
