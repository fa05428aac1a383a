/*
 * Null-tolerant helpers for reading an Android Cursor. The typed getters read a named column at
 * the cursor's current row, and they fall back to a caller default when the cursor is null or
 * empty or lacks the column. moveToFirst, close and getCount treat a null or closed cursor as
 * having nothing to do. dump walks every row to build a fixed-width text table for diagnostics,
 * then puts the cursor back on the row it started at.
 */
package com.valvotia.android.internal.common.database;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class CursorUtils {
    /**
     * Upper bound on any column's printed width in dump; longer names and values are cut to this
     * many characters.
     */
    public static final int DUMP_COLUMN_WIDTH_MAX = 50;

    /**
     * Returned by getColumnIndex for a null cursor, the same -1 that Cursor.getColumnIndex gives
     * for an unknown column, so callers test one value.
     */
    public static final int NO_INDEX = -1;

    private CursorUtils() {
    }

    /**
     * Looks up the index of a column in the given Cursor.
     *
     * @param cursor The cursor you are accessing.
     * @return The column index, or NO_INDEX if the cursor is null.
     */

    public static int getColumnIndex(@Nullable Cursor cursor, @NonNull String columnName) {
        return null != cursor ? cursor.getColumnIndex(columnName) : NO_INDEX;
    }

    public static boolean moveToFirst(@Nullable Cursor cursor) {
        // Short-circuit order keeps isClosed and moveToFirst from running on null, and false comes
        // back for a null, closed or empty cursor alike.
        return cursor != null && !cursor.isClosed() && cursor.moveToFirst();
    }

    public static void close(@Nullable Cursor cursor) {
        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static int getCount(@Nullable Cursor cursor) {
        int ret;
        // A null or closed cursor reports 0 rather than throwing, so callers can treat it as
        // empty.
        ret = (cursor == null || cursor.isClosed()) ? 0 : cursor.getCount();
        return ret;
    }

    /**
     * Reads the current row without moving the cursor; only a non-empty check is made, so the
     * caller must already have placed it on a row. Example: if the column is absent,
     * getColumnIndex gives -1, the index test fails and defaultValue is returned.
     */
    public static int getInt(@Nullable Cursor cursor, @NonNull String columnName, int defaultValue) {
        int ret = defaultValue;

        if (null != cursor && 0 < cursor.getCount()) {
            int index = cursor.getColumnIndex(columnName);
            if (0 <= index) {
                ret = cursor.getInt(index);
            }
        }

        return ret;
    }

    public static long getLong(@Nullable Cursor cursor, @NonNull String columnName, long defaultValue) {
        long ret = defaultValue;

        if (null != cursor && 0 < cursor.getCount()) {
            int index = cursor.getColumnIndex(columnName);
            if (0 <= index) {
                ret = cursor.getLong(index);
            }
        }

        return ret;
    }

    public static float getFloat(@Nullable Cursor cursor, @NonNull String columnName, float defaultValue) {
        float ret = defaultValue;

        if (null != cursor && 0 < cursor.getCount()) {
            int index = cursor.getColumnIndex(columnName);
            if (0 <= index) {
                ret = cursor.getFloat(index);
            }
        }

        return ret;
    }

    public static boolean getBoolean(@Nullable Cursor cursor, @NonNull String columnName, boolean defaultValue) {
        boolean ret = defaultValue;

        if (null != cursor && 0 < cursor.getCount()) {
            int index = cursor.getColumnIndex(columnName);
            if (0 <= index) {
                // Any non-zero stored integer reads as true; only 0 reads as false.
                ret = 0 != cursor.getInt(index);
            }
        }

        return ret;
    }

    @Nullable
    public static String getString(@Nullable Cursor cursor, @NonNull String columnName, @Nullable String defaultValue) {
        String ret = defaultValue;

        if (null != cursor && 0 < cursor.getCount()) {
            int index = cursor.getColumnIndex(columnName);
            if (0 <= index) {
                // The column's own value is returned even when it is null, so a non-null
                // defaultValue does not guarantee a non-null result.
                ret = cursor.getString(index);
            }
        }

        return ret;
    }

    /*
        A handy diagnostic tool to aid visualisation of the contents of the Cursor
    */
    @NonNull
    public static String dump(Cursor cursor) {
        // Saved so the cursor is returned to the caller's row after the two full passes over all
        // rows below.
        final int POSITION = cursor.getPosition();

        int columns = cursor.getColumnCount();

        int[] widths = new int[columns];
        String[] columnNames = cursor.getColumnNames();

        // Widths start at each name's length, capped at DUMP_COLUMN_WIDTH_MAX; the following pass
        // over every row can only widen them, never past the cap.
        for (int i=0; i<columns; i++) {
            int width = columnNames[i].length();
            widths[i] = (width < DUMP_COLUMN_WIDTH_MAX) ? width : DUMP_COLUMN_WIDTH_MAX;
        }              

        String value;
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            for (int i=0; i<columns; i++) {
                value = cursor.getString(i);
                // A null value counts as zero width here.
                int width = ((null != value ? value.length() : 0));
                if (widths[i] < width) {
                    widths[i] = (width < DUMP_COLUMN_WIDTH_MAX) ? width : DUMP_COLUMN_WIDTH_MAX;
                }
            }
        }              

        StringBuilder s = new StringBuilder();
        s.append(">>>>> Dump Cursor\n");

        String[] formats = new String[columns];

        for (int i=0; i<columns; i++) {
            // Left-justifies to the column width and adds one separating space; for example, width
            // 5 gives the format "%-5s ".
            formats[i] = "%-" + widths[i] + "s ";
            s.append(String.format(formats[i], truncateToWidth(columnNames[i], widths[i])));
        }   
        s.append('\n');

        for (int i=0; i<columns; i++) {
            // The dash run is cut to the column's width so the underline matches the header above
            // it.
            s.append(String.format(formats[i], "----------------------------------------------------------------------------------------------------".subSequence(0, widths[i])));
        }          
        s.append('\n');

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            for (int i=0; i<columns; i++) {
                s.append(String.format(formats[i], truncateToWidth(cursor.getString(i), widths[i])));
            }               
            s.append('\n');
        }
        s.append("<<<<< \n");

        cursor.moveToPosition(POSITION);

        return s.toString();
    }

    @Nullable
    private static String truncateToWidth(String value, int width) {
        String ret;

        if (null == value) {
            ret = null;
        } else if (value.length() > width) {
            ret = value.substring(0, width);
        } else {
            ret = value;
        }

        return ret;
    }
}
