/*
 * Consumer bound to one ViewProjectView that passes each received object, cast to Intent, to
 * openSyncText; inputs of any other type throw ClassCastException.
 */
package com.valvotia.android.maker.ui.project.view;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class SyncTextIntentConsumer implements Consumer {
  private final ViewProjectView view;

  private SyncTextIntentConsumer(ViewProjectView view) {
    this.view = view;
  }

  public static Consumer create(ViewProjectView view) {
    return new SyncTextIntentConsumer(view);
  }

  @Override
  public void accept(Object object) {
    this.view.openSyncText((Intent) object);
  }
}
