/*
 * Extends an editable text field with a left gutter that shows line numbers and a vertical
 * divider. After each text change or global layout, the view walks the wrapped layout, gives every
 * visual line the number of the logical line it belongs to, and measures each number. The widest
 * number sets the left padding, so the text starts past the gutter. onDraw then paints the divider
 * and the numbers for the visible lines, leaving wrapped continuation lines unnumbered. The
 * textChangesHandled flag lets a text change wait for a layout when none exists yet.
 */
package com.valvotia.android.maker.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.valvotia.android.maker.R;

import java.util.ArrayList;

/**
 * A custom EditText that shows the line number of each line in the left column.
 */
public class TextEditor extends AppCompatEditText {

  private Paint dividerPaint;
  private TextPaint numberPaint;

  private Rect bounds;
  private int dividerWidth;
  private int dividerMargin;
  private int lineNumberPaddingLeft;
  /**
   * Left padding before any gutter space is added, taken once in the constructor so that repeated
   * padding updates don't stack on each other.
   */
  private int basePaddingLeft;
  /**
   * Widest measured number text among the current lines; it sets both the padding and the x
   * position of the divider.
   */
  private int maxLineNumberWidth;

  /**
   * Cleared on each text change and each global layout; set once updateLines has run against a
   * non-null layout.
   */
  private boolean textChangesHandled;
  /**
   * One entry per visual line, reused across updates. Entries past the current line count are left
   * in place and refreshed when the text grows again.
   */
  private ArrayList<LineInfo> lineInfos = new ArrayList<>(1024);
  /**
   * Count of logical lines: starts at 1 and gains one for each visual line that contains a line
   * feed.
   */
  private int nonWrappingLines = 1;

  public TextEditor(Context context) {
    this(context, null);
  }

  public TextEditor(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    final int defaultNumberColor = getTextColors().getDefaultColor();
    final int defaultDividerColor = defaultNumberColor;

    int paddingLeft = 0;
    int styledDividerMargin = 0;
    int numberColor = defaultNumberColor;
    float numberTextScale = 1.0f;
    int dividerColor = defaultDividerColor;
    int dividerSize = 1;

    // Styled values override the defaults above; any attribute that is not set keeps its default.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextEditor, defStyleAttr, 0);
    if (array != null) {
      paddingLeft = array.getDimensionPixelSize(
          R.styleable.TextEditor_lineNumberPaddingLeft,
          paddingLeft);
      styledDividerMargin = array.getDimensionPixelSize(
          R.styleable.TextEditor_lineNumberDividerMargin,
          styledDividerMargin);
      numberColor = array.getColor(
          R.styleable.TextEditor_lineNumberColor,
          numberColor);
      numberTextScale = array.getFloat(
          R.styleable.TextEditor_lineNumberTextScale,
          numberTextScale);
      dividerColor = array.getColor(
          R.styleable.TextEditor_lineNumberDividerColor,
          dividerColor);
      dividerSize = array.getDimensionPixelSize(
          R.styleable.TextEditor_lineNumberDividerSize,
          dividerSize);
      array.recycle();
    }

    lineNumberPaddingLeft = paddingLeft;
    dividerMargin = styledDividerMargin;
    bounds = new Rect();
    dividerPaint = new Paint();
    dividerPaint.setAntiAlias(true);
    dividerPaint.setColor(dividerColor);
    dividerPaint.setStrokeWidth(dividerSize);
    // Stroke width is truncated to whole pixels so it can be added into the integer padding.
    dividerWidth = (int) dividerPaint.getStrokeWidth();
    numberPaint = new TextPaint();
    numberPaint.setAntiAlias(true);
    numberPaint.setColor(numberColor);
    numberPaint.setTypeface(getUITypeface());
    // Number size is the editor text size times the styled scale, e.g. 40 px times 0.8 gives 32
    // px.
    numberPaint.setTextSize(getTextSize() * numberTextScale);
    basePaddingLeft = getPaddingLeft();
    // Seed entry for the first line, index 0 shown as 1, so onDraw has an entry to read before the
    // first update.
    lineInfos.add(0, new LineInfo(false, 0));

    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        debugLog("beforeTextChanged");
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        debugLog("onTextChanged");
        // Marks the new text as unprocessed; afterTextChanged then tries to process it.
        textChangesHandled = false;
      }

