/*
 * Lets a PostProjectView serve as a Consumer<Intent>: every accepted intent is handed to the
 * view's openEditProject.
 */
package com.valvotia.android.maker.ui.project.post;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class EditProjectIntentConsumer implements Consumer<Intent> {
  private final PostProjectView view;

  private EditProjectIntentConsumer(PostProjectView view) {
    this.view = view;
  }

  @Override
  public void accept(Intent intent) {
    view.openEditProject(intent);
  }

  /**
   * Each call builds a new consumer bound to the given view.
   */
  public static Consumer<Intent> create(PostProjectView view) {
    return new EditProjectIntentConsumer(view);
  }
}
