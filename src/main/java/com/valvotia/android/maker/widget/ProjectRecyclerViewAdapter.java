/*
 * Base RecyclerView adapter backed by a Realm query result of projects, with a parallel list of
 * Content snapshots built by subclasses. When autoUpdate is true, a change listener is registered
 * on the results. Each Realm change rebuilds the snapshots and diffs them against the previous
 * ones so only changed rows are animated. The listener is added or removed as results are swapped
 * and as the adapter is attached to or detached from a RecyclerView. updateData swaps the results
 * and redraws everything.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.stream.Streams;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public abstract class ProjectRecyclerViewAdapter
        <VH extends RecyclerView.ViewHolder, CONTENT extends ProjectRecyclerViewAdapter.Content<CONTENT>>
        extends RecyclerView.Adapter<VH> {

    @NonNull protected final Context context;

    private final boolean autoUpdate;
    /**
     * May be null or become invalid, for example after its Realm is closed; hasValidResults guards
     * the reads.
     */
    @Nullable private RealmResults<Project> results;

    /**
     * Created only when autoUpdate is true. It is null otherwise, which turns addListener and
     * removeListener into no-ops.
     */
    @Nullable private final RealmChangeListener<RealmResults<Project>> changeListener;
    /**
     * Snapshot of the results taken when they were last set; null until non-null results arrive.
     */
    @Nullable protected List<CONTENT> contents;

    public ProjectRecyclerViewAdapter(@NonNull Context context,
                                      @Nullable RealmResults<Project> results,
                                      boolean autoUpdate) {

        this.context = context;
        this.autoUpdate = autoUpdate;

        this.changeListener = this.autoUpdate ? new ResultsChangeListener() : null;

        setResults(results);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Registration follows attachment, so an adapter that is detached from its list stops
        // receiving Realm changes.
        if (autoUpdate && hasValidResults()) {
            addListener(results);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if (autoUpdate && hasValidResults()) {
            removeListener(results);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever its row moves.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null or invalid result set reads as empty rather than throwing.
        if (!hasValidResults()) return 0;

        return results.size();
    }

    @Nullable
    public Project getItem(int position) {
        if (!hasValidResults()) return null;

        return results.get(position);
    }

    @Nullable
    public RealmResults<Project> getData() {
        return results;
    }


    private void addListener(@Nullable RealmResults<Project> results) {
        if (results == null || changeListener == null) return;

        results.addChangeListener(changeListener);
    }

    private void removeListener(@Nullable RealmResults<Project> results) {
        if (results == null || changeListener == null) return;

        //noinspection unchecked
        results.removeChangeListener(changeListener);
    }

    private boolean hasValidResults() {
        return results != null && results.isValid();
    }

    public void updateData(@Nullable RealmResults<Project> results) {
        setResults(results);
        notifyDataSetChanged();
    }

    private void setResults(@Nullable RealmResults<Project> results) {
        if (autoUpdate) {
            // Unregisters from the current results before switching, but only while they are still
            // valid.
            if (hasValidResults()) removeListener(this.results);
            addListener(results);
        }

        this.results = results;

        // contents is rebuilt only for non-null results.
        if (results != null) {
            this.contents = toContents(results);
        }
    }

    @NonNull
    private List<CONTENT> toContents(@NonNull RealmResults<Project> projects) {
        return Streams.of(projects)
                .map(this::onCreateContent)
                .collect(ArrayList::new, List::add);
    }

    @NonNull
    protected Optional<CONTENT> getContent(int position) {
        // Empty when no snapshots exist yet; an out-of-range position still throws from list.get.
        return Optional.ofNullable(contents)
                .map(list -> list.get(position));
    }

    @NonNull
    protected abstract CONTENT onCreateContent(@NonNull Project project);

    public static abstract class Content<CONTENT extends Content> {
        @NonNull protected final String id;

        @NonNull
        public String getId() {
            return id;
        }

        public Content(@NonNull Project project) {
            id = project.getId();
        }

        public boolean isSameItem(@NonNull CONTENT another) {
            return id.equals(another.id);
        }

        public abstract boolean isSameContent(@NonNull CONTENT another);

    }

    /**
     * Declared as an inner class so it can reach the adapter's fields and notify the adapter
     * directly.
     */
    private class ResultsChangeListener implements RealmChangeListener<RealmResults<Project>> {

        @Override
        public void onChange(RealmResults<Project> results) {
            applyChange(results);
        }

        public void applyChange(RealmResults<Project> results) {
            final List<CONTENT> oldContents = contents;
            // Passing the same changed results back through setResults removes and re-adds this
            // listener and rebuilds contents from the new data.
            setResults(results);
            final List<CONTENT> newContents = contents;

            // oldContents is null when the adapter started without results, so there is nothing to
            // diff against.
            if (oldContents == null || newContents == null) {
                notifyDataSetChanged();
                return;
            }

            // Rows match by project id via isSameItem, and matched rows are rebound only when
            // isSameContent reports a difference. E.g. deleting one project out of five dispatches
            // a single removal instead of redrawing all rows.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldContents.size();
                }

                @Override
                public int getNewListSize() {
                    return newContents.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return oldContents.get(oldItemPosition).isSameItem(newContents.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return oldContents.get(oldItemPosition).isSameContent(newContents.get(newItemPosition));
                }
            });

            result.dispatchUpdatesTo(ProjectRecyclerViewAdapter.this);
        }
    }
}
