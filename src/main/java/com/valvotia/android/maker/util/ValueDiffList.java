package com.valvotia.android.maker.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.internal.common.util.function.Supplier;
import com.valvotia.internal.common.util.stream.Collectors;
import com.valvotia.internal.common.util.stream.Streams;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds suppliers rather than values, so before and after are read each time getChanges, isChanged
 * or toString runs, not at add.
 */
public class ValueDiffList {

    /**
     * Entries stay in add order, so changes are reported in that order.
     */
    private final List<ValueDiff<?>> entries = new ArrayList<>();

    /**
     * Add comparison of value and tag to the list.
     *
     * @param getBefore Supplier to get the value before the update.
     * @param getAfter Supplier to get the value after the update.
     * @param tag Tag of the value.
     * @param <T> Type of value.
     */
    public <T> void add(@NonNull final Supplier<T> getBefore,
                        @NonNull final Supplier<T> getAfter,
                        @Nullable final String tag) {
        // tag may be null, and duplicates are kept as separate entries.
        this.entries.add(new ValueDiff<>(getBefore, getAfter, tag));
    }

    /** Clear the list. */
    public void clear() {
        this.entries.clear();
    }

    /**
     * Get the description of changes.
     *
     * @return List of changes. If there's no change, the list will be empty.
     */
    public List<String> getChanges() {
        // Gives one string per changed entry, in add order.
        return (List<String>) Streams.of(this.entries)
                .filter(ValueDiffChangedPredicate.getInstance())
                .map(ValueDiffToStringFunction.getInstance())
                .collect(Collectors.toList());
    }

    /**
     * Evaluate whether any of the value has been changed in the list or not.
     *
     * @return {@code true} if any of the value has been changed, {@code false} otherwise.
     */
    public boolean isChanged() {
        return Streams.of(this.entries).anyMatch(ValueDiffChangePredicate.getInstance());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ValueDiffList[");
        getChanges().forEach(ValueDiffListAppender.of(sb));
        return sb.append(']').toString();
    }

    /* Appends a change on its own line, used by toString() */
    static void appendChange(final StringBuilder builder, final String change) {
        // Each change starts on its own line, giving "ValueDiffList[\nchange1\nchange2]", or
        // "ValueDiffList[]" when nothing changed.
        builder.append("\n").append(change);
    }

}
