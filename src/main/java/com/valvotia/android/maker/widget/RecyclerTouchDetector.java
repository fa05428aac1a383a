/*
 * Turns raw touches on a RecyclerView into item single-tap, item double-tap and scroll callbacks.
 * The constructor registers it as an item touch listener, and each intercepted event is fed to a
 * GestureDetectorCompat whose callbacks come back to this same object. Item taps are resolved to
 * the child view under the finger, its view holder and its adapter position. Touches are passed on
 * to the list, so its own scrolling and child clicks keep working.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchDetector
        <VH extends RecyclerView.ViewHolder>
        implements RecyclerView.OnItemTouchListener,
        GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener {

    @NonNull private final RecyclerView recyclerView;
    @NonNull private final GestureDetectorCompat gestureDetector;

    /**
     * Listeners are optional and can be replaced or cleared at any time; a missing listener makes
     * the matching gesture a no-op.
     */
    @Nullable private OnScroll scrollListener;
    @Nullable private OnItemSingleTap<VH> singleTapListener;
    @Nullable private OnItemDoubleTap<VH> doubleTapListener;

    public RecyclerTouchDetector(@NonNull Context context, @NonNull RecyclerView list) {
        this.recyclerView = list;
        // Registration happens here, so creating a detector is enough to start receiving the
        // list's touches.
        this.recyclerView.addOnItemTouchListener(this);

        this.gestureDetector = new GestureDetectorCompat(context, this);
        // Because a double-tap listener is set, the detector reports a single tap through
        // onSingleTapConfirmed only after the double-tap timeout passes without a second tap.
        this.gestureDetector.setOnDoubleTapListener(this);
    }

    public void setOnScroll(@Nullable OnScroll onScroll) {
        this.scrollListener = onScroll;
    }

    public void setOnItemSingTap(@Nullable OnItemSingleTap<VH> onItemSingTap) {
        this.singleTapListener = onItemSingTap;
    }

    public void setOnItemDoubleTap(@Nullable OnItemDoubleTap<VH> onItemDoubleTap) {
        this.doubleTapListener = onItemDoubleTap;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);

        // return false so the touch event is not intercepted
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (scrollListener != null) {
            scrollListener.onScroll(rv);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // no op
    }

    /**
     * Tapping empty space between or after items finds no child, and the method returns false.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (singleTapListener != null) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                // Unchecked cast, so VH must match the holder type the list's adapter creates.
                VH vh = (VH) recyclerView.getChildViewHolder(child);
                // Can be RecyclerView.NO_POSITION (-1) while the item is being removed or the
                // adapter has pending changes, and listeners receive that value as is.
                int position = recyclerView.getChildAdapterPosition(child);

                // omit event if it's consumed
                return singleTapListener.onItemSingleTap(vh, position);
            }
        }

        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (doubleTapListener != null) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                VH vh = (VH) recyclerView.getChildViewHolder(child);
                int position = recyclerView.getChildAdapterPosition(child);

                // omit event if it's consumed
                return doubleTapListener.onItemDoubleTap(vh, position);
            }
        }

        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false; // false means do not omit event
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // no op
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false; // false means do not omit event
    }

    /**
     * Called repeatedly during a drag. The result is the listener's answer, or false when no
     * listener is set.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return scrollListener != null && scrollListener.onScroll(recyclerView);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // no op
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false; // false means do not omit event
    }


    public interface OnScroll {
        boolean onScroll(@NonNull RecyclerView recyclerView);
    }

    public interface OnItemSingleTap<VH> {
        boolean onItemSingleTap(@NonNull VH item, int position);
    }

    public interface OnItemDoubleTap<VH> {
        boolean onItemDoubleTap(@NonNull VH item, int position);
    }
}
