/*
 * Callbacks the presenter uses to drive its screen: show progress, start creation, finish with an
 * intent, or report an error.
 */
package com.valvotia.android.maker.ui.project.open;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.valvotia.android.maker.ui.base.MakerView;

public interface OpenProjectView extends MakerView {
    void showLoading(CharSequence message);

    void openCreate(@NonNull Intent project);

    void finishOnSuccess(@NonNull Intent arIntent);

    void finishOnError(@NonNull String reason);
}
