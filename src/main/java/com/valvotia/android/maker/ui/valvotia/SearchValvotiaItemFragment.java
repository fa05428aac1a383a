/*
 * Shows the full lyrics of one search result and lets the user pick it. The factory stores the
 * lyrics id in the arguments; once the view exists, the fragment downloads the project for that
 * id, reduces it to its text through the two mappers and shows it, or "Not found" on failure. The
 * pick menu item hands the id to the host through PostSelectedListener. Because the instance is
 * retained, the loaded flag and cached text let a rebuilt view skip the download.
 */
package com.valvotia.android.maker.ui.valvotia;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotia.android.common.app.BaseFragment;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.io.IoUtils;
import com.valvotia.internal.common.util.Optional;

import java.util.concurrent.CancellationException;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

public class SearchValvotiaItemFragment extends BaseFragment {
    @Nullable
    private PostSelectedListener listener;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text)
    TextView text;
    private String songId;
    private boolean loaded = false;
    private String lyricsText;
    private DataManager dataManager;

    public SearchValvotiaItemFragment() {}

    /**
     * The id stored is the lyrics id, not the music id, and it is what a pick finally returns;
     * project needs non-null lyrics and music or this throws.
     */
    static SearchValvotiaItemFragment newInstance(@NonNull Project project) {
        SearchValvotiaItemFragment fragment = new SearchValvotiaItemFragment();
        Bundle bundle = new Bundle(2);
        bundle.putString("id", project.getLyrics().getId());
        bundle.putString("title", project.getMusic().getTitle());
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the listener leaves listener null, and picking then does
        // nothing.
        try {
            listener = (PostSelectedListener) activity;
        } catch (ClassCastException e) {
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        songId = getArguments().getString("id");
        // The instance is retained, so loaded and lyricsText survive a configuration change. Once
        // the text has arrived, the download does not run again.
        setRetainInstance(true);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_valvotia_item, container, false);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setActionBar(toolbar);
        ActionBar actionBar = getActionBar();
        assert actionBar != null;
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        setHasOptionsMenu(true);

        // Fetched again on each view creation, since onDestroyView closes the previous one.
        dataManager = ((MakerApplication) getContext().getApplicationContext()).component().dataManager();

        if (!loaded) {
            // Any failure in the download or mapping becomes the text "Not found" before the
            // lifecycle step, so showError only sees errors from that step onward. Results come on
            // the main thread because showText touches views.
            dataManager.download(songId, "1")
                    .map(ProjectLyricsMapper.getInstance())
                    .map(LyricsTextMapper.getInstance())
                    .onErrorResumeNext(Single.just("Not found"))
                    .compose(this.<String>bindToLifecycle().forSingle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showText, this::showError);
        } else {
            text.setText(lyricsText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IoUtils.closeQuietly(dataManager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_valvotia_item, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Picking returns the lyrics id to the host, which sets it as the result and finishes the
        // activity.
        if (item.getItemId() == R.id.pick) {
            selectPost(songId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void selectPost(String id) {
        // With no listener attached the pick is dropped.
        Optional.ofNullable(listener).ifPresent(l -> l.onPostSelected(id));
    }

    final void showText(String lyricsText) {
        // loaded is set before the view is updated, so from now on a recreated view reads
        // lyricsText instead of downloading.
        loaded = true;
        this.lyricsText = lyricsText;
        text.setText(lyricsText);
    }

    private void showError(Throwable e) {
        // Ending the lifecycle binding cancels the download with a CancellationException; that is
        // ignored so nothing is written to a view being torn down. Other errors show their
        // message.
        if (!(e instanceof CancellationException)) {
            text.setText(e.getMessage());
        }
    }

    interface PostSelectedListener {
        void onPostSelected(@NonNull String id);
    }
}
