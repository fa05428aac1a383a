/*
 * Rx callback that casts each emitted item to List and hands it to showAccounts on the view
 * captured at creation.
 */
package com.valvotia.android.maker.ui.project.pick;

import java.util.List;

import rx.functions.Action1;

final class ShowAccountsAction implements Action1 {

  private final PickProjectView view;

  private ShowAccountsAction(PickProjectView view) {
    this.view = view;
  }

  public static Action1 create(PickProjectView view) {
    return new ShowAccountsAction(view);
  }

  @Override
  public void call(Object accounts) {
    view.showAccounts((List) accounts);
  }
}
