/*
 * Singleton function that also turns a Uri argument into its string form; getMetadata uses it for
 * the description's media URI.
 */
package com.valvotia.android.mediastore;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class UriStringFunctionAlt implements Function {

  private static final UriStringFunctionAlt INSTANCE = new UriStringFunctionAlt();

  private UriStringFunctionAlt() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object argument) {
    return ((Uri) argument).toString();
  }

}
