/*
 * Binds and clears a ChildViewHolder's view fields. The constructor looks up the icon, title and
 * subtitle views under source by id and type, and fails if one is absent or has the wrong type.
 * unbind sets those fields back to null and may run only once per binding.
 */
package com.valvotia.android.music.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.music.R;

public class MusicItemFragment$ChildViewHolder_ViewBinding implements Unbinder {
  private MusicItemFragment.ChildViewHolder target;

  @UiThread
  public MusicItemFragment$ChildViewHolder_ViewBinding(MusicItemFragment.ChildViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.music_item_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.music_item_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.music_item_subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicItemFragment.ChildViewHolder target = this.target;
    // target doubles as the bound flag: it is nulled on the first call, so a second unbind throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.subtitle = null;
  }
}
