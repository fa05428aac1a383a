/*
 * Shows one media item of the music browser, with its children in a list. setItem stores the item
 * in the fragment arguments and onCreate reads it back; onViewCreated binds the views, fills the
 * header, and attaches a fresh MusicItemPresenter that starts loading children. The presenter
 * reports back through showChildren and showEmpty, and further pages are asked for through
 * loadNextPage. onDestroyView detaches the presenter and unbinds the views, so calls that touch
 * views are only valid between those two callbacks.
 */
package com.valvotia.android.music.fragments;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.valvotia.android.common.app.BaseFragment;
import com.valvotia.android.common.widget.BlurringView;
import com.valvotia.android.common.widget.SquareImageView;
import com.valvotia.android.music.MusicBrowserAction;
import com.valvotia.android.music.MusicBrowserListener;
import com.valvotia.android.music.MusicUtils;
import com.valvotia.android.music.R;
import com.valvotia.android.music.presenters.MusicItemPresenter;
import com.valvotia.android.music.views.MusicItemView;
import com.valvotia.internal.common.util.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the music browser: the item's artwork and title in a collapsing header, and its
 * children in a list loaded page by page. Choosing a child goes to the parent fragment or the
 * activity, whichever is a MusicBrowserListener.
 */
public class MusicItemFragment extends BaseFragment implements MusicItemView {

    /**
     * Argument key under which setItem writes the item and extractKey reads it back.
     */
    private static final String KEY_ITEM = "KEY_ITEM";

    /**
     * These view fields are filled by ButterKnife.bind in onViewCreated and can be used only while
     * that view exists.
     */
    AppBarLayout appbar;
    Toolbar toolbar;
    RecyclerView list;
    View collapsingContent;
    SquareImageView collapsingImage;
    BlurringView collapsingBlur;

    private Unbinder unbinder;
    private MusicItemPresenter presenter;
    private MediaItem item;
    /**
     * Children loaded so far, in page order; the adapter reads straight from this list, so every
     * change to it must be followed by a notify call.
     */
    private final List<MediaItem> children = new ArrayList<>();
    private final ChildAdapter adapter = new ChildAdapter();

    /**
     * Merges the item into any existing arguments. It returns this for chaining.
     */
    public MusicItemFragment setItem(@NonNull MediaItem item) {
        Bundle bundle = getArguments();

        // Reusing the existing bundle keeps any other arguments set before this call.
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putParcelable(KEY_ITEM, item);
        setArguments(bundle);

        return this;
    }

    /**
     * getParcelable returns null when the arguments do not hold the key.
     */
    static Object extractKey(Bundle args) {
        return args.getParcelable(KEY_ITEM);
    }

    static void loadItemChildren(String key, MediaItem item, MediaItem parentItem, Bundle args,
                                 MusicBrowserListener listener) {
        listener.onChildSelected(key, parentItem, item, args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are expected to hold KEY_ITEM, written by setItem.
        item = (MediaItem) Optional.ofNullable(getArguments())
                .map(BundleValueExtractor.getInstance())
                .get();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.music_item_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any use of toolbar, list or the collapsing views below.
        unbinder = ButterKnife.bind(this, view);
        // A page inside MusicRootFragment leaves the action bar to the root.
        if (getParentFragment() == null) {
            setActionBar(toolbar);
        }

        // The blur draws from collapsingImage, which is why onImageDrawable invalidates it when a
        // new drawable arrives.
        collapsingBlur.setBlurredView(collapsingImage);
        collapsingImage.setOnSetImageDrawableListener(ImageDrawableListener.create(this));
        // A description without extras is read as Bundle.EMPTY, so bindItem falls back to the
        // subtitle.
        bindItem(item, Optional.ofNullable(item.getDescription().getExtras()).orElse(Bundle.EMPTY));
        Optional.ofNullable(item.getDescription())
                .map(IconUriFunction.getInstance())
                .ifPresent(UriConsumer.create(this));

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new NextPageScrollListener(this));

        // The list is rebuilt from the first page with each new view.
        children.clear();
        // Each view gets a new presenter, since the previous one was detached and dropped in
        // onDestroyView.
        presenter = new MusicItemPresenter(MusicUtils.helper(getContext()));
        presenter.attach(this);
        // children was cleared just above, so the first page that showChildren appends starts at
        // row 0.
        presenter.loadChildren();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching before unbind keeps presenter callbacks away from views that are about to be
        // released.
        Optional.ofNullable(presenter).ifPresent(MusicItemPresenterDetacher.getInstance());
        // With presenter null, loadNextPage does nothing until the next view is created.
        presenter = null;
        unbinder.unbind();
    }

