/*
 * RxJava 1 Func2 of the shape zip or combineLatest expect: it casts the first argument to Music
 * and the second to MediaControllerCompat, then wraps them in that order in an android.util.Pair.
 */
package com.valvotia.android.maker.ui.project.view;

import android.support.v4.media.session.MediaControllerCompat;
import android.util.Pair;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Func2;

final class MusicMediaPairFunction implements Func2 {
  private static final MusicMediaPairFunction instance = new MusicMediaPairFunction();

  private MusicMediaPairFunction() {
  }

  public static Func2 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object object, Object object2) {
    return Pair.create((Music) object, (MediaControllerCompat) object2);
  }
}
