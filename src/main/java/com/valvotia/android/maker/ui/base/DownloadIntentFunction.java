/*
 * Wraps a presenter so that applying it to a Project yields presenter.downloadIntent: a
 * create-project Intent for a web URI built from the project's lyrics id.
 * MakerPresenter.getDownloadIntent returns it.
 */
package com.valvotia.android.maker.ui.base;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class DownloadIntentFunction implements Function {

  private final MakerPresenter presenter;

  private DownloadIntentFunction(MakerPresenter presenter) {
    this.presenter = presenter;
  }

  public static Function of(MakerPresenter presenter) {
    return new DownloadIntentFunction(presenter);
  }

  @Override
  public Object apply(Object arg) {
    return presenter.downloadIntent((Project) arg);
  }

}
