/*
 * Consumer that passes each accepted Intent to PickProjectView.startViewProject, which opens a
 * project screen from it.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class StartViewProjectConsumer implements Consumer {
  private final PickProjectView view;

  private StartViewProjectConsumer(PickProjectView view) {
    this.view = view;
  }

  public static Consumer create(PickProjectView view) {
    return new StartViewProjectConsumer(view);
  }

  @Override
  public void accept(Object intent) {
    view.startViewProject((Intent) intent);
  }
}
