/*
 * Shows one account's posts in a single-column grid that grows as you scroll, and passes paging,
 * share, download and open actions to a BrowsePostPresenter. onViewCreated builds the list and
 * attaches the presenter, onActivityCreated asks for the first page, and scroll events near the
 * end ask for more. Each page the presenter delivers through showPosts is appended to the posts
 * list that PostAdapter reads. The fragment is retained, so posts and loadRequested outlive a new
 * view, while the adapter and layout manager are rebuilt. Download results come back through
 * onActivityResult and go to the presenter, which may then open the file and finish the activity.
 */
package com.valvotia.android.maker.ui.account.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.valvotia.android.common.util.ViewHelper;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerFragment;
import com.valvotia.internal.common.util.Optional;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class BrowsePostFragment extends MakerFragment implements BrowsePostView {

    /**
     * Bundle key for the account whose posts are shown; newInstance sets it and onCreate requires
     * it.
     */
    public static final String ARG_ACCOUNT_ID = "ACCOUNT_ID";

    @Inject BrowsePostPresenter<BrowsePostView> presenter;

    @BindView(R.id.list) RecyclerView list;

    private String accountId;
    private PostAdapter adapter;
    private GridLayoutManager layoutManager;
    private final List<Project> posts = new ArrayList<>();
    /**
     * Set when the first page arrives. A retained instance that gets a new view then redraws the
     * posts it kept instead of fetching the first page again.
     */
    private boolean loadRequested;

    public static BrowsePostFragment newInstance(@NonNull String accountId) {
        BrowsePostFragment fragment = new BrowsePostFragment();
        Bundle arg = new Bundle(1);
        arg.putString(ARG_ACCOUNT_ID, accountId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMakerApplication().component().inject(this);
        // A missing arguments bundle and a missing account ID both end in
        // IllegalArgumentException, so the fragment must be created through newInstance.
        accountId = Optional.ofNullable(getArguments())
                            .map(args -> args.getString(ARG_ACCOUNT_ID))
                            .orElseThrow(IllegalArgumentException::new);
        // Retaining keeps posts, accountId and loadRequested across configuration changes; only
        // the views, adapter and layout manager are made anew in onViewCreated.
        setRetainInstance(true);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browse_post, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        layoutManager = new GridLayoutManager(getContext(), 1);
        ViewHelper.ensureGridItemMaxWidth(list, layoutManager, 1, getResources().getDimensionPixelSize(R.dimen.project_list_item_max_width));
        list.setLayoutManager(layoutManager);
        adapter = new PostAdapter();
        list.setAdapter(adapter);
        // Every scroll event near the end calls load, so many calls arrive for each page; the
        // presenter's loading and endReached flags turn the extra ones into no-ops. The
        // subscription ends with the fragment's lifecycle binding.
        RxRecyclerView.scrollEvents(list)
                      .onBackpressureBuffer()
                      .map(this::isNearEnd)
                      .filter(isNear -> isNear)
                      .compose(bindToLifecycle())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(this::loadMore);
        // Attach comes after the list is ready because the presenter reads getAccountId here to
        // build its query. It must also run before onActivityCreated calls load.
        presenter.attach(this);
    }

    // True when the visible items reach within 10 items of the end of the list.
    Boolean isNearEnd(RecyclerViewScrollEvent e) {
        int visible = layoutManager.getChildCount();
        int total = layoutManager.getItemCount();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();

        // Example: 8 visible children, the first visible at position 85, and 100 items give 85 + 8
        // = 93, which is at least 90, so more is loaded. An empty list or one not yet laid out
        // gives false.
        return visible != 0 &&
                       firstVisible != RecyclerView.NO_POSITION &&
                       (visible + firstVisible >= total - 10);
    }

    /**
     * After the filter the flag is always true, so it is ignored.
     */
    void loadMore(@NonNull Boolean b) {
        presenter.load();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Before any page has arrived, the first page is requested. After that, the kept posts are
        // redrawn in the new adapter without fetching again.
        if (!loadRequested) {
            presenter.load();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void onDestroyView() {
        // Detaching here pairs with the attach in onViewCreated, once for each view.
        presenter.detach();
        super.onDestroyView();
    }

    @NonNull @Override public String getAccountId() {
        return accountId;
    }

    @Override
    public void showPosts(@NonNull List<Project> posts) {
        loadRequested = true;
        // New items go after the existing ones. For example, with 100 shown and a page of 97,
        // positions 100 to 196 are announced as inserted. Even an empty page sets loadRequested.
        int firstInserted = this.posts.size();
        this.posts.addAll(posts);
        adapter.notifyItemRangeInserted(firstInserted, posts.size());
    }

    @Override public void showError(@NonNull Throwable e) {
        Timber.w(e, e.getMessage());
    }

    @Override public void openDownload(@NonNull Intent intent) {
        // onActivityResult matches the same request code to route the result to the presenter.
        startActivityForResult(intent, 39801);
    }

    @Override public void finishOnView(@NonNull Intent intent) {
        startActivity(intent);
        // The host activity ends right after the view intent is started.
        getActivity().finish();
    }

    @Override public void openShare(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the download request with a non-null data URI reaches the
        // presenter; otherwise nothing happens.
        if (resultCode == Activity.RESULT_OK && requestCode == 39801) {
            Optional.ofNullable(data)
                       .map(Intent::getData)
                       .ifPresent(presenter::onDownloaded);
        }
    }

    /**
     * Reads the fragment's posts list directly, so every change to that list must be followed by
     * the matching notify call.
     */
    class PostAdapter extends RecyclerView.Adapter<PostViewHolder> {

        @NonNull
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        @Override
        public void onBindViewHolder(PostViewHolder holder, int position) {
            bindPost(holder, position);
        }

        @Override
        public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        public PostViewHolder newViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_item_browse_post, parent, false);
            // The RecyclerView is passed along so that click subscriptions can end when it is
            // detached.
            return new PostViewHolder(view, parent);
        }

        public void bindPost(PostViewHolder holder, int position) {
            Project post = posts.get(position);
            holder.line1.setText(post.getMusic().getTitle());
            // Shows artist and album as "artist - album".
            holder.line2.setText(
                    String.format(
                            Locale.getDefault(),
                            "%s - %s",
                            post.getMusic().getArtist(),
                            post.getMusic().getAlbum()));
            // Uses the default date style of the current locale.
            holder.date.setText(DateFormat.getDateInstance().format(post.getPostedAt()));
            // The listener captures the post for this position. Its subscription ends when the
            // holder is bound again or the holder's parent view is detached.
            holder.bindings.clear();
            holder.bindings.add(RxView.clicks(holder.share)
                  .map(click -> post)
                  .compose(RxLifecycleAndroid.bindView(holder.parent))
                  .subscribeOn(AndroidSchedulers.mainThread())
                  .subscribe(presenter::onClickShare));
            holder.bindings.add(RxView.clicks(holder.download)
                  .map(click -> post)
                  .compose(RxLifecycleAndroid.bindView(holder.parent))
                  .subscribeOn(AndroidSchedulers.mainThread())
                  .subscribe(presenter::onClickDownload));
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }
    }

    /**
     * Holds one row's views plus the click subscriptions for the post currently bound to it.
     */
    static class PostViewHolder extends RecyclerView.ViewHolder {

        final ViewGroup parent;
        /**
         * On rebind this is cleared rather than unsubscribed, which keeps the same composite
         * usable for the next post's subscriptions.
         */
        final CompositeSubscription bindings = new CompositeSubscription();

        @BindView(R.id.line1) TextView line1;
        @BindView(R.id.line2) TextView line2;
        @BindView(R.id.date) TextView date;
        @BindView(R.id.download) View download;
        @BindView(R.id.share) View share;

        PostViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            this.parent = parent;
            ButterKnife.bind(this, itemView);
        }
    }
}
