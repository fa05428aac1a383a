package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.internal.common.util.Optional;

import java.util.List;

import rx.functions.Func2;

/**
 * Stateless, so one shared instance serves every call; pairs an account List with the Optional
 * active account id through sortByActiveAccount.
 */
final class ProjectsOptionalCombiner implements Func2 {

  private static final ProjectsOptionalCombiner INSTANCE = new ProjectsOptionalCombiner();

  private ProjectsOptionalCombiner() {

  }

  public static Func2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object accounts, Object activeId) {
    return DefaultPickProjectPresenter.sortByActiveAccount((List) accounts, (Optional) activeId);
  }
}
