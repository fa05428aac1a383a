/*
 * Base for custom views whose size comes from subclass hooks, with onMeasure resolving width and
 * height independently from their measure specs. An exact spec uses the given size, an unbounded
 * spec uses the subclass's maximum, and an at-most spec uses the minimum, which defaults to the
 * view's suggested minimum. Padding helpers and a unit converter support subclasses computing
 * those sizes.
 */
package com.valvotia.android.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

abstract class BaseView extends View {
    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveWidth(widthMeasureSpec);
        int height = resolveHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    private int resolveWidth(int widthMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The AT_MOST size is not consulted, so the minimum is returned unchanged whatever limit
        // the parent gives.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                return measureMinimumWidth();
            case MeasureSpec.UNSPECIFIED:
                return measureMaximumWidth();
            case MeasureSpec.EXACTLY:
            default:
                return widthSize;
        }
    }

    /**
     * Size to report when the parent places no constraint on width.
     */
    protected abstract int measureMaximumWidth();

    protected int measureMinimumWidth() {
        return getSuggestedMinimumWidth();
    }

    private int resolveHeight(int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                return measureMinimumHeight();
            case MeasureSpec.UNSPECIFIED:
                return measureMaximumHeight();
            case MeasureSpec.EXACTLY:
            default:
                return heightSize;
        }
    }

    protected abstract int measureMaximumHeight();

    protected int measureMinimumHeight() {
        return getSuggestedMinimumHeight();
    }

    /**
     * Left plus right padding, so 8 and 12 give 20.
     */
    protected int getHorizontalPadding() {
        return getPaddingLeft() + getPaddingRight();
    }

    protected int getVerticalPadding() {
        return getPaddingTop() + getPaddingBottom();
    }

    /**
     * Converts a value in the given TypedValue unit to pixels using the display metrics, so 8 in
     * COMPLEX_UNIT_DIP at density 2.0 gives 16.0.
     */
    static float toPixels(Resources res, int fromUnit, float fromValue) {
        return TypedValue.applyDimension(fromUnit, fromValue, res.getDisplayMetrics());
    }
}
