/*
 * Adapts a BrowsePostView to the Consumer interface: each accepted value is cast to an Intent and
 * handed to the view's finishOnView, so a non-Intent value throws ClassCastException.
 */
package com.valvotia.android.maker.ui.account.browse;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class BrowsePostFinishConsumer implements Consumer {

  private final BrowsePostView view;

  private BrowsePostFinishConsumer(BrowsePostView view) {
    this.view = view;
  }

  public static Consumer of(BrowsePostView view) {
    return new BrowsePostFinishConsumer(view);
  }

  @Override
  public void accept(Object arg) {
    view.finishOnView((Intent) arg);
  }

}
