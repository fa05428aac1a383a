/*
 * A Dagger factory that builds a new DefaultApiHelper on every get. create always hands out the
 * same factory, which holds no state.
 */
package com.valvotia.android.maker.data.api;

import dagger.internal.Factory;

public final class DefaultApiHelper_Factory implements Factory<DefaultApiHelper> {
  /**
   * Because the factory has no fields, this one shared instance can serve every caller.
   */
  private static final DefaultApiHelper_Factory INSTANCE = new DefaultApiHelper_Factory();

  @Override
  public DefaultApiHelper get() {
    return new DefaultApiHelper();
  }

  public static Factory<DefaultApiHelper> create() {
    return INSTANCE;
  }

  /** Proxies {@link DefaultApiHelper#DefaultApiHelper()}. */
  public static DefaultApiHelper newDefaultApiHelper() {
    return new DefaultApiHelper();
  }
}
