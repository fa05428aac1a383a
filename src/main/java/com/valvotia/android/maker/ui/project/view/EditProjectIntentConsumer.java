/*
 * Consumer bound to one ViewProjectView that casts each received object to Intent and passes it to
 * openEditProject; an input that is not an Intent throws ClassCastException.
 */
package com.valvotia.android.maker.ui.project.view;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class EditProjectIntentConsumer implements Consumer {
  private final ViewProjectView view;

  private EditProjectIntentConsumer(ViewProjectView view) {
    this.view = view;
  }

  public static Consumer create(ViewProjectView view) {
    return new EditProjectIntentConsumer(view);
  }

  @Override
  public void accept(Object object) {
    this.view.openEditProject((Intent) object);
  }
}
