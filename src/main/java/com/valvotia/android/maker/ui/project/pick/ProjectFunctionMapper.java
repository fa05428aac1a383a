/*
 * Lets a Function run as an Rx Func1 over Projects: each item is cast to Project before apply, so
 * any other item type throws ClassCastException.
 */
package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

import rx.functions.Func1;

final class ProjectFunctionMapper implements Func1 {

  private final Function function;

  private ProjectFunctionMapper(Function function) {
    this.function = function;
  }

  public static Func1 create(Function function) {
    return new ProjectFunctionMapper(function);
  }

  @Override
  public Object call(Object project) {
    return function.apply((Project) project);
  }
}