      @Override
      public void afterTextChanged(Editable editable) {
        debugLog("afterTextChanged");
        tryHandleChanges();
      }
    });

    ViewTreeObserver observer = getViewTreeObserver();
    // Every global layout reprocesses the lines, which also catches changes that arrived while no
    // layout existed.
    observer.addOnGlobalLayoutListener(this::onGlobalLayout);
  }

  void onGlobalLayout() {
    debugLog("onGlobalLayout(): lineCount=" + getLineCount());

    // Forced to false so that a layout pass without a text change, such as a width change that
    // rewraps lines, still recomputes the numbering.
    textChangesHandled = false;
    tryHandleChanges();
  }

  private void tryHandleChanges() {
    debugLog("tryHandleChanges()");

    Layout layout = getLayout();
    // Without a layout the line positions are unknown. The flag stays false, so the next global
    // layout does the work.
    if (layout == null) {
      debugLog("tryHandleChanges(): null layout");
      return;
    }
    if (textChangesHandled) {
      debugLog("tryHandleChanges(): Text changes already handled");
      return;
    }

    updateLines(layout);

    textChangesHandled = true;
  }

  private void updateLines(Layout layout) {
    Editable text = getText();
    int lineCount = getLineCount();

    LineInfo prevInfo = null;
    nonWrappingLines = 1;
    maxLineNumberWidth = 0;

    for (int i = 0; i < lineCount; i++) {
      LineInfo info;

      if (i < lineInfos.size()) {
        info = lineInfos.get(i);
      } else {
        info = new LineInfo();
        lineInfos.add(i, info);
      }

      // A layout line's end includes its trailing line feed, so a line that contains one is the
      // last visual line of its logical line.
      String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
      boolean lineFeed = line.indexOf('\n') != -1;

      if (lineFeed) {
        nonWrappingLines++;
      }

      // A line's index is the previous line's index, plus one if that previous line had a line
      // feed. For text ab, a newline, then cdef wrapped as cd and ef, the three visual lines get
      // indices 0, 1, 1 and nonWrappingLines ends at 2.
      info.update(lineFeed, prevInfo != null
          ? prevInfo.index + (prevInfo.hasBreak ? 1 : 0)
          : 0);
      if (maxLineNumberWidth < info.width) {
        maxLineNumberWidth = info.width;
      }

      prevInfo = info;
    }

    updatePadding();
  }

  private void updatePadding() {
    // Example: base 8, number gap 4, widest number 20, divider margin 6 and divider 1 give 39 px.
    int paddingLeft = basePaddingLeft
        + lineNumberPaddingLeft + maxLineNumberWidth + dividerMargin + dividerWidth;
    // setPadding triggers another layout and so another onGlobalLayout. This check ends that
    // cycle once the width stops changing.
    if (paddingLeft != getPaddingLeft()) {
      setPadding(paddingLeft, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }
  }

  /**
   * Reflects the most recent updateLines; before the first update it is 1.
   */
  public int getNonWrappingLineCount() {
    return nonWrappingLines;
  }

  /**
   * getLineSpacingExtra exists from API 16, hence the target annotation.
   */
  @TargetApi(16)
  private int getAdditionalLineHeight() {
    return (int) getLineSpacingExtra();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The scroll offset makes the divider span exactly the visible part of the content.
    int top = getScrollY();
    int bottom = top + getHeight();

    // The divider sits one margin to the right of the number column's right edge.
    canvas.drawLine(
        lineNumberPaddingLeft + maxLineNumberWidth + dividerMargin, top,
        lineNumberPaddingLeft + maxLineNumberWidth + dividerMargin, bottom,
        dividerPaint);

    Layout layout = getLayout();
    // Only lines overlapping the visible range are drawn, and the end is clamped to the entries
    // held in lineInfos.
    int lineStart = layout.getLineForVertical(top);
    int lineEnd = Math.min(layout.getLineForVertical(bottom), lineInfos.size() - 1);
    int advance = getLineHeight();
    // getLineBounds returns the baseline of the first visible line; later baselines step down by
    // the line height.
    int y = getLineBounds(lineStart, bounds);

    LineInfo prevInfo = null;
    for (int line = lineStart; line <= lineEnd; line++) {
      LineInfo info = lineInfos.get(line);

      // A number is drawn only when the index changes. The first visible line always gets one,
      // even when it continues a wrapped line.
      boolean shouldDrawLineNumber
          = prevInfo == null || prevInfo.index != info.index;
      String lineString;
      if (!shouldDrawLineNumber) {
        lineString = "";
      } else {
        lineString = info.text;
      }

      // Right-aligns each number: its x start is the column's right edge minus the number's own
      // width.
      canvas.drawText(lineString,
          lineNumberPaddingLeft + maxLineNumberWidth - info.width, y, numberPaint);
      y += advance;

      prevInfo = info;
    }
  }

  public static Typeface getUITypeface() {
    // Monospace keeps numbers with the same digit count equally wide.
    return Typeface.MONOSPACE;
  }

  private static void debugLog(String message) {
  }

  // Rounds to the nearest integer via 24-bit fixed point.
  public static int round(float value) {
    // Example: 2.5 scales to 41943040; adding 8388608 gives 50331648, and shifting right 24 bits
    // gives 3. For -2.5 the arithmetic shift floors to -2, so halves round upward.
    return (int) (((long) (value * (1 << 24))
        + (1 << 23)) >> 24);
  }

  /**
   * Per-visual-line cache of the displayed number and its width. It is non-static because it
   * measures with the editor's numberPaint.
   */
  private class LineInfo {
    String text;
    int index;
    int width;
    boolean hasBreak;

    LineInfo() {
    }

    LineInfo(boolean hasBreak, int index) {
      update(hasBreak, index);
    }

    void update(boolean hasBreak, int index) {
      this.hasBreak = hasBreak;
      this.index = index;
      // Shown numbers are one-based while indices are zero-based.
      this.text = String.valueOf(index + 1);
      this.width = (int) numberPaint.measureText(text);
    }
  }
}
