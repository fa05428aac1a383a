/*
 * Consumer that asks the view to start login with each accepted Intent. Any item that is not an
 * Intent throws ClassCastException.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class StartLoginConsumer implements Consumer {
  private final PickProjectView view;

  private StartLoginConsumer(PickProjectView view) {
    this.view = view;
  }

  public static Consumer create(PickProjectView view) {
    return new StartLoginConsumer(view);
  }

  @Override
  public void accept(Object intent) {
    view.startLogin((Intent) intent);
  }
}
