/*
 * Shared stateless supplier that creates a new IllegalStateException without a message on every
 * call. MakerPresenter.ensureView passes it to Optional.orElseThrow when no view is attached.
 */
package com.valvotia.android.maker.ui.base;

import com.valvotia.internal.common.util.function.Supplier;

final class IllegalStateFactory implements Supplier<IllegalStateException> {

  private static final IllegalStateFactory INSTANCE = new IllegalStateFactory();

  private IllegalStateFactory() {
  }

  public static Supplier<IllegalStateException> instance() {
    return INSTANCE;
  }

  @Override
  public IllegalStateException get() {
    return new IllegalStateException();
  }

}
