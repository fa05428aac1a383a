/*
 * Lets the user browse a music provider's item tree one level per fragment and returns the picked
 * item's media URI as the activity result. The root id comes from the EXTRA_ROOT_ID intent extra,
 * or "__ROOT__" without it, and also chooses the provider whose name becomes the title.
 * onChildSelected gets the browse and play actions: browsing pushes a child fragment onto the back
 * stack, and playing sets RESULT_OK with the URI and finishes. The Up button walks back through
 * those fragments before it leaves.
 */
package com.valvotia.android.maker.ui.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.valvotia.android.maker.R;
import com.valvotia.android.maker.ui.base.MakerActivity;
import com.valvotia.android.music.MusicBrowserAction;
import com.valvotia.android.music.MusicBrowserListener;
import com.valvotia.android.music.MusicProvider;
import com.valvotia.android.music.MusicProviderHelper;
import com.valvotia.android.music.fragments.MusicItemFragment;
import com.valvotia.android.music.fragments.MusicRootFragment;
import com.valvotia.internal.common.util.Optional;

public class PickMusicActivity extends MakerActivity implements MusicBrowserListener {

    public static final String EXTRA_ROOT_ID = "EXTRA_ROOT_ID";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pick_music);

        String rootId = Optional.ofNullable(getIntent())
                .map(Intent::getExtras)
                .map(i -> i.getString(EXTRA_ROOT_ID))
                .orElse("__ROOT__");
        // getName is passed to getString, so it must give a string resource id. The title stays
        // unchanged when no provider matches the root id.
        MusicProviderHelper.instance()
                .getProvider(rootId)
                .map(MusicProvider::getName)
                .map(this::getString)
                .ifPresent(this::setTitle);

        // Only on a fresh start: after recreation the fragment manager restores the current
        // fragment and back stack, and replacing here would throw that browse position away.
        if (savedInstanceState == null) {
            replace(new MusicRootFragment()
                    .setRootId(rootId), false);
        }
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        // Up is turned on for every toolbar installed; the null check covers a call that leaves no
        // action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Up pops one browse level. At the root the back stack is empty, so it acts like
                // Back and leaves the activity.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * With addBackStack false every entry is popped first, so the new fragment becomes the base: a
     * count of 3 queues three pops ahead of this commit. With true, the replaced fragment can come
     * back through Up or Back.
     */
    public void replace(@NonNull Fragment fragment, boolean addBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (!addBackStack) {
            for (int i = fragmentManager.getBackStackEntryCount(); i > 0; i--) {
                fragmentManager.popBackStack();
            }
        } else {
            transaction.addToBackStack(null);
        }

        transaction
                .replace(R.id.music_browser_fragment_container, fragment)
                .commit();
    }

    @Override
    public void onChildSelected(@MusicBrowserAction String browserAction, @NonNull MediaBrowserCompat.MediaItem parent, MediaBrowserCompat.MediaItem child, @Nullable Bundle extras) {
        // Action values other than "BROWSE" and "PLAY" are ignored.
        if ("BROWSE".equals(browserAction)) {
            // browse
            replace(new MusicItemFragment().setItem(child), true);
        } else if ("PLAY".equals(browserAction)) {
            // play or select
            Intent resultIntent = new Intent()
                    .setData(child.getDescription().getMediaUri());
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
}
