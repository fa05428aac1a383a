/*
 * Consumer bound to one ViewProjectView that casts each received object to Intent and opens it
 * through openPostProject; other input types throw ClassCastException.
 */
package com.valvotia.android.maker.ui.project.view;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class PostProjectIntentConsumer implements Consumer {
  private final ViewProjectView view;

  private PostProjectIntentConsumer(ViewProjectView view) {
    this.view = view;
  }

  public static Consumer create(ViewProjectView view) {
    return new PostProjectIntentConsumer(view);
  }

  @Override
  public void accept(Object object) {
    this.view.openPostProject((Intent) object);
  }
}
