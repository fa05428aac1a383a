/*
 * RxJava action that writes each String it receives into the held Product through setCountry. The
 * Product is fixed by create, so each emission replaces the country on that same object.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Product;

import rx.functions.Action1;

final class SetProductCountryAction implements Action1<String> {

    private final Product product;

    private SetProductCountryAction(Product product) {
        this.product = product;
    }

    public static Action1<String> create(Product product) {
        return new SetProductCountryAction(product);
    }

    @Override
    public void call(String value) {
        product.setCountry(value);
    }

}
