/*
 * Rx action that binds one MusicProvider when it is created, then reports each emitted click to
 * PickProjectActivity.onMusicProviderClicked together with that provider.
 */
package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.android.music.MusicProvider;

import rx.functions.Action1;

final class MusicProviderAction implements Action1 {
  private final PickProjectActivity activity;
  private final MusicProvider provider;

  private MusicProviderAction(PickProjectActivity activity, MusicProvider provider) {
    this.activity = activity;
    this.provider = provider;
  }

  public static Action1 create(PickProjectActivity activity, MusicProvider provider) {
    return new MusicProviderAction(activity, provider);
  }

  @Override
  public void call(Object v) {
    // The Void cast only succeeds for null, because Void has no instances, so the stream feeding
    // this action must emit null items.
    activity.onMusicProviderClicked(provider, (Void) v);
  }
}
