/*
 * View contract for the settings screen; it adds no methods to MvpView.
 */
package com.valvotia.android.maker.ui.settings;

import com.valvotia.android.common.mvp.MvpView;

public interface SettingsView extends MvpView {
}
