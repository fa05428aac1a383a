/*
 * Adapts the project's Function type to an RxJava Func1, casting each incoming value to a Cursor
 * before handing it to the wrapped function.
 */
package com.valvotia.android.mediastore.model;

import android.database.Cursor;

import com.valvotia.internal.common.util.function.Function;

import rx.functions.Func1;

final class CursorMapper implements Func1 {
  private final Function function;

  private CursorMapper(Function function) {
    this.function = function;
  }

  public static Func1 create(Function function) {
    return new CursorMapper(function);
  }

  @Override
  public Object call(Object o) {
    return function.apply((Cursor) o);
  }
}
