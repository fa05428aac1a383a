/*
 * Shows a bottom sheet listing each provider that MusicProviderHelper holds and reports the one
 * tapped to the host. The host is reached only when the context it attaches to implements
 * Callback; otherwise a tap just closes the sheet. setupDialog inflates the layout, binds the list
 * and gives it the adapter. Each row shows its provider's library root id. Its click subscription
 * is dropped when the row is rebound and ends with the parent view's lifecycle.
 */
package com.valvotia.android.maker.ui.music;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.widget.ProjectMusicProviderView;
import com.valvotia.android.music.MusicProvider;
import com.valvotia.android.music.MusicProviderHelper;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Subscription;

public class PickMusicProviderDialog extends BottomSheetDialogFragment {

    public interface Callback {
        void onMusicProviderSelected(@NonNull MusicProvider musicProvider);
    }

    @BindView(R.id.list)
    RecyclerView list;

    @Nullable
    private Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a Callback throws ClassCastException here; callback stays null and
        // selections are dropped.
        try {
            callback = (Callback) context;
        } catch (ClassCastException e) {
            // ignore
        }
    }

    private void notifyProviderSelected(@NonNull MusicProvider musicProvider) {
        if (callback != null) {
            callback.onMusicProviderSelected(musicProvider);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        Context context = getContext();

        View contentView = View.inflate(context, R.layout.fragment_pick_music_provider, 
                null);
        // list is null until this bind, so it must come before the list is set up.
        ButterKnife.bind(this, contentView);

        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new MusicProviderAdapter());

        dialog.setContentView(contentView);
    }

    class MusicProviderAdapter extends RecyclerView.Adapter<MusicProviderViewHolder> {

        /**
         * Providers are read from the helper on every call, so getItemCount and onBindViewHolder
         * index the same list.
         */
        private final MusicProviderHelper providerHelper = MusicProviderHelper.instance();
        private final LayoutInflater inflater = LayoutInflater.from(getContext());

        @Override
        public MusicProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.list_item_music_provider, 
                    parent, false);
            return new MusicProviderViewHolder(itemView, parent);
        }

        @Override
        public void onBindViewHolder(MusicProviderViewHolder holder, int position) {
            MusicProvider musicProvider = providerHelper.getProviders()
                    .get(position);

            // The root is asked for with this app's package name, and its id becomes the row's
            // music URI.
            String rootId = musicProvider.getLibrary()
                    .getRoot(getContext().getPackageName(), 0, null).getRootId();
            holder.musicProvider.setMusicUri(rootId);

            // A recycled holder still has the previous row's subscription; without this, one click
            // would select both the old and the new provider.
            if (holder.clickSubscription != null) {
                holder.clickSubscription.unsubscribe();
            }
            // bindView ends the subscription when the parent RecyclerView is detached, so clicks
            // are not delivered after the sheet's views go away.
            holder.clickSubscription = RxView.clicks(holder.itemView)
                    .compose(RxLifecycleAndroid.bindView(holder.parent))
                    .subscribe(v -> onProviderClicked(musicProvider, v));
        }

        void onProviderClicked(MusicProvider musicProvider, Void v) {
            notifyProviderSelected(musicProvider);
            // The host is told before the sheet closes.
            dismiss();
        }

        @Override
        public int getItemCount() {
            return providerHelper.getProviders().size();
        }
    }

    static class MusicProviderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept only to tie click subscriptions to the list's lifecycle; clickSubscription stays
         * null until the first bind.
         */
        final ViewGroup parent;

        @Nullable
        Subscription clickSubscription;

        @BindView(R.id.music_provider)
        ProjectMusicProviderView musicProvider;

        MusicProviderViewHolder(View itemView, ViewGroup parent) {
            super(itemView);

            this.parent = parent;

            ButterKnife.bind(this, itemView);
        }
    }
}
