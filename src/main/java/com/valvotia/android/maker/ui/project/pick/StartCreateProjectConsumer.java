/*
 * Consumer that casts its argument to Intent and hands it to startCreateProject on the view
 * captured at creation; any other argument type throws ClassCastException.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class StartCreateProjectConsumer implements Consumer {

  private final PickProjectView view;

  private StartCreateProjectConsumer(PickProjectView view) {
    this.view = view;
  }

  public static Consumer create(PickProjectView view) {
    return new StartCreateProjectConsumer(view);
  }

  @Override
  public void accept(Object intent) {
    view.startCreateProject((Intent) intent);
  }
}
