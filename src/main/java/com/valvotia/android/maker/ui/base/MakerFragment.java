/*
 * Base fragment acting as a MakerView. It turns the framework's nullable context into a non-null
 * one that throws IllegalStateException when the fragment is detached, and it reads the hosting
 * activity's intent, or gives null when there is no activity.
 */
package com.valvotia.android.maker.ui.base;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.common.app.BaseFragment;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.internal.common.util.Optional;

public class MakerFragment extends BaseFragment implements MakerView {

  @Override
  public @NonNull MakerApplication getMakerApplication() {
    // This goes through getContext, so it also throws when the fragment is not attached.
    return (MakerApplication) getContext().getApplicationContext();
  }

  @Override
  public @NonNull Context getContext() {
    return Optional.ofNullable(super.getContext())
        .orElseThrow(IllegalStateSupplier.instance());
  }

  @Override
  public @Nullable Intent getIntent() {
    return (Intent) Optional.ofNullable(getActivity())
        .map(ActivityIntentFunction.instance())
        .orElse(null);
  }

}
