/*
 * Draws a blurred, tinted copy of whatever part of another view lies under this view's own bounds.
 * On each draw, prepare() rebuilds the cached bitmaps, the mapping canvas and the RenderScript
 * allocations only when needed, the target view paints itself into a downscaled bitmap, blur()
 * runs a RenderScript intrinsic blur into a second bitmap, and onDraw scales that result back up
 * and covers it with the overlay colour. The cache is rebuilt after setDownsampleFactor or
 * setInvalidate, after a reattach, or when the target's size changes. The RenderScript context is
 * destroyed on detach and recreated on the next attach.
 */
package com.valvotia.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;

import com.valvotia.android.common.R;

import timber.log.Timber;

public class BlurringView extends View {

    /**
     * Target whose drawing is blurred; while null, onDraw adds nothing beyond the base View
     * drawing.
     */
    @Nullable
    private View blurredView;
    /**
     * Receives the downscaled drawing of the target; its size is the target size divided by
     * downsampleFactor.
     */
    private Bitmap scaledBitmap;
    /**
     * Same size as scaledBitmap; receives the blur output that onDraw stretches back up.
     */
    private Bitmap blurredBitmap;
    private RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;
    /**
     * Allocations built in prepare() from scaledBitmap's type and the current RenderScript
     * context; blur() copies through them.
     */
    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private int overlayColor;
    private int downsampleFactor;
    private int blurRadius;
    /**
     * Target size at the last rebuild; a change in either value forces prepare() to rebuild.
     */
    private int lastWidth;
    private int lastHeight;
    private Canvas scaledCanvas;
    /**
     * Set when the downsample factor changes, on setInvalidate or on reattach, so the next
     * prepare() rebuilds even at an unchanged size.
     */
    private boolean dirty;
    private Paint paint = new Paint();

    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // White at alpha 170 out of 255, so roughly two thirds opaque over the blur.
        int defaultOverlayColor = Color.argb(170, 255, 255, 255);
        // Layout previews stop here, before RenderScript and the attributes, so the fields keep
        // their Java defaults.
        if (isInEditMode()) return;