    void loadNextPage() {
        // A page is requested only while a presenter is attached and it reports that another page
        // should be loaded.
        if (presenter != null && presenter.shouldLoadNext()) {
            presenter.loadChildren();
        }
    }

    /**
     * An artist's header counts its albums and an album's its songs; other items show their
     * subtitle.
     */
    void bindItem(@NonNull MediaItem item, @NonNull Bundle extras) {
        MediaDescriptionCompat description = item.getDescription();
        toolbar.setTitle(description.getTitle());
        // The artist count is checked first, so extras holding both counts show the album count.
        if (extras.containsKey(MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS)) {
            toolbar.setSubtitle(MusicUtils.makeNumAlbumsString(getContext(),
                    extras.getInt(MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS)));
        } else if (extras.containsKey(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS)) {
            toolbar.setSubtitle(MusicUtils.makeNumSongsString(getContext(),
                    extras.getInt(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS)));
        } else {
            toolbar.setSubtitle(description.getSubtitle());
        }
    }

    void loadArtwork(@NonNull Uri iconUri) {
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this)
                .load(iconUri)
                .centerCrop()
                .into(collapsingImage);
    }

    void onImageDrawable(@Nullable Drawable drawable) {
        // A null drawable leaves the blur untouched.
        if (drawable != null) {
            collapsingBlur.invalidate();
        }
    }

    String mapItem(@NonNull MediaItem child) {
        // Example: a child whose isBrowsable is true maps to BROWSE; one where it is false maps to
        // PLAY.
        return child.isBrowsable() ? MusicBrowserAction.BROWSE : MusicBrowserAction.PLAY;
    }

    /**
     * A browsable child is opened, a playable one picked.
     */
    void onItemLoaded(@NonNull MediaItem child) {
        // The parent fragment is preferred if it is a listener; otherwise the activity is tried,
        // and if neither listens the tap has no effect.
        Object listener = getParentFragment() instanceof MusicBrowserListener ? getParentFragment() : getActivity();
        if (listener instanceof MusicBrowserListener) {
            // item, this fragment's own item, goes along as the parent of the chosen child, and
            // the extra arguments are null.
            ListenerConsumer.create(mapItem(child), child, item, null).accept(listener);
        }
    }

    // MusicItemView
    @NonNull
    @Override
    public MediaItem getItem() {
        return item;
    }

    @Override
    public void showChildren(@NonNull List<MediaItem> children, boolean error) {
        // Example: with 20 children shown and a page of 10 arriving, rows 20 to 29 are inserted.
        int start = this.children.size();
        this.children.addAll(children);
        adapter.notifyItemRangeInserted(start, children.size());
    }

    @Override
    public void showEmpty() {
        // Clears every row, including pages shown before.
        children.clear();
        adapter.notifyDataSetChanged();
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;

        ChildViewHolder(View itemView) {
            super(itemView);
            // Fills icon, title and subtitle from the row layout passed in.
            ButterKnife.bind(this, itemView);
        }
    }

    final class ChildAdapter extends RecyclerView.Adapter<ChildViewHolder> {

        @Override
        public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChildViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.music_item_child, parent, false));
        }

        @Override
        public void onBindViewHolder(ChildViewHolder holder, int position) {
            final MediaItem child = children.get(position);
            MediaDescriptionCompat description = child.getDescription();
            holder.title.setText(description.getTitle());
            holder.subtitle.setText(description.getSubtitle());
            Glide.with(MusicItemFragment.this)
                    .load(description.getIconUri())
                    .centerCrop()
                    .into(holder.icon);
            // The lambda captures this position's child, so a recycled holder is given a new
            // listener for the child it now shows.
            holder.itemView.setOnClickListener(v -> onItemLoaded(child));
        }

        @Override
        public int getItemCount() {
            return children.size();
        }
    }
}
