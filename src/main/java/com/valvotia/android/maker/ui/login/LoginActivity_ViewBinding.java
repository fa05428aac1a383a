/*
 * ButterKnife binding for LoginActivity. The constructor looks up each bound view under a source
 * view, assigns the activity's fields, installs debounced click listeners for the two login
 * buttons, and resolves the sign-up string. unbind reverses this exactly once, clearing the view
 * fields and listeners; a second call throws IllegalStateException.
 */
package com.valvotia.android.maker.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginActionView;

  private View loginWithSpotifyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // When no source is given, lookup starts from the window's decor view, which holds all the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has the wrong type, and the quoted text
    // names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.login_id, "field 'id'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'password'", TextView.class);
    target.signUp = Utils.findRequiredViewAsType(source, R.id.login_sign_up, "field 'signUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_action, "method 'onClickLogin'");
    loginActionView = view;
    // DebouncingOnClickListener ignores a rapid second click, so one double tap starts only one
    // validation chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_spotify, "method 'onClickLoginWithSpotify'");
    loginWithSpotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginWithSpotify();
      }
    });
    // messageSignUp is read straight from resources and holds no view, which is why unbind leaves
    // it alone.
    target.messageSignUp = source.getContext().getResources().getString(R.string.message_sign_up);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.id = null;
    target.password = null;
    target.signUp = null;

    loginActionView.setOnClickListener(null);
    loginActionView = null;
    loginWithSpotifyView.setOnClickListener(null);
    loginWithSpotifyView = null;
  }
}
