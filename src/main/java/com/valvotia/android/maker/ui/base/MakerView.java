/*
 * The contract presenters rely on from activities and fragments: the MakerApplication and a
 * Context, both promised non-null, and the launching Intent, which may be null.
 */
package com.valvotia.android.maker.ui.base;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.common.mvp.MvpView;
import com.valvotia.android.maker.MakerApplication;

public interface MakerView extends MvpView {

  @NonNull
  MakerApplication getMakerApplication();

  @NonNull
  Context getContext();

  @Nullable
  Intent getIntent();

}
