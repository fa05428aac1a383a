/*
 * Maps a CreateProjectView from the create package to the Intent it returns, as a plain Function
 * for Optional chains; one stateless instance is shared by all callers.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.ui.project.create.CreateProjectView;
import com.valvotia.internal.common.util.function.Function;

final class ViewIntentFunction implements Function {

    private static final ViewIntentFunction INSTANCE = new ViewIntentFunction();

    private ViewIntentFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        return ((CreateProjectView) o).getIntent();
    }
}
