/*
 * Supplier whose shared stateless instance returns a new, message-less IllegalArgumentException on
 * each get call; it returns the exception and does not throw it.
 */
package com.valvotia.android.maker.ui.project.view;

import com.valvotia.internal.common.util.function.Supplier;

final class IllegalArgumentSupplier implements Supplier {
  private static final IllegalArgumentSupplier instance = new IllegalArgumentSupplier();

  private IllegalArgumentSupplier() {
  }

  public static Supplier getInstance() {
    return instance;
  }

  @Override
  public Object get() {
    return new IllegalArgumentException();
  }
}
