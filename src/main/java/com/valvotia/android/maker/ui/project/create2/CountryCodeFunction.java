/*
 * Stateless untyped RxJava function that casts each input to CountryCode and emits the result of
 * EditProjectActivity's static convertCountryCode. One shared instance serves every caller.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.internal.common.util.CountryCode;

import rx.functions.Func1;

final class CountryCodeFunction implements Func1 {

    private static final CountryCodeFunction instance = new CountryCodeFunction();

    private CountryCodeFunction() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object country) {
        return EditProjectActivity.convertCountryCode((CountryCode) country);
    }

}
