/*
 * Common base type for the music browser views; it adds nothing to MvpView.
 */
package com.valvotia.android.music.views;

import com.valvotia.android.common.mvp.MvpView;

public interface MusicBrowserView extends MvpView {

}
