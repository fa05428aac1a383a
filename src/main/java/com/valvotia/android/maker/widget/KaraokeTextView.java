/*
 * Paints a karaoke-style wipe over the text cells that TimedTextView lays out. Everything left of
 * a horizontal point is redrawn in fill colors. Optionally, the cell under the point gets its own
 * background and its text is split between the transient and fill colors. setPoint clamps the
 * point to the view and maps it to a cell index with a binary search on each cell's left and right
 * bounds; every listener hears of each point set. New text and size changes reset the point to the
 * origin, and measuring looks the index up again.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.valvotia.android.maker.R;
import com.valvotia.internal.common.util.Conditions;
import com.valvotia.internal.data.TimedText;

import java.util.ArrayList;

public class KaraokeTextView extends TimedTextView {

    private final Paint fillTextPaint;
    private final Paint fillCellPaint;
    private final Paint transientTextPaint;
    private final Paint transientCellPaint;
    /**
     * When true and the point lies on a cell, onDraw uses the transient drawing; otherwise it
     * fills every cell up to the point.
     */
    private boolean paintTransientCell;
    private boolean snapToCell;

    /**
     * Stays -1 until a point is first set; after that, setPoint keeps x within 0 to getWidth() and
     * y within 0 to getHeight().
     */
    private int currentX = -1;
    private int currentY = -1;
    /**
     * Holds the search result for currentX: a cell index when x is inside a cell, otherwise a
     * negative insertion point as described at binarySearchCell, so any negative value means no
     * cell.
     */
    private int currentIndex = -1;

    private boolean savePointState = false;
    /**
     * Created on the first addOnPointSetListener call; null means no listener was ever added.
     */
    private ArrayList<OnPointSetListener> pointSetListeners;

    public interface OnPointSetListener {
        /**
         * index is the raw search result and may be a negative insertion point; cell is null
         * whenever index is negative.
         */
        void onPointSet(int x, int y, int index, Cell cell);
    }

    public KaraokeTextView(Context context) {
        this(context, null);
    }

    public KaraokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaraokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int defFillTextColor = Color.WHITE;
        int defFillCellColor = Color.argb(0, 0, 0, 0);
        boolean paintTransientCell = false;
        int defTransientTextColor = Color.WHITE;
        int defTransientCellColor = Color.argb(0, 0, 0, 0);
        boolean snapToCell = false;

        // Attributes missing from the XML fall back to white text and fully transparent cell
        // backgrounds.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KaraokeTextView, defStyleAttr, 0);
        if (Conditions.nonNull(a)) {
            defFillTextColor = a.getColor(R.styleable.KaraokeTextView_fillTextColor, Color.WHITE);
            defFillCellColor = a.getColor(R.styleable.KaraokeTextView_fillCellColor, Color.argb(0, 0, 0, 0));
            paintTransientCell = a.getBoolean(R.styleable.KaraokeTextView_paintTransientCell, false);
            defTransientTextColor = a.getColor(R.styleable.KaraokeTextView_transientTextColor, Color.WHITE);
            defTransientCellColor = a.getColor(R.styleable.KaraokeTextView_transientCellColor, Color.argb(0, 0, 0, 0));
            snapToCell = a.getBoolean(R.styleable.KaraokeTextView_snapToCell, false);

            // The TypedArray is recycled once every value has been read and must not be touched
            // afterwards.
            a.recycle();
        }

        fillTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centered alignment matches the draw calls, which pass each cell's centerX as the text x.
        fillTextPaint.setTypeface(Typeface.MONOSPACE);
        fillTextPaint.setTextAlign(Paint.Align.CENTER);
        fillTextPaint.setColor(defFillTextColor);

        fillCellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillCellPaint.setStyle(Paint.Style.FILL);
        fillCellPaint.setColor(defFillCellColor);

        transientTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transientTextPaint.setTypeface(Typeface.MONOSPACE);
        transientTextPaint.setTextAlign(Paint.Align.CENTER);
        transientTextPaint.setColor(defTransientTextColor);

        transientCellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transientCellPaint.setStyle(Paint.Style.FILL);
        transientCellPaint.setColor(defTransientCellColor);

        this.paintTransientCell = paintTransientCell;
        this.snapToCell = snapToCell;
    }

    /**
     * Binary search the cell containing x bounds.
     * <p/>
     * If no such cell in list, return the negative position indicating insertion
     * point like this:
     * |   C0   |   C1   |   C2   |   C3   |
     * ^        ^        ^        ^        ^
     * -1       -2       -3       -4       -5
     *
     * @param list the collection of cell to search
     * @return the positive position of cell found, otherwise return the negative
     * position of insert point.
     */
    private static int binarySearchCell(ArrayList<TimedTextView.Cell> list, int size, int x) {
        // An empty list returns -1, the insertion point before the first cell.
        int expected = -1;
        if (list.isEmpty())
            return expected;
        // Worked example with C0 spanning 0 to 10, C1 spanning 20 to 30 and x = 15: probe i = 0
        // finds x right of C0, so l = 1; probe i = 1 finds x left of C1, so r = 0 and the loop
        // ends, returning -(1 + 1) = -2, the gap between C0 and C1. Results hold only when cells
        // are ordered left to right without overlap.
        int n = size - 1, i = size, l = 0, r = n;
        int result = -1;
        while (l <= r) {
            i = (l + r) >>> 1;
            TimedTextView.Cell cell = list.get(i);
            // Negating the comparison makes result positive when x is right of the cell, so the
            // right half is searched, and negative when x is left of it. An x equal to either
            // bound counts as inside.
            result = -compareWithBounds(cell.bounds.left, cell.bounds.right, x);
            if (result > 0) {
                l = i + 1;
            } else if (result == 0) {
                return i;
            } else {
                r = i - 1;
            }
        }
        // i is the last cell probed. If x lay left of it, the insertion point is before i, giving
        // -(i + 1); if x lay right of it, the point is after i, giving -(i + 2).
        return -(i + (result < 0 ? 1 : 2));
    }

    private static int compareWithBounds(float left, float right, int value) {
        // Returns 1 for a value left of the bounds, -1 for one right of them, and 0 for one inside
        // them, both ends included.
        return (value < left) ? 1 : ((right < value) ? -1 : 0);
    }

    public int getFillTextColor() {
        return fillTextPaint.getColor();
    }

    public void setFillTextColor(int color) {
        // Each color setter redraws only when the color actually changes.
        if (fillTextPaint.getColor() != color) {
            fillTextPaint.setColor(color);
            invalidate();
        }
    }

    public int getFillCellBackgroundColor() {
        return fillCellPaint.getColor();
    }

    public void setFillCellBackgroundColor(int color) {
        if (fillCellPaint.getColor() != color) {
            fillCellPaint.setColor(color);
            invalidate();
        }
    }

    public int getTransientTextColor() {
        return transientTextPaint.getColor();
    }

    public void setTransientTextColor(int color) {
        if (transientTextPaint.getColor() != color) {
            transientTextPaint.setColor(color);
            invalidate();
        }
    }

    public int getTransientCellBackgroundColor() {
        return transientCellPaint.getColor();
    }

    public void setTransientCellBackgroundColor(int color) {
        if (transientCellPaint.getColor() != color) {
            transientCellPaint.setColor(color);
            invalidate();
        }
    }

    public void enablePaintTransientCell(boolean paint) {
        // Does not invalidate, so the change shows on the next redraw.
        this.paintTransientCell = paint;
    }

    public boolean isEnablePaintTransientCell() {
        return paintTransientCell;
    }

    public void enableSnapToCell(boolean snap) {
        this.snapToCell = snap;
    }

    public boolean isEnableSnapToCell() {
        return snapToCell;
    }

    public void addOnPointSetListener(OnPointSetListener listener) {
        if (pointSetListeners == null) {
            pointSetListeners = new ArrayList<>();
        }
        pointSetListeners.add(listener);
    }

    public void removeOnPointSetListener(OnPointSetListener listener) {
        if (pointSetListeners != null) {
            pointSetListeners.remove(listener);
        }
    }

    private void notifyPointSet(int x, int y, int index, Cell cell) {
        if (pointSetListeners != null) {
            // Listeners are called synchronously, in the order they were added.
            for (OnPointSetListener listener : pointSetListeners) {
                listener.onPointSet(x, y, index, cell);
            }
        }
    }

    public int getCurrentX() {
        return currentX;
    }

    public int getCurrentY() {
        return currentY;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Cell getCurrentCell() {
        // Any negative index, insertion points included, yields null; otherwise the stored cell is
        // passed through Cell.from.
        return currentIndex >= 0 ? Cell.from(mCellList.get(currentIndex)) : null;
    }

    public int getCellCount() {
        return mCellList.size();
    }

    private void populateCells() {
        // Resets the point to the view's top-left corner, which also recomputes currentIndex,
        // notifies listeners and invalidates.
        setPoint(0, 0, false);
    }

    public void setPoint(int x, int y) {
        setPoint(x, y, false);
    }

    public void setPoint(int x, int y, boolean absolute) {
        // In absolute mode the coordinates are taken as relative to the parent and shifted by this
        // view's left and top edges; for example, x = 150 with getLeft() = 100 becomes 50.
        if (absolute) {
            x -= getLeft();
            y -= getTop();
        }

        updatePoint(x, y);

        // The lookup uses the clamped currentX rather than the raw argument, and cells are located
        // by x alone.
        int index = findCellAt(currentX, currentY);
        Cell cell = (index < 0) ? null : mCellList.get(index);
        currentIndex = index;
        // Listeners are notified and the view is redrawn on every call, including when the clamped
        // point equals the previous one.
        notifyPointSet(currentX, currentY, index, cell);

        invalidate();
    }

    private boolean updatePoint(int x, int y) {
        boolean updated = false;
        // Clamping example with a width of 300: x = -5 becomes 0 and x = 450 becomes 300. y is
        // clamped the same way against the height.
        if (x < 0) {
            x = 0;
        } else if (x > getWidth()) {
            x = getWidth();
        }

        if (y < 0) {
            y = 0;
        } else if (y > getHeight()) {
            y = getHeight();
        }

        // Returns true if either coordinate changed.
        if (currentX != x) {
            currentX = x;
            updated = true;
        }

        if (currentY != y) {
            currentY = y;
            updated = true;
        }

        return updated;
    }

    private int findCellAt(int x, int y) {
        return binarySearchCell(mCellList, mCellList.size(), x);
    }

    @Override
    public void setTimedText(TimedText text) {
        // The point is reset before the superclass takes the new text, so this lookup runs on the
        // cells that existed before. onMeasure looks the index up again when the view is next
        // measured.
        populateCells();
        super.setTimedText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cells are rebuilt while measuring, so the point's index is looked up again in them.
        currentIndex = findCellAt(currentX, currentY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // An old size of 0 by 0 marks the first sizing and leaves the point alone; any later
        // resize moves it back to the origin.
        if (oldw != 0 || oldh != 0) {
            populateCells();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The text size is copied from mTextPaint on every draw, so the overdrawn text matches the
        // base text.
        fillTextPaint.setTextSize(mTextPaint.getTextSize());
        if (shouldPaintTransientCell()) {
            drawTransientCell(canvas);
        } else {
            drawFilledCells(canvas);
        }
    }

    private boolean shouldPaintTransientCell() {
        // The upper bound check also guards the mCellList.get call in drawTransientCell.
        return paintTransientCell && currentIndex >= 0 && currentIndex < mCellList.size();
    }

    private void drawFilledCells(Canvas canvas) {
        // The clip limits all fill drawing to the area left of currentX.
        int saveCount = canvas.save();
        canvas.clipRect(0, 0, currentX, getHeight());
        // Widths are summed so the loop stops once the running total reaches currentX; for
        // example, widths 30, 30, 30 with currentX 45 draw the first two cells and stop.
        int totalWidth = 0;
        for (Cell cell : mCellList) {
            canvas.drawRect(cell.bounds, fillCellPaint);
            canvas.drawText(cell.string, cell.centerX, cell.baseline, fillTextPaint);

            totalWidth += cell.width;
            if (totalWidth >= currentX) {
                break;
            }
        }
        canvas.restoreToCount(saveCount);
    }

    private void drawTransientCell(Canvas canvas) {
        Cell curr = mCellList.get(currentIndex);

        // draw previous cells
        int saveCount = canvas.save();
        // Clipping at the current cell's right edge keeps all fill drawing in this pass from
        // reaching cells after it.
        canvas.clipRect(0, 0, curr.bounds.right, getHeight());
        for (int i = 0; i < currentIndex; i++) {
            Cell cell = mCellList.get(i);
            canvas.drawRect(cell.bounds, fillCellPaint);
            canvas.drawText(cell.string, cell.centerX, cell.baseline, fillTextPaint);
        }

        // draw current cell with background
        canvas.drawRect(curr.bounds, transientCellPaint);

        // draw fill transient text
        transientTextPaint.setTextSize(mTextPaint.getTextSize());
        canvas.drawText(curr.string, curr.centerX, curr.baseline, transientTextPaint);

        // draw fill text cover transient text
        canvas.clipRect(curr.bounds.left, 0, currentX, getHeight());
        // clipRect intersects with the earlier clip, so only the part of the current cell between
        // its left edge and currentX is overdrawn in the fill color. For example, a cell from 40
        // to 60 with currentX 50 shows its left half in the fill color and its right half in the
        // transient color.
        canvas.drawText(curr.string, curr.centerX, curr.baseline, fillTextPaint);
        // Restoring to saveCount removes both clips at once.
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parent;
        // With savePointState false, only the parent's state is returned; otherwise it is wrapped
        // in a SavedState carrying currentX and currentY.
        if (!savePointState) {
            parent = super.onSaveInstanceState();
        } else {
            parent = super.onSaveInstanceState();
            SavedState state = new SavedState(parent);
            state.savedX = currentX;
            state.savedY = currentY;
            parent = state;
        }
        return parent;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!savePointState) {
            super.onRestoreInstanceState(state);
        }

        // States that are not this class's SavedState are passed on as they are; a SavedState is
        // unwrapped so the parent receives its own state.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
    }

    /**
     * Carries the point through a save; its two ints follow the parent's state in the Parcel.
     */
    public static class SavedState extends View.BaseSavedState {
        int savedX;
        int savedY;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
            // Reads must follow the same order as writeToParcel: x, then y.
            savedX = source.readInt();
            savedY = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedX);
            dest.writeInt(savedY);
        }

        /**
         * Android's Parcelable machinery looks up this CREATOR field to rebuild the state from a
         * Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
