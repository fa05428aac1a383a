/*
 * Applies each ColorStateList it receives as the compound drawable tint of the bound
 * ProjectMusicProviderView.
 */
package com.valvotia.android.maker.widget;

import android.content.res.ColorStateList;

import com.valvotia.internal.common.util.function.Consumer;

final class TintListConsumer implements Consumer {
    private final ProjectMusicProviderView view;

    private TintListConsumer(ProjectMusicProviderView view) {
        this.view = view;
    }

    public static Consumer create(ProjectMusicProviderView view) {
        return new TintListConsumer(view);
    }

    @Override
    public void accept(Object o) {
        // The input must be a ColorStateList; a plain color int fails the cast.
        view.setCompoundDrawableTintList((ColorStateList) o);
    }
}
