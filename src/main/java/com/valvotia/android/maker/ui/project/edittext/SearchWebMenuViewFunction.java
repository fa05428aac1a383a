/*
 * Singleton function that looks up the search_web item's view in a toolbar. The lookup can succeed
 * only after the menu is inflated, which onCreate does before tap targets can be shown.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.support.v7.widget.Toolbar;

import com.valvotia.android.maker.R;
import com.valvotia.internal.common.util.function.Function;

final class SearchWebMenuViewFunction implements Function {

    private final static SearchWebMenuViewFunction INSTANCE = new SearchWebMenuViewFunction();

    private SearchWebMenuViewFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        return ((Toolbar) input)
                .findViewById(R.id.search_web);
    }
}
