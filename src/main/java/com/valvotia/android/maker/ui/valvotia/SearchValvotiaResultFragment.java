/*
 * Runs one search for lyrics posts matching a title and artist taken from the arguments, and lists
 * the results. onCreate builds the query parameters, onViewCreated sets up the toolbar and list
 * and starts the search unless results already arrived, and addProjects appends the returned
 * projects to the retained list that the adapter reads. Each row shows title, artist and album,
 * poster name, posting date and a small poster photo; clicking it passes the project to the host
 * through PostShowListener. Views and adapters are rebuilt while the list and loaded flag persist.
 */
package com.valvotia.android.maker.ui.valvotia;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding.view.RxView;
import com.valvotia.android.common.app.BaseFragment;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.io.IoUtils;
import com.valvotia.internal.common.net.BaseUrls;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class SearchValvotiaResultFragment extends BaseFragment {
    /**
     * The instance is retained, so results outlive the view and its adapter. Once a search has
     * delivered them, they are not fetched again.
     */
    private final List<Project> projects = new ArrayList<>();
    /**
     * Set in onAttach when the host implements PostShowListener; otherwise null, and row clicks do
     * nothing.
     */
    @Nullable
    private PostShowListener listener;
    private SearchResultAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Set once results arrive; while false, every new view starts another search.
     */
    private boolean loaded = false;
    /**
     * Filled once in onCreate and reused for each search call.
     */
    private Map<String, String> searchParams = new HashMap<>();
    private DataManager dataManager;

    public SearchValvotiaResultFragment() {}

    static SearchValvotiaResultFragment newInstance(@NonNull Bundle bundle) {
        SearchValvotiaResultFragment fragment = new SearchValvotiaResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (PostShowListener) activity;
        } catch (ClassCastException e) {
        }
    }

    private void openProject(@NonNull Project project) {
        if (this.listener != null) {
            this.listener.showPost(project);
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Keys are the android.media.metadata title and artist constants; a missing extra stores
        // null under its parameter.
        String title = arguments.getString("android.media.metadata.TITLE");
        String artist = arguments.getString("android.media.metadata.ARTIST");
        searchParams.put("key_title", title);
        searchParams.put("key_artist", artist);
        searchParams.put("maxCount", "100");
        setRetainInstance(true);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_valvotia_result, container, false);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setActionBar(this.toolbar);
        ActionBar actionBar = getActionBar();
        assert actionBar != null;
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.title_search_valvotia);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is made for each view, but it reads the fragment's retained projects list,
        // so earlier results reappear.
        adapter = new SearchResultAdapter();
        list.setAdapter(adapter);
        list.setHasFixedSize(false);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider));
        list.addItemDecoration(divider);

        // Re-fetched per view because onDestroyView closes it.
        dataManager = ((MakerApplication) getContext().getApplicationContext()).component().dataManager();

        // A failed search leaves loaded false, so the next rebuilt view tries again.
        if (!loaded) {
            search();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IoUtils.closeQuietly(dataManager);
    }

    private void search() {
        // Bound to the lifecycle, so leaving cancels the request; delivery moves to the main
        // thread because addProjects updates the adapter.
        dataManager.search(searchParams)
                .compose(this.<List<Project>>bindToLifecycle().forSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addProjects, this::logError);
    }

    private void addProjects(List<Project> list) {
        loaded = true;
        projects.addAll(list);
        // Announces only the appended range: with 3 rows already present and 5 new,
        // projects.size() is 8 and rows 3 to 7 are inserted. An empty result inserts nothing.
        adapter.notifyItemRangeInserted(projects.size() - list.size(), list.size());
    }

    private void logError(Throwable e) {
        // Cancellation from the lifecycle binding is expected on teardown and not logged; other
        // errors only go to the log and the list stays as it is.
        if (!(e instanceof CancellationException)) {
            Timber.e(e, e.getMessage());
        }
    }

    interface PostShowListener {
        void showPost(@NonNull Project project);
    }

    /**
     * Adapter over the outer fragment's projects list; it owns no data, so the fragment must
     * notify it after changing that list.
     */
    class SearchResultAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        final LayoutInflater inflater;
        final int imageSize;
        /**
         * One builder reused for every bind, first for the artist line and then for the photo
         * address; each use starts with setLength(0). Binding runs on the main thread, so rows
         * never share it at the same time.
         */
        final StringBuilder builder;
        /**
         * Taken once when the adapter is built, so the photo's day stamp stays the same for the
         * adapter's whole life.
         */
        final Calendar calendar;

        private SearchResultAdapter() {
            inflater = LayoutInflater.from(getContext());
            builder = new StringBuilder();
            calendar = Calendar.getInstance();
            // 18dp in pixels for the square photo; at a density of 2.0 this is 36.
            imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        }

        public void bindItem(ItemViewHolder holder, int position) {
            Project project = SearchValvotiaResultFragment.this.projects.get(position);
            holder.line1.setText(project.getMusic().getTitle());
            builder.setLength(0);
            builder.append(project.getMusic().getArtist());
            // A null album is left out, so the line is just the artist; otherwise it reads artist
            // - album.
            if (project.getMusic().getAlbum() != null) {
                builder.append(" - ").append(project.getMusic().getAlbum());
            }
            holder.line2.setText(builder.toString());
            holder.user.setText(project.getUser().getName() != null ? project.getUser().getName() : null);
            // Uses the default date style of the device locale.
            holder.date.setText(DateFormat.getDateInstance().format(project.getPostedAt()));
            // Calendar months are zero-based, hence the +1; the stamp is the year followed by
            // two-digit month and day, so month index 2 and day 7 end in 0307.
            builder.setLength(0);
            // the date query makes the cached user photo refresh once a day
            builder.append("http://photos.example/images/user/photo/photo_")
                    .append(project.getUser().getId() != null ? project.getUser().getId() : "").append(".jpg?")
                    .append(String.format(Locale.US, "%d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            Timber.d("user image: %s", builder.toString());
            // Clears any photo a recycled row still shows from its earlier project, so it does not
            // sit next to the wrong name while the new load runs.
            holder.user.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // The built address goes through BaseUrls.resolve; the image is scaled and cropped to
            // an imageSize square and handed to the holder's target.
            Glide.with(SearchValvotiaResultFragment.this).load(BaseUrls.resolve(builder.toString()))
                    .override(imageSize, imageSize)
                    .centerCrop()
                    .into(holder.imageTarget);

            // A click emits the project captured at bind time. Emission stops when the row is bound
            // again or the parent RecyclerView is detached.
            if (holder.clickSubscription != null) {
                // Without this, a reused row would keep emitting the project it showed before,
                // alongside the new one.
                holder.clickSubscription.unsubscribe();
            }
            holder.clickSubscription = RxView.clicks(holder.itemView)
                    .map(v -> project)
                    .compose(RxLifecycleAndroid.bindView(holder.parent))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SearchValvotiaResultFragment.this::openProject);
        }

        @Override
        public int getItemCount() {
            return projects.size();
        }
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            bindItem(holder, position);
        }
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }
        /**
         * Gives each holder its parent RecyclerView so the click binding can end when that view
         * detaches.
         */
        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_item_search_valvotia, parent, false);
            return new ItemViewHolder(view, parent);
        }
    }

    /**
     * Row views for one result, plus the click subscription of the current binding and one image
     * target reused across binds.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line1)
        TextView line1;
        @BindView(R.id.line2)
        TextView line2;
        @BindView(R.id.user)
        TextView user;
        @BindView(R.id.date)
        TextView date;
        private final ViewGroup parent;
        @Nullable
        Subscription clickSubscription;
        /**
         * One target per holder; a loaded photo is set as the right-hand compound drawable of
         * user.
         */
        private final SimpleTarget<GlideDrawable> imageTarget = new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                showImage(resource, glideAnimation);
            }
            public void showImage(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                ItemViewHolder.this.user.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        };

        ItemViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            this.parent = parent;
            ButterKnife.bind(this, this.itemView);
        }
    }
}
