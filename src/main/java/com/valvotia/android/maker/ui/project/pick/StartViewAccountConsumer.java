/*
 * Consumer that passes each accepted Intent to PickProjectView.startViewAccount, which opens an
 * account screen from it.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class StartViewAccountConsumer implements Consumer {
  private final PickProjectView view;

  private StartViewAccountConsumer(PickProjectView view) {
    this.view = view;
  }

  public static Consumer create(PickProjectView view) {
    return new StartViewAccountConsumer(view);
  }

  @Override
  public void accept(Object intent) {
    view.startViewAccount((Intent) intent);
  }
}
