/*
 * Base RecyclerView adapter over a list of projects, where subclasses turn each Project into a
 * Content snapshot and bind views from it. replace swaps the data and redraws everything. update
 * swaps it and, when both old and new lists are non-empty, diffs the Content lists by id and
 * content so only changed rows are animated. projects and contents are rebuilt together in
 * assignData, so index i of each refers to the same project.
 */
package com.valvotia.android.maker.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.stream.Streams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ProjectListAdapter
        <VH extends RecyclerView.ViewHolder, CONTENT extends ProjectListAdapter.Content<CONTENT>>
        extends RecyclerView.Adapter<VH> {
    /**
     * Never null, because a null input list becomes an empty list. contents holds one Content per
     * project, in the same order.
     */
    @NonNull private List<Project> projects = Collections.emptyList();
    @NonNull private List<CONTENT> contents = Collections.emptyList();

    protected ProjectListAdapter() {
        // Stable ids come from getItemId, which hashes the project id string.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int index) {
        // Positions outside the list, such as a stale index after an update, report NO_ID instead
        // of throwing.
        if (index < 0 || index >= projects.size()) return RecyclerView.NO_ID;

        return projects.get(index).getId().hashCode();
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    public Project getItem(int position) {
        return projects.get(position);
    }

    public void replace(@Nullable List<Project> projects) {
        assignData(projects);
        notifyDataSetChanged();
    }

    public void update(@Nullable List<Project> projects) {
        // The old list is captured before assignData replaces the field, since the diff callback
        // needs both.
        final List<CONTENT> oldContents = this.contents;

        assignData(projects);

        final List<CONTENT> newContents = this.contents;

        // When either list is empty a full refresh replaces the diff; e.g. 0 old and 5 new items
        // just redraws all five.
        if (oldContents.isEmpty() || newContents.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        // The diff is computed synchronously on the calling thread. Items match by project id, and
        // matched items are rebound only when isSameContent reports a difference.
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
                return oldContents.get(oldItemPosition).isSameId(newContents.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return oldContents.get(oldItemPosition).isSameContent(newContents.get(newItemPosition));
            }
        });

        result.dispatchUpdatesTo(this);
    }

    private void assignData(@Nullable List<Project> projects) {
        this.projects = Optional.ofNullable(projects).orElse(Collections.emptyList());
        this.contents = toContents(this.projects);
    }

    @NonNull
    private List<CONTENT> toContents(@NonNull List<Project> projects) {
        // Builds a new mutable list by calling the subclass's onCreateContent once per project,
        // keeping the project order.
        return Streams.of(projects)
                .map(this::onCreateContent)
                .collect(ArrayList::new, List::add);
    }

    @NonNull
    protected CONTENT getContent(int index) {
        return contents.get(index);
    }

    @NonNull
    protected abstract CONTENT onCreateContent(@NonNull Project project);

    /**
     * Identity of a Content is its project id, and equals and hashCode use only the id and class.
     * isSameContent lets subclasses decide whether the visible data changed.
     */
    public static abstract class Content<CONTENT extends Content> {
        @NonNull protected final String id;

        public Content(@NonNull Project project) {
            this.id = project.getId();
        }

        @NonNull
        public String getId() {
            return id;
        }

        final boolean isSameId(@NonNull CONTENT another) {
            return id.equals(another.id);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Content content = (Content) o;

            return id.equals(content.id);

        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        public abstract boolean isSameContent(@NonNull CONTENT another);

    }
}