        // Must run before setBlurRadius, which calls into blurScript.
        initRenderScript(context);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PxBlurringView);
        // Defaults are a radius of 15 and a downsample factor of 8.
        setBlurRadius(ta.getInt(R.styleable.PxBlurringView_blurRadius, 15));
        setDownsampleFactor(ta.getInt(R.styleable.PxBlurringView_downsampleFactor, 8));
        setOverlayColor(ta.getColor(R.styleable.PxBlurringView_overlayColor, defaultOverlayColor));

        ta.recycle();
    }

    @UiThread
    public void setBlurredView(@Nullable View blurredView) {
        this.blurredView = blurredView;
    }

    @Nullable
    @UiThread
    public View getBlurredView() {
        return blurredView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Timber.d("onDraw");

        super.onDraw(canvas);

        // Without a target, neither the blur nor the overlay is drawn.
        if (blurredView != null) {
            // prepare() returns false only when bitmap creation gave null; the overlay is then
            // drawn without a blurred image under it.
            if (prepare()) {
                // If the background of the target view is a color drawable, set it as the filling color
                if (blurredView.getBackground() != null && blurredView.getBackground() instanceof ColorDrawable) {
                    // ColorDrawable.getColor exists only from API 11, so older devices fall back
                    // to a transparent fill.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        scaledBitmap.eraseColor(((ColorDrawable) blurredView.getBackground()).getColor());
                    } else {
                        scaledBitmap.eraseColor(Color.TRANSPARENT);
                    }
                } else {
                    scaledBitmap.eraseColor(Color.TRANSPARENT);
                }

                // The target draws through scaledCanvas's translate and scale, so only the region
                // under this view lands, shrunk, in scaledBitmap.
                blurredView.draw(scaledCanvas);
                blur();
                canvas.save();
                // Scales the small bitmap back to this view's size; for a 400x200 view and a 50x25
                // bitmap both factors are 8.
                canvas.scale((float) getWidth() / blurredBitmap.getWidth(),
                        (float) getHeight() / blurredBitmap.getHeight());
                canvas.drawBitmap(blurredBitmap, 0, 0, paint);
                canvas.restore();
            }
            // The overlay is painted over the blur and also when prepare() failed.
            canvas.drawColor(overlayColor);
        }
    }

    /**
     * Sums the left positions up the parent chain until the parent is the root view, giving an x
     * offset in root coordinates; a view at left 10 inside a parent at left 20 directly under the
     * root yields 30. Each ancestor below the root is cast to View.
     */
    private static int getOffsetLeft(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        } else {
            return view.getLeft() + getOffsetLeft((View) view.getParent());
        }
    }

    /**
     * Same walk as getOffsetLeft, summing top positions instead.
     */
    private static int getOffsetTop(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        } else {
            return view.getTop() + getOffsetTop((View) view.getParent());
        }
    }

    /**
     * The radius is kept so onAttachedToWindow can apply it to a freshly created script;
     * ScriptIntrinsicBlur accepts radii above 0 up to 25.
     */
    public void setBlurRadius(int radius) {
        blurRadius = radius;
        blurScript.setRadius(radius);
    }

    /**
     * The factor divides the target size in prepare(), so zero and negatives are rejected; only a
     * real change marks the cache dirty.
     */
    public void setDownsampleFactor(int factor) {
        if (factor <= 0) {
            throw new IllegalArgumentException("Downsample factor must be greater than 0.");
        }

        if (downsampleFactor != factor) {
            downsampleFactor = factor;
            dirty = true;
        }
    }

    /**
     * Used on the next draw; no invalidate is requested here.
     */
    public void setOverlayColor(int color) {
        overlayColor = color;
    }

    private void initRenderScript(Context context) {
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    protected boolean prepare() {
        // Callers must check blurredView for null first, as onDraw does.
        assert blurredView != null;
        final int width = blurredView.getWidth();
        final int height = blurredView.getHeight();

        if (scaledCanvas == null || dirty || lastWidth != width || lastHeight != height) {
            dirty = false;
            lastWidth = width;
            lastHeight = height;

            // Integer division: an 800x600 target with factor 8 gives a 100x75 bitmap.
            int scaledWidth = width / downsampleFactor;
            int scaledHeight = height / downsampleFactor;
            // The bitmaps are reused when the scaled size is unchanged and the rebuild came only
            // from the dirty flag.
            if (blurredBitmap == null ||
                    blurredBitmap.getWidth() != scaledWidth || blurredBitmap.getHeight() != scaledHeight) {
                scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                if (scaledBitmap == null) {
                    return false;
                }

                blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                if (blurredBitmap == null) {
                    return false;
                }
            }

            // A new Canvas starts from an identity matrix, so the translate and scale below are
            // not stacked on earlier ones.
            scaledCanvas = new Canvas(scaledBitmap);
            // Ratios use this view's size, so the bitmap holds only the region under this view: an
            // 800-wide target, a 400-wide view and factor 8 give 100/400 = 0.25, covering 400
            // target pixels.
            float scaledX = (float) scaledWidth / getWidth();
            float scaledY = (float) scaledHeight / getHeight();
            // Offset from this view to the target in root coordinates; with the target at x 0 and
            // this view at x 200 it is -200, applied as -50 at the 0.25 scale.
            int offsetX = getOffsetLeft(blurredView) - getOffsetLeft(this);
            int offsetY = getOffsetTop(blurredView) - getOffsetTop(this);
            scaledCanvas.translate(offsetX * scaledX, offsetY * scaledY);
            scaledCanvas.scale(scaledX, scaledY);

            // Rebuilt on every rebuild so the allocations match the current bitmap and the current
            // RenderScript context.
            inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap,
                    Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        }

        return true;
    }

    /**
     * Forces the mapping to be recomputed on the next draw, for example after this view or the
     * target has moved without changing size.
     */
    public void setInvalidate() {
        dirty = true;
        invalidate();
    }

    /**
     * Relies on prepare() having created the allocations: copies the drawing in, runs the blur
     * over it and copies the result into blurredBitmap.
     */
    protected void blur() {
        inputAllocation.copyFrom(scaledBitmap);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(blurredBitmap);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // renderScript is null here only after a detach, or never set in edit mode, which is
        // excluded.
        if (renderScript == null && !isInEditMode()) {
            initRenderScript(getContext());
            // Reapplies the stored radius and marks the cache dirty so prepare() builds
            // allocations against the new context.
            blurScript.setRadius(blurRadius);
            dirty = true;
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The context is destroyed and nulled so the next attach creates a new one.
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }
}
