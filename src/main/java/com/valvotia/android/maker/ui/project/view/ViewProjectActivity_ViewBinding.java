/*
 * ButterKnife Unbinder for ViewProjectActivity: the constructor finds each required view under a
 * root view, casts it where a type is given, stores it in the activity's fields, and wires five
 * buttons to the activity's click methods through debounced listeners. unbind reverses this once,
 * nulling every field and listener so the views stop referring to the activity. Construction needs
 * the layout already in place, and unbind may run only once per binding.
 */
package com.valvotia.android.maker.ui.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;
import com.valvotia.android.maker.widget.ProjectLyricsView;
import com.valvotia.android.maker.widget.ProjectProgressView;
import com.valvotia.android.maker.widget.ProjectStatusView;
import com.valvotia.android.music.widgets.MusicPositionSeekBar;

public class ViewProjectActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, and also the marker unbind checks, since it becomes null once the bindings are
   * cleared.
   */
  private ViewProjectActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the activity gets no field
   * for them.
   */
  private View viewEditProject;

  private View viewEditText;

  private View viewSyncText;

  private View viewMore;

  private View viewPlaybackPositionOffsetApply;

  @UiThread
  public ViewProjectActivity_ViewBinding(ViewProjectActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewProjectActivity_ViewBinding(final ViewProjectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent, and the typed variant also fails when the view is
    // not of the given class; the description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.project_status, "field 'status'", ProjectStatusView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.project_progress, "field 'progress'", ProjectProgressView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.lyrics, "field 'preview'", ProjectLyricsView.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", MusicPositionSeekBar.class);
    // bottomSheet and controller are stored as plain View, so no type check is made for them.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.controller = Utils.findRequiredView(source, R.id.controller, "field 'controller'");
    target.playbackPositionOffsetBar = Utils.findRequiredViewAsType(source, R.id.playback_position_offset_bar, "field 'playbackPositionOffsetBar'", SeekBar.class);
    target.playbackPositionOffsetValue = Utils.findRequiredViewAsType(source, R.id.playback_position_offset_value, "field 'playbackPositionOffsetValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_project, "method 'onClickEditProject'");
    viewEditProject = view;
    // The anonymous listener captures target, which is why unbind must detach it;
    // DebouncingOnClickListener drops a repeat click that comes before it re-enables itself, then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text, "method 'onClickEditText'");
    viewEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.sync_text, "method 'onClickSyncText'");
    viewSyncText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSyncText();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onClickMore'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_position_offset_apply, "method 'onClickApplyPlaybackPositionOffset'");
    viewPlaybackPositionOffsetApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyPlaybackPositionOffset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewProjectActivity target = this.target;
    // Clearing target first makes a second unbind call fail here rather than touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.status = null;
    target.progress = null;
    target.preview = null;
    target.seek = null;
    target.bottomSheet = null;
    target.controller = null;
    target.playbackPositionOffsetBar = null;
    target.playbackPositionOffsetValue = null;

    // Removing each listener drops the activity reference it captured; the stored view is released
    // right after.
    viewEditProject.setOnClickListener(null);
    viewEditProject = null;
    viewEditText.setOnClickListener(null);
    viewEditText = null;
    viewSyncText.setOnClickListener(null);
    viewSyncText = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewPlaybackPositionOffsetApply.setOnClickListener(null);
    viewPlaybackPositionOffsetApply = null;
  }
}
