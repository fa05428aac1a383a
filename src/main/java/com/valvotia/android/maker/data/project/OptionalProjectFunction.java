/*
 * Wraps a Project that may be null in an Optional, so a lookup that finds nothing becomes an empty
 * value rather than a null in the stream.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalProjectFunction implements Func1 {
  private static final OptionalProjectFunction instance = new OptionalProjectFunction();

  private OptionalProjectFunction() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return Optional.ofNullable((Project) o);
  }
}
