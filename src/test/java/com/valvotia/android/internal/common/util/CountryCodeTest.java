/*
 * Robolectric tests that check CountryCode lookups against the application context: a code
 * resolves to its country and its other code set, and the full list has 249 entries starting with
 * Afghanistan.
 */
package com.valvotia.android.internal.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.valvotia.android.internal.common.util.CountryCode.CodeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountryCodeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void codesMapToTheirCountryAndBack() {
        // Both the two-letter "JP" and the three-letter "DEU" are accepted, while an unknown code
        // and a full country name give null rather than an exception.
        CountryCode japan = CountryCode.fromCountryCode(context, "JP");
        assertEquals("Japan", japan.getName());
        assertEquals("JPN", japan.getCode(CodeSet.CODE_SET_ALPHA_3));
        assertEquals("Germany", CountryCode.fromCountryCode(context, "DEU").getName());
        assertNull(CountryCode.fromCountryCode(context, "XX"));
        assertNull(CountryCode.fromCountryCode(context, "JAPAN"));
    }

    @Test
    public void namesMapToTheirCodesInNameOrder() {
        CountryCode[] all = CountryCode.createArrayForAllCountries(context);
        assertEquals(249, all.length);
        assertEquals("Afghanistan", all[0].getName());
        // The loop returns as soon as it finds the name, so reaching the throw below means no
        // entry carried that exact name, accented letter included.
        for (CountryCode country : all) {
            if (country.getName().equals("Côte d'Ivoire")) {
                assertEquals("CI", country.getCode(CodeSet.CODE_SET_ALPHA_2));
                return;
            }
        }
        throw new AssertionError("Côte d'Ivoire not found");
    }
}
