/*
 * Base view that turns measure specs into a size through subclass hooks and can log its lifecycle
 * callbacks at verbose level. onMeasure logs both spec modes, then measureWidth and measureHeight
 * map each spec to a size. UNSPECIFIED asks for the subclass maximum, AT_MOST asks the minimum
 * hook, and EXACTLY takes the spec size as given. The other overrides only log, when setLogEnable
 * has turned logging on, and then defer to View.
 */
package com.valvotia.android.internal.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Locale;

public abstract class AbstractView extends View {

    private static final String TAG = "AbstractView";

    private boolean logEnabled;

    {
        logEnabled = false;
    }

    /**
     * Controls all verbose output of this class; it starts off, so callbacks log only after a
     * subclass turns it on.
     */
    protected void setLogEnable(boolean enable) {
        logEnabled = enable;
    }

    private void v(String valueAsString) {
        if (logEnabled)
            Log.v(TAG, valueAsString);
    }

    /**
     * Formats only when logging is on, so disabled logging never calls String.format.
     */
    private void v(String fmt, Object... params) {
        if (logEnabled) {
            String valueAsString = String.format(Locale.getDefault(), fmt, params);
            Log.v(TAG, valueAsString);
        }
    }

    /**
     * Writes one line naming the spec's mode; the size part of the spec is not logged.
     */
    private void vMeasureMode(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                v("measure mode: UNSPECIFIED");
                break;
            case MeasureSpec.AT_MOST:
                v("measure mode: AT_MOST");
                break;
            case MeasureSpec.EXACTLY:
                v("measure mode: EXACTLY");
                break;
        }
    }

    public AbstractView(Context context) {
        this(context, null);
    }

    public AbstractView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        v("Created");
    }

    /**
     * Size used when the parent sets no limit on width; it is returned unchanged as the measured
     * width.
     */
    abstract protected int onMeasureMaximumWidth();

    abstract protected int onMeasureMaximumHeight();

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        v("onRestoreInstanceState()");
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width, height;
        v("onMeasure(): width -> height");
        vMeasureMode(widthMeasureSpec);
        vMeasureMode(heightMeasureSpec);
        // Width is worked out before height, and both results go to setMeasuredDimension, which
        // View requires every onMeasure to call.
        width = measureWidth(widthMeasureSpec);
        height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        v("onSizeChanged(%d, %d, %d, %d)", w, h, oldw, oldh);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        v("onLayout(%s, %d, %d, %d, %d)", changed, left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        v("onDraw()");
        super.onDraw(canvas);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        v("onSaveInstanceState()");
        return super.onSaveInstanceState();
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // For example, an EXACTLY spec of 480 gives 480, while an AT_MOST spec gives the minimum
        // hook's value whatever its spec size is.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = onMeasureMaximumHeight();
                break;
            case MeasureSpec.AT_MOST:
                result = onMeasureMinimumHeight();
                break;
            default:
                // is "EXACTLY" mode
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * By default this is View's suggested minimum height, the larger of its minimum height and its
     * background's minimum; subclasses may override it to size AT_MOST specs.
     */
    protected int onMeasureMinimumHeight() {
        return getSuggestedMinimumHeight();
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Same mode mapping as measureHeight, using the width hooks.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = onMeasureMaximumWidth();
                break;
            case MeasureSpec.AT_MOST:
                result = onMeasureMinimumWidth();
                break;
            default:
                // is "EXACTLY" mode
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Width counterpart of onMeasureMinimumHeight, used only for AT_MOST width specs.
     */
    protected int onMeasureMinimumWidth() {
        return getSuggestedMinimumWidth();
    }
}
