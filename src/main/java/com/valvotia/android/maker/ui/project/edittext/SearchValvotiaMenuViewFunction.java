package com.valvotia.android.maker.ui.project.edittext;

import android.support.v7.widget.Toolbar;

import com.valvotia.android.maker.R;
import com.valvotia.internal.common.util.function.Function;

/**
 * Finds the search_valvotia item's view in the toolbar, which needs the menu to be inflated
 * first.
 */
final class SearchValvotiaMenuViewFunction implements Function {

    private final static SearchValvotiaMenuViewFunction INSTANCE = new SearchValvotiaMenuViewFunction();

    private SearchValvotiaMenuViewFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        return ((Toolbar) input)
                .findViewById(R.id.search_valvotia);
    }
}
