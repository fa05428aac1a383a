/*
 * Consumer that casts each accepted value to Intent and hands it to the view's openSendText, which
 * in the activity starts that Intent and then finishes. A non-Intent value throws
 * ClassCastException.
 */
package com.valvotia.android.maker.ui.project.post;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class OpenSendTextConsumer implements Consumer {

    private final PostProjectView view;

    private OpenSendTextConsumer(PostProjectView view) {
        this.view = view;
    }

    public static Consumer create(PostProjectView view) {
        return new OpenSendTextConsumer(view);
    }

    @Override
    public void accept(Object o) {
        view.openSendText((Intent) o);
    }
}
