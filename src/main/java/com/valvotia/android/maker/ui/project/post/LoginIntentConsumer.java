/*
 * Wraps a PostProjectView as a Consumer<Intent> that passes each accepted intent to the view's
 * openLogin.
 */
package com.valvotia.android.maker.ui.project.post;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class LoginIntentConsumer implements Consumer<Intent> {
  private final PostProjectView view;

  private LoginIntentConsumer(PostProjectView view) {
    this.view = view;
  }

  @Override
  public void accept(Intent intent) {
    view.openLogin(intent);
  }

  /**
   * Returns a new consumer per call, holding the given view.
   */
  public static Consumer<Intent> create(PostProjectView view) {
    return new LoginIntentConsumer(view);
  }
}
