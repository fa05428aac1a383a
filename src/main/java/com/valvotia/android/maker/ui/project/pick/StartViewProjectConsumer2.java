/*
 * Consumer that casts its argument to Intent and passes it to startViewProject on the view
 * captured at creation; other argument types throw ClassCastException.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class StartViewProjectConsumer2 implements Consumer {

  private final PickProjectView view;

  private StartViewProjectConsumer2(PickProjectView view) {
    this.view = view;
  }

  public static Consumer create(PickProjectView view) {
    return new StartViewProjectConsumer2(view);
  }

  @Override
  public void accept(Object intent) {
    view.startViewProject((Intent) intent);
  }
}
