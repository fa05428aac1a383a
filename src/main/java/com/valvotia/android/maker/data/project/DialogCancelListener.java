/*
 * Callable that holds a field name and a value and, each time it is called, passes them to
 * queryFirstByField on the helper and returns its result, so the lookup runs at call time rather
 * than at creation.
 */
package com.valvotia.android.maker.data.project;

import java.util.concurrent.Callable;

final class DialogCancelListener implements Callable {
  private final DefaultProjectHelper helper;
  private final String field;
  private final String value;

  private DialogCancelListener(DefaultProjectHelper helper, String field,
      String value) {
    this.helper = helper;
    this.field = field;
    this.value = value;
  }

  public static Callable create(DefaultProjectHelper helper, String field, String value) {
    return new DialogCancelListener(helper, field, value);
  }

  @Override
  public Object call() throws Exception {
    return helper.queryFirstByField(field, value);
  }
}
