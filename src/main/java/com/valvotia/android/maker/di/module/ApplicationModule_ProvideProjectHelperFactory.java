/*
 * Supplies a ProjectHelper by asking its provider for a DefaultProjectHelper and routing it
 * through ApplicationModule.provideProjectHelper on every get(). The module and provider are set
 * once in the constructor and read unchanged afterwards.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.data.project.DefaultProjectHelper;
import com.valvotia.android.maker.data.project.ProjectHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProjectHelperFactory implements Factory<ProjectHelper> {
  private final ApplicationModule module;
  private final Provider<DefaultProjectHelper> projectHelperProvider;

  public ApplicationModule_ProvideProjectHelperFactory(
      ApplicationModule module, Provider<DefaultProjectHelper> projectHelperProvider) {
    assert module != null;
    this.module = module;
    assert projectHelperProvider != null;
    this.projectHelperProvider = projectHelperProvider;
  }

  @Override
  public ProjectHelper get() {
    // Argument evaluation runs projectHelperProvider.get() first. The module's return value is
    // then checked, and a null raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideProjectHelper(projectHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectHelper> create(
      ApplicationModule module, Provider<DefaultProjectHelper> projectHelperProvider) {
    return new ApplicationModule_ProvideProjectHelperFactory(module, projectHelperProvider);
  }

  /** Proxies {@link ApplicationModule#provideProjectHelper(DefaultProjectHelper)}. */
  public static ProjectHelper proxyProvideProjectHelper(
      ApplicationModule instance, DefaultProjectHelper projectHelper) {
    // Direct call without the null check that get() applies.
    return instance.provideProjectHelper(projectHelper);
  }
}
