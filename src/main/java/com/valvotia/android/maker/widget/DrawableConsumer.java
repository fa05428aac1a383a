/*
 * Hands each Drawable it receives to the bound ProjectMusicProviderView's setIcon, along with the
 * Resources captured at creation, so a drawable produced elsewhere becomes that view's icon.
 */
package com.valvotia.android.maker.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.valvotia.internal.common.util.function.Consumer;

final class DrawableConsumer implements Consumer {
    private final ProjectMusicProviderView view;
    private final Resources resources;

    private DrawableConsumer(ProjectMusicProviderView view, Resources resources) {
        this.view = view;
        this.resources = resources;
    }

    public static Consumer create(ProjectMusicProviderView view, Resources resources) {
        return new DrawableConsumer(view, resources);
    }

    @Override
    public void accept(Object o) {
        // The input must be a Drawable, or the cast throws ClassCastException before the view is
        // touched.
        view.setIcon(resources, (Drawable) o);
    }
}
