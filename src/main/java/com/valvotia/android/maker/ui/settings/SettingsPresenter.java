/*
 * Presenter contract for settings, bound to a SettingsView; it adds no methods to MvpPresenter.
 */
package com.valvotia.android.maker.ui.settings;

import com.valvotia.android.common.mvp.MvpPresenter;

public interface SettingsPresenter<T extends SettingsView> extends MvpPresenter<T> {
}
