package com.valvotia.android.common.util;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Utilities classes for {@link Cursor}.
 */
public class CursorUtils {

    // Cursor.getColumnIndex() returns -1 if not found
    public static final int NO_INDEX = -1;

    /**
     * @return if first record exists and cursor is not closed.
     */
    public static boolean moveToFirst(@Nullable Cursor cursor) {
        // Each check guards the next, so moveToFirst() is never called on a null or closed cursor.
        return cursor != null && !cursor.isClosed() && cursor.moveToFirst();
    }

    /**
     * Close cursor if exists.
     */
    public static void close(@Nullable Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Returns number of items included in cursor.

     * @return a number of items. In case Cursor is null or closed then returns 0;
     */
    public static int getCount(@Nullable Cursor cursor) {
        // A closed cursor counts as empty, as in moveToFirst() and close().
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    /**
     * Get the column index of a field.

     * @param cursor A cursor. Can be null.
     * @param columnName The name of the column whose index you want to return.
     * @return The zero-based index of that column within the cursor's columns,
     *                    or {@link #NO_INDEX} if not found or the cursor is null.
     */
    public static int getColumnIndex(
            @Nullable Cursor cursor,
            @NonNull String columnName) {

        // A missing column also yields NO_INDEX, so -1 covers both a null cursor and a missing
        // column.
        return cursor != null
                ? cursor.getColumnIndex(columnName)
                : NO_INDEX;
    }

    /**
     * Get int from Cursor.

     * @param cursor A cursor. It can be null. In that case return the default value.
     * @param columnName The name of the column to read.
     * @param defaultValue Will return this value if cursor is null, the cursor is empty or the column is missing.
     */
    public static int getInt(
            @Nullable Cursor cursor,
            @NonNull String columnName,
            int defaultValue) {

        int value = defaultValue;
        // The value is read at the cursor's current position, not at the first row. Move the
        // cursor onto a row first, e.g. with moveToFirst().
        if (cursor != null && cursor.getCount() > 0) {
            int columnIndex = cursor.getColumnIndex(columnName);
            // A missing column keeps the default, but a column holding SQL NULL is read as is and
            // does not fall back to it.
            if (columnIndex >= 0) {
                value = cursor.getInt(columnIndex);
            }
        }

        return value;
    }

    /**
     * Get long from Cursor.

     * @param cursor A cursor. It can be null. In that case return the default value.
     * @param columnName The name of the column to read.
     * @param defaultValue Will return this value if cursor is null, the cursor is empty or the column is missing.
     */
    public static long getLong(
            @Nullable Cursor cursor,
            @NonNull String columnName,
            long defaultValue) {

        long value = defaultValue;
        // Same rules as getInt(): the current position is read, and the default is used only for a
        // null or empty cursor or a missing column.
        if (cursor != null && cursor.getCount() > 0) {
            int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex >= 0) {
                value = cursor.getLong(columnIndex);
            }
        }

        return value;
    }

    /**
     * Get float from Cursor.

     * @param cursor A cursor. It can be null. In that case return the default value.
     * @param columnName The name of the column to read.
     * @param defaultValue Will return this value if cursor is null, the cursor is empty or the column is missing.
     */
    public static float getFloat(
            @Nullable Cursor cursor,
            @NonNull String columnName,
            float defaultValue) {

        float value = defaultValue;
        if (cursor != null && cursor.getCount() > 0) {
            int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex >= 0) {
                value = cursor.getFloat(columnIndex);
            }
        }

        return value;
    }

    /**
     * Get boolean from Cursor.

     * @param cursor A cursor. It can be null. In that case return the default value.
     * @param columnName The name of the column to read.
     * @param defaultValue Will return this value if cursor is null, the cursor is empty or the column is missing.
     */
    public static boolean getBoolean(
            @Nullable Cursor cursor,
            @NonNull String columnName,
            boolean defaultValue) {

        boolean value = defaultValue;
        if (cursor != null && cursor.getCount() > 0) {
            int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex >= 0) {
                // Any non-zero value counts as true, e.g. 1 or -1. Only 0 is false.
                value = cursor.getInt(columnIndex) != 0;
            }
        }

        return value;
    }

    /**
     * Get String from Cursor.

     * @param cursor A cursor. It can be null. In that case return the default value.
     * @param columnName The name of the column to read.
     * @param defaultValue Will return this value if cursor is null, the cursor is empty or the column is missing.
     */
    public static @Nullable String getString(
            @Nullable Cursor cursor,
            @NonNull String columnName,
            @Nullable String defaultValue) {

        String value = defaultValue;
        if (cursor != null && cursor.getCount() > 0) {
            int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex >= 0) {
                // A column holding SQL NULL is returned as the cursor reads it, not replaced by
                // defaultValue.
                value = cursor.getString(columnIndex);
            }
        }

        return value;
    }
}
