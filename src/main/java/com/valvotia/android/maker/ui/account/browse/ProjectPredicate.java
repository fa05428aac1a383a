/*
 * Shared stateless predicate that accepts a Project unless its lyrics report an available type of
 * exactly 2. The argument must be a Project whose getLyrics is non-null, or the cast or the call
 * fails.
 */
package com.valvotia.android.maker.ui.account.browse;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Predicate;

final class ProjectPredicate implements Predicate {

  private static final ProjectPredicate INSTANCE = new ProjectPredicate();

  private ProjectPredicate() {
  }

  public static Predicate instance() {
    return INSTANCE;
  }

  @Override
  public boolean test(Object arg) {
    return ((Project) arg).getLyrics().getAvailableType() != 2;
  }

}
