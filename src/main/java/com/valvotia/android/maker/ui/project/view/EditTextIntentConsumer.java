/*
 * Hands each received Intent to the bound view's openEditText, one consumer per view from create;
 * the cast to Intent fails for any other input type.
 */
package com.valvotia.android.maker.ui.project.view;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class EditTextIntentConsumer implements Consumer {
  private final ViewProjectView view;

  private EditTextIntentConsumer(ViewProjectView view) {
    this.view = view;
  }

  public static Consumer create(ViewProjectView view) {
    return new EditTextIntentConsumer(view);
  }

  @Override
  public void accept(Object object) {
    this.view.openEditText((Intent) object);
  }
}
