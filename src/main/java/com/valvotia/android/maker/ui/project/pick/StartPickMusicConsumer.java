/*
 * Consumer that casts its argument to Intent and passes it to startPickMusic on the view captured
 * at creation; other argument types throw ClassCastException.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class StartPickMusicConsumer implements Consumer {

  private final PickProjectView view;

  private StartPickMusicConsumer(PickProjectView view) {
    this.view = view;
  }

  public static Consumer create(PickProjectView view) {
    return new StartPickMusicConsumer(view);
  }

  @Override
  public void accept(Object intent) {
    view.startPickMusic((Intent) intent);
  }
}
