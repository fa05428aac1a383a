/*
 * Shows the top level of the music browser as tabs. It reads a root media id from its arguments,
 * asks a MusicRootPresenter to load that root's children, and shows one MusicItemFragment page per
 * child, with the child's title as the tab label. The fragment is retained, so the presenter and
 * the loaded children survive recreation of the view. Each new view reattaches the same presenter,
 * and only the first view triggers loading. showChildren swaps in the list the adapter reads.
 */
package com.valvotia.android.music.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotia.android.common.app.BaseFragment;
import com.valvotia.android.music.MusicUtils;
import com.valvotia.android.music.R;
import com.valvotia.android.music.presenters.MusicRootPresenter;
import com.valvotia.android.music.views.MusicRootView;
import com.valvotia.internal.common.util.Optional;

import java.util.ArrayList;
import java.util.List;

public class MusicRootFragment extends BaseFragment implements MusicRootView {

    /**
     * Argument key shared with RootIdFunction, which reads the value back in onCreate.
     */
    static final String KEY_ROOT_ID = "KEY_ROOT_ID";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    private RootPagerAdapter pagerAdapter;
    private MusicRootPresenter presenter;

    private String rootId;
    /**
     * Set once the first load is requested. With the retained instance, it tells later view
     * creations to reuse the presenter and children instead of loading again.
     */
    private boolean childrenRequested = false;
    /**
     * Starts empty, so the adapter reports zero pages until showChildren supplies the list.
     */
    private List<MediaItem> children = new ArrayList<>();

    /**
     * Adds the id to any existing arguments instead of replacing them. Call this before the
     * fragment is added, because onCreate reads the id and setArguments is rejected once the
     * fragment's state is saved.
     */
    public MusicRootFragment setRootId(@NonNull String mediaId) {
        Bundle bundle = getArguments();

        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putString(KEY_ROOT_ID, mediaId);
        setArguments(bundle);

        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get requires arguments that hold the root id, so setRootId must have been called first.
        rootId = (String) Optional.ofNullable(getArguments())
                        .map(RootIdFunction.getInstance())
                        .get();

        // Keep presenter to perform browsing items through several lifecycles.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.music_root_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setActionBar(toolbar);

        pagerAdapter = new RootPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);

        // The presenter is created only for the first view; later views of the retained fragment
        // reuse it.
        if (!childrenRequested) {
            presenter = new MusicRootPresenter(MusicUtils.helper(getContext()));
        }
        presenter.attach(this);

        // On later views the children are already held, so the new adapter only needs to be told
        // to refresh.
        if (!childrenRequested) {
            presenter.loadChildren();
            childrenRequested = true;
        } else {
            refreshPages();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the presenter from the old view but keeps it for the next view of this retained
        // instance; the Optional guards against a null presenter.
        Optional.ofNullable(presenter).ifPresent(MusicRootPresenterDetacher.getInstance());
    }

    private void refreshPages() {
        pagerAdapter.notifyDataSetChanged();
    }

    // MusicRootView
    @NonNull
    @Override
    public String getRootId() {
        return rootId;
    }

    @Override
    public void showChildren(@NonNull List<MediaItem> children) {
        this.children = children;
        // The adapter reads the children field directly, so notifying after the assignment makes
        // it pick up the new page count and titles.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {

    }

    final class RootPagerAdapter extends FragmentPagerAdapter {

        RootPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside the current list yields null rather than an
            // IndexOutOfBoundsException.
            if (position >= 0 && position < children.size()) {
                // A new page fragment is built on each call; FragmentPagerAdapter calls getItem
                // only when it has no fragment for that position yet.
                return new MusicItemFragment().setItem(children.get(position));
            } else {
                return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position >= 0 && position < children.size()) {
                MediaItem item = children.get(position);
                return item.getDescription().getTitle();
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return children.size();
        }

    }

}
