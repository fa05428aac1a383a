/*
 * Models an ISO 3166-1 country as an alpha-2 code, an alpha-3 code and a display name, read from
 * three parallel string-array resources. createArrayForAllCountries builds a name-sorted array.
 * fromCountryCode looks codes up in two static maps that loadCountries builds once, under the
 * class lock. They are rebuilt whenever the locale-change receiver, registered on the first load,
 * sees the locale change. Instances are ordered by name with a collator but are equal by alpha-2
 * code alone.
 */
package com.valvotia.android.internal.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.Log;

import com.valvotia.android.internal.common.R;
import com.valvotia.internal.common.util.Conditions;
import com.valvotia.internal.common.util.Preconditions;

import java.text.Collator;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CountryCode implements Comparable<CountryCode> {

    public @interface CodeSet {

        int CODE_SET_ALPHA_2 = 1;

        int CODE_SET_ALPHA_3 = 2;

        int CODE_SET_NUMERIC = 3;

    }

    private static LocaleChangeReceiver localeChangeReceiver;

    private static final Collator collator;

    private static boolean initialized;

    /**
     * Each map is replaced as a whole and is not changed after it is published. The field is
     * volatile so that fromCountryCode, which reads it without the lock, sees a fully built map.
     */
    private static volatile Map<String, CountryCode> alpha2Map;

    private static volatile Map<String, CountryCode> alpha3Map;

    static {
        collator = Collator.getInstance();
    }

    @NonNull
    public static CountryCode empty() {
        return new CountryCode(null, null, null);
    }

    /**
     * Create empty {@link CountryCode} with a label.
     *
     * @param name the name
     * @return the country code
     */
    @NonNull
    public static CountryCode empty(String name) {
        return new CountryCode(null, null, name);
    }

    private final String alpha2;

    private final String alpha3;

    private final String name;

    private CountryCode(String alpha2, String alpha3, String name) {
        this.alpha2 = Conditions.alt(alpha2, "");
        this.alpha3 = Conditions.alt(alpha3, "");
        this.name = Conditions.alt(name, "");
    }

    /**
     * The numeric set is declared but throws UnsupportedOperationException; any value outside the
     * three constants throws IllegalArgumentException.
     */
    public String getCode(@CodeSet int codeSet) {
        switch (codeSet) {
            case CodeSet.CODE_SET_ALPHA_2:
                return alpha2;
            case CodeSet.CODE_SET_ALPHA_3:
                return alpha3;
            case CodeSet.CODE_SET_NUMERIC:
                throw new UnsupportedOperationException("Not implemented");
        }
        throw new IllegalArgumentException("Invalid code set: " + codeSet);
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(CountryCode another) {
        // Orders by name, using the collator that was created for the default locale at class
        // load; a null name on the other object fails the precondition.
        return collator.compare(this.name, Preconditions.requireNonNull(another.name));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CountryCode && alpha2.equals(((CountryCode) obj).alpha2);
    }

    @Override
    public String toString() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{alpha2, alpha3});
    }

    public static CountryCode[] createArrayForAllCountries(Context context) {
        final Resources resources = Preconditions.requireNonNull(context).getResources();

        final String[] names = resources.getStringArray(R.array.iso_3166_1_name);
        final String[] alphas2s = resources.getStringArray(R.array.iso_3166_1_alpha_2);
        final String[] alphas3s = resources.getStringArray(R.array.iso_3166_1_alpha_3);

        Preconditions.requireNonNull(names);
        Preconditions.requireNonNull(alphas2s);
        Preconditions.requireNonNull(alphas3s);

        // Entry i of each array makes up one country, so the three arrays must line up and have
        // equal length; a mismatch fails here.
        Preconditions.requireState(names.length == alphas2s.length && names.length == alphas3s.length);

        CountryCode[] countryCodes = new CountryCode[names.length];

        for (int i = 0, len = countryCodes.length; i < len; i++) {
            countryCodes[i] = new CountryCode(alphas2s[i], alphas3s[i], names[i]);
        }

        // Sorting goes through compareTo, so the array ends up in collated name order.
        Arrays.sort(countryCodes);
        return countryCodes;
    }

    private static synchronized void loadCountries(Context context, boolean force) {
        // Without force, only the first call builds the maps; a locale change passes force so that
        // the localized names are read again.
        if (!initialized || force) {
            CountryCode[] countries = createArrayForAllCountries(context);

            Map<String, CountryCode> newAlpha2Map = new HashMap<>();
            for (CountryCode country : countries) {
                // If two entries share a code, the one that comes later in name order overwrites
                // the earlier one.
                newAlpha2Map.put(country.getCode(CodeSet.CODE_SET_ALPHA_2), country);
            }

            Map<String, CountryCode> newAlpha3Map = new HashMap<>();
            for (CountryCode country : countries) {
                newAlpha3Map.put(country.getCode(CodeSet.CODE_SET_ALPHA_3), country);
            }
            alpha2Map = newAlpha2Map;
            alpha3Map = newAlpha3Map;
            initialized = true;
        }

        // The field must be assigned before register(), because register() passes this static
        // field, not this, to registerReceiver.
        if (localeChangeReceiver == null) {
            localeChangeReceiver = new LocaleChangeReceiver(context);
            localeChangeReceiver.register();
        }
    }

    public static CountryCode fromCountryCode(Context context, String code) {
        loadCountries(context, false);
        Preconditions.requireNonNull(code);

        CountryCode countryCode;
        // The length of the code picks the map. Two characters go to the alpha-2 map and three to
        // the alpha-3 map. Any other length, including zero, yields null, and so does an unknown
        // code.
        switch (code.length()) {
            case 2:
                countryCode = alpha2Map.get(code);
                break;
            case 3:
                countryCode = alpha3Map.get(code);
                break;
            default:
                countryCode = null;
        }

        return countryCode;
    }

    private static class LocaleChangeReceiver extends BroadcastReceiver {

        private final Context appContext;

        private LocaleChangeReceiver(Context appContext) {
            // Keeps the application context, so the registration outlives whichever component
            // first loaded the countries.
            this.appContext = Preconditions.requireNonNull(appContext).getApplicationContext();
        }

        private void register() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
            appContext.registerReceiver(localeChangeReceiver, intentFilter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("CountryCode", "Locale changed: " + appContext.getResources().getConfiguration().locale);
            loadCountries(appContext, true);
        }

    }

}
