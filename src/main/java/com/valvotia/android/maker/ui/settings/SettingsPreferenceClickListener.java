/*
 * Adapts a SettingsFragment to Preference.OnPreferenceClickListener, so a click on any preference
 * it is attached to goes to the fragment's showLicensesDialog, whose boolean result is returned to
 * the preference framework.
 */
package com.valvotia.android.maker.ui.settings;

import android.support.v7.preference.Preference;

/*package*/ final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {

    private final SettingsFragment settingsFragment;

    private SettingsPreferenceClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    /**
     * The constructor is private, so instances come only from this factory, typed as the plain
     * listener interface.
     */
    public static Preference.OnPreferenceClickListener of(SettingsFragment fragment) {
        return new SettingsPreferenceClickListener(fragment);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return settingsFragment.showLicensesDialog(preference);
    }
}
