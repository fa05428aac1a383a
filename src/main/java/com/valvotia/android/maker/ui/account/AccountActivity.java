/*
 * Screen that shows one account: it binds its views, gets its presenter injected and hands itself
 * to the presenter, which loads the account and calls back through AccountView. showAccount fills
 * the toolbar title, a blurred and darkened header image, an avatar and a post-browsing fragment
 * for the account id; menu items route logout and browser actions to the presenter, whose results
 * either launch an Intent or close the screen.
 */
package com.valvotia.android.maker.ui.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valvotia.android.common.widget.SquareImageView;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.ui.account.browse.BrowsePostFragment;
import com.valvotia.android.maker.ui.base.MakerActivity;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class AccountActivity extends MakerActivity implements AccountView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.account_header_background)
    SquareImageView background;

    @BindView(R.id.account_user_icon)
    ImageView icon;

    @Inject
    AccountPresenter<AccountView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MakerApplication) getApplication()).component().inject(this);

        setContentView(R.layout.activity_view_account);
        // Needs the layout set just above; the bound fields are used by showAccount once the
        // presenter is attached at the end of onCreate.
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        toolbar.inflateMenu(R.menu.view_account);
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);

        presenter.attach(this);
    }

    void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity finishes destroying, balancing the attach
        // made in onCreate.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        boolean invoked = true;
        if (id == R.id.logout) {
            presenter.onClickLogout();
        } else if (id == R.id.browser) {
            presenter.onClickBrowser();
        } else {
            // Any other id returns false, reporting the item as not handled.
            invoked = false;
        }
        return invoked;
    }

    @Override
    public void showAccount(@NonNull Account account) {
        toolbar.setTitle(account.getName());

        // The same image is loaded twice: here center-cropped, blurred and overlaid with black at
        // alpha 128 of 255, roughly half dark, for the header.
        Glide.with(this)
                .load(account.getImage())
                .centerCrop()
                .bitmapTransform(
                        new BlurTransformation(getApplicationContext(), 10, 20),
                        new ColorFilterTransformation(this, Color.argb(128, 0, 0, 0)))
                .into(background);
        final VectorDrawableCompat placeholder =
                VectorDrawableCompat.create(
                        getResources(),
                        R.drawable.ic_mood_white_24dp,
                        getTheme());
        Glide.with(this)
                .load(account.getImage())
                .placeholder(placeholder)
                .into(icon);

        final FragmentManager manager = getSupportFragmentManager();
        // The post fragment is added only when the container is empty, so a later showAccount call
        // or a fragment restored after recreation does not stack a second copy.
        if (manager.findFragmentById(R.id.content) == null) {
            final BrowsePostFragment fragment = BrowsePostFragment.newInstance(account.getId());
            manager.beginTransaction()
                    .add(R.id.content, fragment)
                    .commit();
        }
    }

    @Override
    public void openBrowser(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void finishOnLogout() {
        finish();
    }

    @Override
    public void finishOnError(@NonNull CharSequence message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
