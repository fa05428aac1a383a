/*
 * Stateless shared function mapping a PostProjectView to the Intent it reports through getIntent.
 * When the view is PostProjectActivity, this is the activity's launch Intent.
 */
package com.valvotia.android.maker.ui.project.post;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class MakerViewIntentFunction implements Function<PostProjectView, Intent> {

    private static final MakerViewIntentFunction instance = new MakerViewIntentFunction();

    private MakerViewIntentFunction() {
    }

    public static Function<PostProjectView, Intent> getInstance() {
        return instance;
    }

    @Override
    public Intent apply(PostProjectView o) {
        return o.getIntent();
    }
}
