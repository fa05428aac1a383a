/*
 * Activity side of the Spotify account screen. It injects the presenter, binds views, sets up the
 * toolbar with an up button and hides the premium prompt. It then attaches itself to the
 * presenter, which later calls back showAccount, showError, openBrowser or finish. Logout and
 * get-premium clicks are forwarded to the presenter, which is detached in onDestroy.
 */
package com.valvotia.android.maker.ui.spotify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.ui.base.MakerActivity;

import javax.inject.Inject;

import timber.log.Timber;

public class SpotifyAccountActivity extends MakerActivity implements SpotifyAccountView {
    @Inject
    /*package*/ SpotifyAccountPresenter<SpotifyAccountView> presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.logout)
    View logout;
    @BindView(R.id.get_premium_message)
    View getPremiumMessage;
    @BindView(R.id.get_premium_button)
    View getPremiumButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMakerApplication().component().inject(this);
        setContentView(R.layout.activity_spotify_account);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        assert supportActionBar != null;
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle(R.string.title_spotify_account);

        // Both premium views stay hidden until showAccount knows the subscription state, so the
        // offer is not shown before the account loads.
        getPremiumMessage.setVisibility(View.GONE);
        getPremiumButton.setVisibility(View.GONE);

        // Attach comes last because the presenter reads getContext during attach, and its
        // callbacks use the bound views.
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @NonNull
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showAccount(String id, boolean isPremium, @Nullable String displayName,
                            @Nullable String imageUri) {
        // Falls back to the account id when the display name is null or empty. For example, a
        // displayName of "" and an id of "abc" shows "abc".
        if (TextUtils.isEmpty(displayName)) {
            name.setText(id);
        } else {
            name.setText(displayName);
        }

        // With no image URI the icon keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(imageUri)) {
            Glide.with(this).load(imageUri).into(icon);
        }

        // Only non-premium accounts see the message and the button.
        getPremiumMessage.setVisibility(isPremium ? View.GONE : View.VISIBLE);
        getPremiumButton.setVisibility(isPremium ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showError(@NonNull Throwable e) {
        Timber.w(e, e.getMessage());
        // Any authentication or load error is logged and then closes the screen.
        finish();
    }

    @Override
    public void openBrowser(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.logout)
    void onClickLogout() {
        presenter.onClickLogout();
    }

    @OnClick(R.id.get_premium_button)
    void onClickGetPremium() {
        presenter.onClickGetPremium();
    }
}
