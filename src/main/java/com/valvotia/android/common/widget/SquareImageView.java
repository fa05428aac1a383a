/*
 * Image view that sizes one side from normal measuring and derives the other side from a ratio,
 * unless that other side is given an exact size. The stretch mode, read from XML attributes or set
 * later, chooses which side drives; each setter requests a new layout only when its value changes.
 * Optional listeners are told when a drawable is set and after each draw, receiving the drawable
 * in both cases.
 */
package com.valvotia.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.valvotia.android.common.R;

public class SquareImageView extends AppCompatImageView {

    /**
     * Width is measured normally and height follows as width times ratio.
     */
    public static final int STRETCH_HORIZONTAL = 0;
    /**
     * Height is measured normally and width follows as height times ratio.
     */
    public static final int STRETCH_VERTICAL = 1;

    /**
     * Height per width in horizontal mode, width per height in vertical mode.
     */
    private float ratio = 1.f;
    private int stretchMode;
    @Nullable
    private OnSetImageDrawableListener imageDrawableListener;
    @Nullable
    private OnDrawListener drawListener;

    public SquareImageView(Context context) {
        super(context);
        init(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Defaults used when no attributes can be read.
        float ratio = 1.f;
        int stretchMode = STRETCH_HORIZONTAL;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
        if (a != null) {
            ratio = a.getFloat(R.styleable.SquareImageView_ratio, 1.f);
            stretchMode = a.getInt(R.styleable.SquareImageView_stretch, 0);
            a.recycle();
        }

        // The setters compare against the field defaults of 1 and horizontal mode, so default
        // values trigger no extra layout request.
        setRatio(ratio);
        setStretchMode(stretchMode);
    }

    public void setRatio(float ratio) {
        // Plain float comparison; only a changed value requests layout.
        if (ratio != this.ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    public void setStretchMode(int stretchMode) {
        // Values other than the two constants are stored too; onMeasure then keeps the base
        // measurements.
        if (this.stretchMode != stretchMode) {
            this.stretchMode = stretchMode;
            requestLayout();
        }
    }

    public float getRatio() {
        return ratio;
    }

    public int getStretchMode() {
        return stretchMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measurement supplies the driving side; only the derived side is replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width;
        int height;
        if (stretchMode == STRETCH_HORIZONTAL) {
            width = getMeasuredWidth();
            // An exact height from the parent wins over the ratio.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                height = getMeasuredHeight();
            } else {
                // Example: width 300 and ratio 1.5 give height 450; the cast truncates fractions.
                height = (int) (width * ratio);
            }
        } else if (stretchMode == STRETCH_VERTICAL) {
            // Mirror of the horizontal case, with width derived from height.
            height = getMeasuredHeight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                width = getMeasuredWidth();
            } else {
                width = (int) (height * ratio);
            }
        } else {
            // Unknown stretch modes keep the base measurements unchanged.
            width = getMeasuredWidth();
            height = getMeasuredHeight();
        }

        setMeasuredDimension(width, height);
    }

    public void setOnSetImageDrawableListener(@Nullable OnSetImageDrawableListener l) {
        imageDrawableListener = l;
    }

    public void setOnDrawListener(@Nullable OnDrawListener l) {
        drawListener = l;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The listener runs after the base class has stored the drawable, and is also called with
        // null.
        super.setImageDrawable(drawable);

        if (imageDrawableListener != null) {
            imageDrawableListener.onSetImageDrawable(drawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The listener runs after the image is drawn and gets the current drawable, which may be
        // null.
        super.onDraw(canvas);

        if (drawListener != null) {
            drawListener.onDraw(getDrawable());
        }
    }

    public interface OnSetImageDrawableListener {
        void onSetImageDrawable(@Nullable Drawable drawable);
    }

    public interface OnDrawListener {
        void onDraw(@Nullable Drawable drawable);
    }
}
