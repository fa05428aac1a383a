/*
 * Wraps a PostProjectView as a Consumer<Intent> whose accept passes each intent straight to the
 * view's openEditProject.
 */
package com.valvotia.android.maker.ui.project.post;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class EditProjectIntentConsumerTwo implements Consumer<Intent> {
  private final PostProjectView view;

  private EditProjectIntentConsumerTwo(PostProjectView view) {
    this.view = view;
  }

  @Override
  public void accept(Intent intent) {
    view.openEditProject(intent);
  }

  /**
   * Returns a fresh consumer per call; the view is kept for the consumer's whole lifetime.
   */
  public static Consumer<Intent> create(PostProjectView view) {
    return new EditProjectIntentConsumerTwo(view);
  }
}
