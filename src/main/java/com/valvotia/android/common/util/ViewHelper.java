package com.valvotia.android.common.util;

import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.valvotia.android.common.widget.BlurringView;

/**
 * Utilities classes for handling all of {@link View} object.
 */
public class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Lock the max width of the grid item of the {@link android.support.v7.widget.RecyclerView}
     * @param view view to apply maxWidth
     * @param gridLayoutManager layout manager whose span count is adjusted
     * @param minSpanCount minimum spanCount
     * @param maxGridItemWidth maximum width of a grid item
     */
    @UiThread
    public static void ensureGridItemMaxWidth(@NonNull final View view,
                                              @NonNull final GridLayoutManager gridLayoutManager,
                                              @IntRange(from = 1) final int minSpanCount,
                                              @IntRange(from = 0) final int maxGridItemWidth) {
        // The listener is never removed and runs on every global layout of this view, so each call
        // adds another one.
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                int lastWidth = -1;

                @Override
                public void onGlobalLayout() {
                    // Usable width without horizontal padding. It is 0 before the first layout, so
                    // nothing changes until the view is measured.
                    int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                    if (width != lastWidth && width > 0) {
                        int spanCount = 1;
                        // Finds the smallest span count whose column width is at most
                        // maxGridItemWidth, using integer division. E.g. width 1000 and max 300:
                        // 1000/3 = 333 is too wide and 1000/4 = 250 fits, so 4 spans. A max of 0
                        // gives width + 1 spans.
                        while (width / spanCount > maxGridItemWidth) {
                            spanCount++;
                        }
                        // The minimum wins over the width rule, so items can end up narrower than
                        // needed.
                        if (spanCount < minSpanCount) {
                            spanCount = minSpanCount;
                        }
                        gridLayoutManager.setSpanCount(spanCount);
                    }
                }
            });
        }
    }

    /**
     * Lock the max width of the grid item of the {@link android.support.v7.widget.RecyclerView}
     * @param view view to apply maxWidth
     * @param staggeredGridLayoutManager layout manager whose span count is adjusted
     * @param minSpanCount minimum spanCount
     * @param maxGridItemSize maximum size of a grid item across the spans
     */
    @UiThread
    public static void ensureGridItemMaxWidth(@NonNull final View view,
                                              @NonNull final StaggeredGridLayoutManager staggeredGridLayoutManager,
                                              @IntRange(from = 1) final int minSpanCount,
                                              @IntRange(from = 0) final int maxGridItemSize) {
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                int lastSize = -1;

                @Override
                public void onGlobalLayout() {
                    int size;
                    // Spans divide the cross axis: columns across the width in a vertical layout,
                    // rows across the height in a horizontal one.
                    if (staggeredGridLayoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                        size = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                    } else {
                        size = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
                    }
                    if (size != lastSize && size > 0) {
                        int spanCount = 1;
                        // Same calculation as the GridLayoutManager variant, e.g. height 900 and
                        // max 400 gives 3 spans of 300.
                        while (size / spanCount > maxGridItemSize) {
                            spanCount++;
                        }
                        if (spanCount < minSpanCount) {
                            spanCount = minSpanCount;
                        }
                        staggeredGridLayoutManager.setSpanCount(spanCount);
                    }
                }
            });
        }
    }

    /**
     * onMove() fires at each step while dragging. onDrop() fires once on release with the start
     * position and the last target.
     */
    public interface DragSortCallback {
        /**
         * Gets called when the data should be dropped
         * @param from original position of the dropped item
         * @param to destination position of the dropped item
         * To immediately update your UI when an item is dragged into a new position and not just
         * at the time the new position occurs, use {@link #onMove(int, int)}.
         */
        void onDrop(int from, int to);

        /**
         * Callback to move items in the list.
         * This method is executed while items are dragged into other positions while they are being
         * dragged.
         * @param from original position
         * @param to new position
         *
         */
        void onMove(int from, int to);
    }

    public @interface DragFlags {
        /**
         * ItemTouchHelper direction bits used as drag directions: LIST moves only up and down,
         * GRID moves in all four directions.
         */
        int LIST = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
        int GRID = ItemTouchHelper.DOWN | ItemTouchHelper.UP
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    }

    /**
     * Apply callbacks when drag and drop is performed for
     * the {@link android.support.v7.widget.RecyclerView}.
     * @param recyclerView The RecyclerView to which ItemTouchHelper will be attached to.
     * @param callback The callback used to define what will happen if drag sort performed.
     * @param dragFlags Drag directions. Use "DragFlags.LIST" or "DragFlags.GRID"
     */
    public static void applyDragSort(@NonNull RecyclerView recyclerView,
                                     @NonNull final DragSortCallback callback,
                                     @DragFlags int dragFlags) {
        // Swipe directions are 0, so only dragging is enabled.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(dragFlags, 0) {
            private int selectedPosition = -1;
            private int targetPosition = -1;

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // A null holder arrives when the drag ends and leaves the start position in place
                // for clearView().
                if (viewHolder != null) {
                    selectedPosition = viewHolder.getAdapterPosition();
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                // Only the latest target is kept, so onDrop() gets where the item ended up.
                targetPosition = target.getAdapterPosition();
                if (from != RecyclerView.NO_POSITION && targetPosition != RecyclerView.NO_POSITION) {
                    callback.onMove(from, targetPosition);
                }
                // Every move is accepted, including ones not passed to the callback because a
                // position was NO_POSITION.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // swiping is not supported
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // If the item is picked up and released without passing over another item,
                // targetPosition stays -1 and no onDrop() is sent.
                if (selectedPosition != RecyclerView.NO_POSITION
                        && targetPosition != RecyclerView.NO_POSITION) {
                    callback.onDrop(selectedPosition, targetPosition);
                }
                selectedPosition = targetPosition = RecyclerView.NO_POSITION;
            }
        });
        // attach RecyclerView to ItemTouchHelper
        touchHelper.attachToRecyclerView(recyclerView);
    }

    // configure blur views on layout.
    @UiThread
    public static void setBlurredView(@NonNull final BlurringView blur, @NonNull final View view) {
        final ViewTreeObserver generalObserver = view.getViewTreeObserver();
        if (generalObserver != null) {
            generalObserver.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The blur needs a laid-out source, so this waits for a non-zero size
                            // and then removes itself, so setup runs once. isAlive() avoids
                            // calling a dead observer, which throws.
                            if (generalObserver.isAlive()
                                    && view.getWidth() > 0 && view.getHeight() > 0) {
                                blur.setBlurredView(view);
                                generalObserver.removeGlobalOnLayoutListener(this);
                            }
                        }
                    });
        }
    }

    /**
     * Get height of status bar
     */
    public static int getStatusBarHeight(@NonNull Resources resources) {
        int result = 0;
        // The dimen is looked up by name at runtime. An id of 0 means it was not found, and the
        // height stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Adds the status bar height to the top padding of the view on API levels above Lollipop.
     */
    public static void fixAndroidIssues180492(@NonNull Resources resources, @Nullable View view) {
        // SDK_INT > LOLLIPOP means API 22 and above; API 21 is left unchanged. The height is added
        // to the current padding, so each call adds it again.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && view != null) {
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + getStatusBarHeight(resources),
                    view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    /**
     * Requests the window insets to be applied to the view again.
     */
    public static void fixAndroidIssues180492_1(@Nullable final ViewGroup scrollable) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && scrollable != null) {
            ViewCompat.requestApplyInsets(scrollable);
        }
    }

    /**
     * Dispatches unconsumed window insets to every child and consumes them if any child did.
     */
    public static void fixAndroidIssues180492_2(@Nullable final ViewGroup scrollable) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && scrollable != null) {
            ViewCompat.setOnApplyWindowInsetsListener(scrollable,
                    new OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                            // The view handles the insets itself first, and only what it leaves
                            // unconsumed goes to the children.
                            insets = ViewCompat.onApplyWindowInsets(v, insets);
                            if (!insets.isConsumed()) {
                                boolean consumed = false;
                                // Every child gets the same insets object, and the loop does not
                                // stop once one child consumes them.
                                for (int i = 0, count = scrollable.getChildCount(); i < count; i++) {
                                    WindowInsetsCompat childInsets =
                                            ViewCompat.dispatchApplyWindowInsets(scrollable.getChildAt(i), insets);
                                    if (childInsets.isConsumed()) {
                                        consumed = true;
                                    }
                                }
                                if (consumed) {
                                    return insets.consumeSystemWindowInsets();
                                }
                            }
                            return insets;
                        }
                    });
        }
    }
}
