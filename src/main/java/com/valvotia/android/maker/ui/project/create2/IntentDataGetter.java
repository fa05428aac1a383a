/*
 * Reads the data Uri from an Intent through the project's own Function interface; Intent.getData
 * returns null when the Intent carries no data.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataGetter implements Function {
  private static final IntentDataGetter INSTANCE = new IntentDataGetter();

  private IntentDataGetter() {}

  public static Function instance() {
    return INSTANCE;
  }

  @Override public Object apply(Object o) {
    return ((Intent) o).getData();
  }
}
