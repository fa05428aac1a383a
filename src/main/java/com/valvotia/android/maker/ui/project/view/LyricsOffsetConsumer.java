/*
 * RxJava 1 action that pushes each emitted Integer into one ProjectLyricsView as its playback
 * position offset; an element that is not an Integer throws ClassCastException.
 */
package com.valvotia.android.maker.ui.project.view;

import com.valvotia.android.maker.widget.ProjectLyricsView;

import rx.functions.Action1;

final class LyricsOffsetConsumer implements Action1 {
  private final ProjectLyricsView lyricsView;

  private LyricsOffsetConsumer(ProjectLyricsView lyricsView) {
    this.lyricsView = lyricsView;
  }

  public static Action1 create(ProjectLyricsView lyricsView) {
    return new LyricsOffsetConsumer(lyricsView);
  }

  @Override
  public void call(Object object) {
    this.lyricsView.setPlaybackPositionOffset((Integer) object);
  }
}
