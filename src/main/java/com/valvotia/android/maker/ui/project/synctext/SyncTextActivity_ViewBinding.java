/*
 * ButterKnife binding for SyncTextActivity. The constructor looks up each required view from a
 * root view, fills the activity's annotated fields, and installs debounced click listeners that
 * call the activity's handlers; unbind reverses all of this. The extra view fields keep the
 * clicked views so that unbind can still remove their listeners after the activity's own fields
 * are cleared. The three rewind buttons get a listener but no activity field.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;
import com.valvotia.android.maker.widget.KaraokeEditLayout;
import com.valvotia.android.maker.widget.MusicSeekBar;
import com.valvotia.android.maker.widget.MusicToggleSpeedButton;

public class SyncTextActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that bindings are already cleared.
   */
  private SyncTextActivity target;

  private View viewUp;

  private View viewDown;

  private View viewLineRewind1;

  private View viewLineRewind2;

  private View viewLineRewind3;

  private View viewDelete;

  @UiThread
  public SyncTextActivity_ViewBinding(SyncTextActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the layout must
    // already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncTextActivity_ViewBinding(final SyncTextActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is absent, or when the view has another type, and the
    // error names the field from the description string.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.karaoke_edit, "field 'editor'", KaraokeEditLayout.class);
    view = Utils.findRequiredView(source, R.id.up, "field 'up' and method 'goToAboveLine'");
    target.up = view;
    viewUp = view;
    // Debounced listeners keep quick repeat taps from each triggering the handler. The anonymous
    // listener captures the final target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAboveLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.down, "field 'down' and method 'goToBelowLine'");
    target.down = view;
    viewDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBelowLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteLastLine'");
    target.delete = view;
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteLastLine();
      }
    });
    target.seeker = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seeker'", MusicSeekBar.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.tempo, "field 'speed'", MusicToggleSpeedButton.class);
    target.mLineRewindGroup = Utils.findRequiredViewAsType(source, R.id.line_rewind_group, "field 'mLineRewindGroup'", LinearLayout.class);
    // Rewind buttons are bound for their click method only; the group field gives the activity
    // access to them by index.
    view = Utils.findRequiredView(source, R.id.line_rewind_1, "method 'onRewindOnLineWent1'");
    viewLineRewind1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewindOnLineWent1();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_rewind_2, "method 'onRewindOnLineWent2'");
    viewLineRewind2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewindOnLineWent2();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_rewind_3, "method 'onRewindOnLineWent3'");
    viewLineRewind3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewindOnLineWent3();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncTextActivity target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Any handler that runs
    // afterwards would see null views.
    target.toolbar = null;
    target.editor = null;
    target.up = null;
    target.down = null;
    target.delete = null;
    target.seeker = null;
    target.speed = null;
    target.mLineRewindGroup = null;

    // Removing the listeners releases the activity they capture, which the views would otherwise
    // keep alive.
    viewUp.setOnClickListener(null);
    viewUp = null;
    viewDown.setOnClickListener(null);
    viewDown = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewLineRewind1.setOnClickListener(null);
    viewLineRewind1 = null;
    viewLineRewind2.setOnClickListener(null);
    viewLineRewind2 = null;
    viewLineRewind3.setOnClickListener(null);
    viewLineRewind3 = null;
  }
}
