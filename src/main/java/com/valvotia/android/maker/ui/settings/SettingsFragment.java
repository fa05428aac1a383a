package com.valvotia.android.maker.ui.settings;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvotia.android.maker.R;

/**
 * The settings in res/xml/preferences: the switches write the preference helper's force flags in
 * the default shared preferences; the Spotify account and the open-source licences open on click.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        findPreference("licenses").setOnPreferenceClickListener(SettingsPreferenceClickListener.of(this));
    }

    /*package*/ boolean showLicensesDialog(Preference preference) {
        new MaterialDialog.Builder(getContext())
                .title(preference.getTitle())
                .content(R.string.licenses)
                .positiveText(android.R.string.ok)
                .show();
        return true;
    }
}
