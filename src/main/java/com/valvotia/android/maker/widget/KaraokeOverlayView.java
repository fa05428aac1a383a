/*
 * Draws a 1dp red vertical line across the view's full height at the x coordinate last given to
 * setXAxis, redrawing whenever it changes; before any call, x is 0.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class KaraokeOverlayView extends View {

    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int xAxis;

    public KaraokeOverlayView(Context context) {
        this(context, null);
    }

    public KaraokeOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaraokeOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokePaint.setStyle(Paint.Style.STROKE);
        // One dip is passed with TypedValue.COMPLEX_UNIT_DIP, so the line width scales with screen
        // density.
        strokePaint.setStrokeWidth(WrapContentView.applyDimension(getResources(), TypedValue.COMPLEX_UNIT_DIP, 1f));
        strokePaint.setColor(Color.argb(255, 255, 0, 0));
    }

    /**
     * The value is in this view's own pixel coordinates and is not clamped. invalidate schedules
     * onDraw, so the line moves on the next frame.
     */
    public void setXAxis(int xAxis) {
        this.xAxis = xAxis;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();

        canvas.drawLine(xAxis, 0, xAxis, height, strokePaint);
    }
}
