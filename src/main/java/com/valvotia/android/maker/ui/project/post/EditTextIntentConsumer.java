/*
 * Wraps a PostProjectView as a Consumer<Intent> that passes each accepted intent to the view's
 * openEditText.
 */
package com.valvotia.android.maker.ui.project.post;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class EditTextIntentConsumer implements Consumer<Intent> {
  private final PostProjectView view;

  private EditTextIntentConsumer(PostProjectView view) {
    this.view = view;
  }

  @Override
  public void accept(Intent intent) {
    view.openEditText(intent);
  }

  /**
   * Returns a new consumer per call, holding the given view.
   */
  public static Consumer<Intent> create(PostProjectView view) {
    return new EditTextIntentConsumer(view);
  }
}
