/*
 * Converts each emitted CharSequence to a String, so that later steps which cast items to String,
 * such as SearchQueryAction, can accept it.
 */
package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Func1;

final class CharSequenceToStringFunction implements Func1 {

  private static final CharSequenceToStringFunction instance = new CharSequenceToStringFunction();

  public static Func1 get() {
    return instance;
  }

  private CharSequenceToStringFunction() {}

  @Override
  public Object call(Object charSequence) {
    // A null item throws NullPointerException here, and a non-CharSequence item fails the cast.
    return ((CharSequence) charSequence).toString();
  }
}
