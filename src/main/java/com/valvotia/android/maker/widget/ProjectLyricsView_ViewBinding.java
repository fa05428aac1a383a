/*
 * Links a ProjectLyricsView's list field to the RecyclerView with id list found under a source
 * view, and clears that field again on unbind.
 */
package com.valvotia.android.maker.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;

public class ProjectLyricsView_ViewBinding implements Unbinder {
  private ProjectLyricsView target;

  @UiThread
  public ProjectLyricsView_ViewBinding(ProjectLyricsView target) {
    this(target, target);
  }

  @UiThread
  public ProjectLyricsView_ViewBinding(ProjectLyricsView target, View source) {
    this.target = target;

    // The required lookup throws when no such view exists under source or it is not a
    // RecyclerView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectLyricsView target = this.target;
    // A second unbind throws, since target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
