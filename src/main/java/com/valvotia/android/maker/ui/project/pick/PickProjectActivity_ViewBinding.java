/*
 * Binds PickProjectActivity's toolbar, list and menu fields to the views with ids toolbar, list
 * and fab, and clears those fields again on unbind.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.valvotia.android.maker.R;

public class PickProjectActivity_ViewBinding implements Unbinder {
  private PickProjectActivity target;

  @UiThread
  public PickProjectActivity_ViewBinding(PickProjectActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickProjectActivity_ViewBinding(PickProjectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted string
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.fab, "field 'menu'", FloatingActionMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickProjectActivity target = this.target;
    // A second unbind finds target null and throws, because the reference is cleared below on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from using views after unbinding.
    target.toolbar = null;
    target.list = null;
    target.menu = null;
  }
}
