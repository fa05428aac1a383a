/*
 * Typed Function from an Intent to its data Uri through getData, shared as one instance; a null
 * Intent throws NullPointerException, and an Intent without data yields null.
 */
package com.valvotia.android.maker.ui.project.view;

import android.content.Intent;
import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataExtractor implements Function<Intent, Uri> {
  private static final IntentDataExtractor instance = new IntentDataExtractor();

  private IntentDataExtractor() {
  }

  public static Function<Intent, Uri> getInstance() {
    return instance;
  }

  @Override
  public Uri apply(Intent it) {
    return it.getData();
  }
}
