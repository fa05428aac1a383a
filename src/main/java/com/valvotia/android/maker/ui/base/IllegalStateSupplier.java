/*
 * Shared stateless supplier that creates a new IllegalStateException without a message on every
 * call. MakerFragment.getContext passes it to Optional.orElseThrow when the fragment has no
 * context.
 */
package com.valvotia.android.maker.ui.base;

import com.valvotia.internal.common.util.function.Supplier;

final class IllegalStateSupplier implements Supplier<IllegalStateException> {

  private static final IllegalStateSupplier INSTANCE = new IllegalStateSupplier();

  private IllegalStateSupplier() {
  }

  public static Supplier<IllegalStateException> instance() {
    return INSTANCE;
  }

  @Override
  public IllegalStateException get() {
    return new IllegalStateException();
  }

}
