/*
 * Singleton Consumer that casts its input to MusicRootPresenter and detaches it; MusicRootFragment
 * hands it to Optional.ifPresent in onDestroyView to detach its presenter from the old view.
 */
package com.valvotia.android.music.fragments;

import com.valvotia.android.music.presenters.MusicRootPresenter;
import com.valvotia.internal.common.util.function.Consumer;

final class MusicRootPresenterDetacher implements Consumer {

    private static final MusicRootPresenterDetacher INSTANCE = new MusicRootPresenterDetacher();

    private MusicRootPresenterDetacher() {

    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object presenter) {
        ((MusicRootPresenter) presenter).detach();
    }
}
