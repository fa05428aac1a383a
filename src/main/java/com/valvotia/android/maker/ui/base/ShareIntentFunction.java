/*
 * Wraps a presenter so that applying it to a Project yields presenter.shareIntent, the share
 * Intent that IntentUtils builds for that project with the application as context.
 */
package com.valvotia.android.maker.ui.base;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ShareIntentFunction implements Function {

  private final MakerPresenter presenter;

  private ShareIntentFunction(MakerPresenter presenter) {
    this.presenter = presenter;
  }

  public static Function of(MakerPresenter presenter) {
    return new ShareIntentFunction(presenter);
  }

  @Override
  public Object apply(Object arg) {
    return presenter.shareIntent((Project) arg);
  }

}
