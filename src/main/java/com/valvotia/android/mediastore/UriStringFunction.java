/*
 * Singleton function that turns a Uri argument into its string form; getMetadata uses it for the
 * description's icon URI.
 */
package com.valvotia.android.mediastore;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class UriStringFunction implements Function {

  private static final UriStringFunction INSTANCE = new UriStringFunction();

  private UriStringFunction() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object argument) {
    return ((Uri) argument).toString();
  }
}
