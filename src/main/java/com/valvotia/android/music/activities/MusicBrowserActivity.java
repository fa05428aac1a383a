/*
 * Hosts the music browser. On first creation it reads a root media id from the launch Intent's
 * extras, falling back to "__ROOT__", and shows a MusicRootFragment for that id in the fragment
 * container. A MusicBrowserActivityPresenter is attached in onPostCreate and detached in
 * onDestroy. replace swaps the container's fragment, either pushing the change onto the back stack
 * or first popping every existing entry.
 */
package com.valvotia.android.music.activities;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.media.session.MediaControllerCompat;

import com.valvotia.android.common.app.BaseActivity;
import com.valvotia.android.music.MusicUtils;
import com.valvotia.android.music.R;
import com.valvotia.android.music.fragments.MusicRootFragment;
import com.valvotia.android.music.presenters.MusicBrowserActivityPresenter;
import com.valvotia.android.music.views.MusicBrowserActivityView;
import com.valvotia.internal.common.util.Optional;

public class MusicBrowserActivity extends BaseActivity implements MusicBrowserActivityView {

    public static final String EXTRA_ROOT_ID = "EXTRA_ROOT_ID";

    MusicBrowserActivityPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_music);
        // To change stream using volume hardware key.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Created here, after onCreate has set the content view; onDestroy detaches it again.
        presenter = new MusicBrowserActivityPresenter(MusicUtils.helper(this));
        presenter.attach(this);

        // Only on a fresh start: after recreation the fragment manager restores the fragment that
        // was already shown, so nothing is replaced.
        if (savedInstanceState == null) {
            // The chain goes from the Intent to its extras Bundle to the EXTRA_ROOT_ID string,
            // with "__ROOT__" as the value when nothing is produced.
            String rootId = (String) Optional.ofNullable(getIntent())
                            .map(IntentExtrasFunction.getInstance())
                            .map(RootIdExtractor.getInstance())
                            .orElse("__ROOT__");

            replace(new MusicRootFragment().setRootId(rootId), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showController(@NonNull MediaControllerCompat controller) {
    }

    public void replace(@NonNull Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Without the back stack, every entry is popped first so the new fragment becomes the base
        // screen. size is read once, so one asynchronous pop request is issued per entry present
        // now. With the back stack, one unnamed entry lets Back undo this replace.
        if (!addToBackStack) {
            int size = fragmentManager.getBackStackEntryCount();
            while (size-- > 0) {
                fragmentManager.popBackStack();
            }
        } else {
            transaction.addToBackStack(null);
        }

        transaction.replace(R.id.music_browser_fragment_container, fragment)
                    .commit();
    }

}
