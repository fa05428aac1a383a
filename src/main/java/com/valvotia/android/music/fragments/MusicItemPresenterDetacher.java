/*
 * Singleton Consumer that casts its input to MusicItemPresenter and detaches it, suited to an
 * Optional's ifPresent, as MusicRootFragment does with the root-presenter counterpart.
 */
package com.valvotia.android.music.fragments;

import com.valvotia.android.music.presenters.MusicItemPresenter;
import com.valvotia.internal.common.util.function.Consumer;

final class MusicItemPresenterDetacher implements Consumer {

    private static final MusicItemPresenterDetacher INSTANCE = new MusicItemPresenterDetacher();

    private MusicItemPresenterDetacher() {

    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object presenter) {
        ((MusicItemPresenter) presenter).detach();
    }
}
