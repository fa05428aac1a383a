/*
 * Maps a color resource id to its color value by looking it up in the Resources object given to
 * create.
 */
package com.valvotia.android.maker.widget;

import android.content.res.Resources;

import com.valvotia.internal.common.util.function.Function;

final class ColorResourceFunction2 implements Function {
    private final Resources resources;

    private ColorResourceFunction2(Resources resources) {
        this.resources = resources;
    }

    public static Function create(Resources resources) {
        return new ColorResourceFunction2(resources);
    }

    @Override
    public Object apply(Object o) {
        // The id is unboxed for getColor(int), so a null input throws NullPointerException and a
        // non-Integer input fails the cast.
        return resources.getColor((Integer) o);
    }
}
