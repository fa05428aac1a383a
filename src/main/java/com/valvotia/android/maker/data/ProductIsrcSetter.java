/*
 * Consumer bound to one Product that passes each accepted String to that product's setIsrc.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Product;
import com.valvotia.internal.common.util.function.Consumer;

final class ProductIsrcSetter implements Consumer<String> {
    /**
     * Fixed when of is called, so every accept acts on this same Product.
     */
    private final Product product;

    public static Consumer<String> of(Product product) {
        return new ProductIsrcSetter(product);
    }

    private ProductIsrcSetter(Product product) {
        this.product = product;
    }

    @Override
    public void accept(String it) {
        product.setIsrc(it);
    }
}
