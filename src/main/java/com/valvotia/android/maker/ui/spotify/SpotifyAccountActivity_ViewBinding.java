/*
 * Looks up the activity's views by id, stores them in its fields and wires the logout and
 * get-premium views to the activity's click handlers. unbind reverses this once: it clears the
 * fields and listeners, and throws if called again. The two click views are also kept here, so
 * their listeners can be removed after the activity's fields are nulled.
 */
package com.valvotia.android.maker.ui.spotify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;

public class SpotifyAccountActivity_ViewBinding implements Unbinder {
  private SpotifyAccountActivity target;

  private View logoutView;
  private View getPremiumButtonView;

  @UiThread
  public SpotifyAccountActivity_ViewBinding(SpotifyAccountActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotifyAccountActivity_ViewBinding(final SpotifyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time, with the quoted description in its message, if the
    // layout lacks the id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClickLogout'");
    target.logout = view;
    logoutView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap triggers
    // onClickLogout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    target.getPremiumMessage = Utils.findRequiredView(source, R.id.get_premium_message, "field 'getPremiumMessage'");
    view = Utils.findRequiredView(source, R.id.get_premium_button, "field 'getPremiumButton' and method 'onClickGetPremium'");
    target.getPremiumButton = view;
    getPremiumButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetPremium();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotifyAccountActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.icon = null;
    target.name = null;
    target.logout = null;
    target.getPremiumMessage = null;
    target.getPremiumButton = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
    getPremiumButtonView.setOnClickListener(null);
    getPremiumButtonView = null;
  }
}
