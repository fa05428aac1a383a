/*
 * Base view that resolves its own size from the measure specs. An exact spec uses the spec size,
 * AT_MOST uses measureMinimumWidth or measureMinimumHeight, and UNSPECIFIED uses the subclass's
 * measureMaximumWidth or measureMaximumHeight. The minimum hooks default to the suggested minimum
 * size and may be overridden. The AT_MOST result is used as returned, without comparing it to the
 * spec size.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * 自分自身のサイズを wrap-content に応じて決定できるようにするためのサポートクラス。
 */
abstract class WrapContentView extends View {
  public WrapContentView(Context context) {
    super(context);
  }

  public WrapContentView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WrapContentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public WrapContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
  }

  private int measureWidth(int measureSpec) {
    // Stays 0 for any mode value outside the three cases.
    int result = 0;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    switch (specMode) {
      case MeasureSpec.EXACTLY:
        result = specSize;
        break;
      case MeasureSpec.AT_MOST:
        result = measureMinimumWidth();
        break;
      case MeasureSpec.UNSPECIFIED:
        result = measureMaximumWidth();
        break;
    }
    return result;
  }

  protected abstract int measureMaximumHeight();

  protected int measureMinimumWidth() {
    return getSuggestedMinimumWidth();
  }

  protected abstract int measureMaximumWidth();

  private int measureHeight(int measureSpec) {
    int result = 0;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    switch (specMode) {
      case MeasureSpec.EXACTLY:
        result = specSize;
        break;
      case MeasureSpec.AT_MOST:
        result = measureMinimumHeight();
        break;
      case MeasureSpec.UNSPECIFIED:
        result = measureMaximumHeight();
        break;
    }
    return result;
  }

  protected int measureMinimumHeight() {
    return getSuggestedMinimumHeight();
  }

  /**
   * Left plus right padding, used both when subtracting padding from a spec size and when adding
   * it to the content size.
   */
  protected int getHorizontalPadding() {
    return getPaddingLeft() + getPaddingRight();
  }

  protected int getVerticalPadding() {
    return getPaddingTop() + getPaddingBottom();
  }

  /**
   * Converts a value in the given TypedValue unit to pixels with the display metrics, e.g. 10 dp
   * at density 1.5 gives 15 px.
   */
  static float applyDimension(Resources resources, int unit, float value) {
    final DisplayMetrics metrics = resources.getDisplayMetrics();
    return TypedValue.applyDimension(unit, value, metrics);
  }
}
