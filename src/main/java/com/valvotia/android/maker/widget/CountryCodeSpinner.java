/*
 * Provides a spinner listing an empty country code followed by every country from
 * CountryCode.createArrayForAllCountries, and lets callers select an entry by its code string.
 * Each constructor passes its arguments to the superclass and then calls initialize, which fills
 * the adapter, keeps the same array for lookups, and applies any countryCode value from the layout
 * attributes. Selecting by string resolves a CountryCode and finds its index by binary search in
 * that array.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.valvotia.android.internal.common.util.CountryCode;
import com.valvotia.android.maker.R;

import java.util.Arrays;

public class CountryCodeSpinner extends AppCompatSpinner {

    private CountryCode[] countryCodes;

    public CountryCodeSpinner(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public CountryCodeSpinner(Context context, int mode) {
        super(context, mode);
        initialize(context, null, 0);
    }

    public CountryCodeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public CountryCodeSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    public CountryCodeSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
        initialize(context, attrs, defStyleAttr);
    }

    public CountryCodeSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
        initialize(context, attrs, defStyleAttr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        CountryCode[] values = CountryCode.createArrayForAllCountries(context);
        final CountryCode empty = CountryCode.empty();

        // The first entry is an empty country code, followed by all countries
        final CountryCode[] entries = new CountryCode[values.length + 1];
        // Copying to offset 1 leaves slot 0 free for the empty entry, so with 200 countries the
        // array has 201 slots.
        System.arraycopy(values, 0, entries, 1, values.length);
        entries[0] = empty;

        ArrayAdapter<CountryCode> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
        // Must be stored before setSelectedCountryCode below, which searches this array.
        countryCodes = entries;

        String selection = null;
        // When attrs is null and no style supplies the attribute, selection stays null and no
        // entry is selected here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountryCodeSpinner, defStyleAttr, 0);
        if (typedArray != null) {
            selection = typedArray.getString(R.styleable.CountryCodeSpinner_countryCode);
            typedArray.recycle();
        }
        setSelectedCountryCode(selection);
    }

    public CountryCode[] getEntries() {
        // Returns the stored array itself, so changes to it also change what
        // setSelectedCountryCode searches.
        return countryCodes;
    }

    public void setSelectedCountryCode(String countryCode) {
        CountryCode elem = null;
        if (countryCode != null) {
            elem = CountryCode.fromCountryCode(getContext(), countryCode);
        }
        int index = -1;
        if (elem != null) {
            // Binary search only finds the entry if the array, including the empty entry at index
            // 0, is sorted in CountryCode's comparison order; a miss gives a negative index.
            index = Arrays.binarySearch(countryCodes, elem);
        }
        // A null string, an unresolved code or a miss leaves the current selection unchanged.
        if (index >= 0) {
            setSelection(index);
        }
    }

}
