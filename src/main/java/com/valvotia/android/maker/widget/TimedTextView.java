/*
 * Displays a TimedText as one row of boxed cells, one per karaoke segment. Each cell is as wide as
 * its em count times an em width, plus fixed spacing and padding. onMeasure rebuilds the cell list
 * from a pool, works out the text size, box bounds, centers and baselines, then lets
 * WrapContentView set the final size from the cell widths; onDraw only paints. When the row does
 * not fit the offered width, the em width and text size shrink uniformly so every cell fits. Size
 * setters request layout, while color setters only invalidate.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.util.Pools;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valvotia.android.maker.R;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.unicode.CodePointSequence;
import com.valvotia.internal.common.util.Conditions;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextBuilder;

import java.util.ArrayList;

/**
 * 歌詞本文を表示するための View。
 */
public class TimedTextView extends WrapContentView {
  /**
   * Recycles Cell objects between measure passes; it holds up to 40 released cells and drops any
   * beyond that.
   */
  private final Pools.SimplePool<Cell> cellPool = new Pools.SimplePool<>(40);
  /**
   * Cells of the current measure pass, in karaoke order; onDraw reads them as the last onMeasure
   * left them.
   */
  protected final ArrayList<Cell> mCellList = new ArrayList<>(40);

  @Nullable
  protected TimedText mTimedText;
  protected final Paint mCellPaint;
  protected final Paint mTextPaint;

  /**
   * Requested text size in pixels. onMeasure may draw smaller but never overwrites this field.
   */
  private float textSize;
  /**
   * Ascent-to-descent height of the text paint, set in onMeasure and used by the height measure.
   */
  private int textLineHeight;
  private int cellSpacing;
  private int cellPaddingLeft;
  private int cellPaddingTop;
  private int cellPaddingRight;
  private int cellPaddingBottom;
  /**
   * When true, the line height and the baseline descent stay at the uncompressed size even if the
   * text shrinks.
   */
  private boolean fixedLineHeight;

  public TimedTextView(Context context) {
    this(context, null);
  }

  public TimedTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TimedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    CharSequence text = null;
    // The default of 15 is in pixels, since it becomes getDimensionPixelSize's integer default.
    float textSize = 15;
    int textColor = Color.BLACK;
    int cellColor = Color.argb(0, 0, 0, 0);
    // -1 marks cellPadding as unset; any other value replaces all four sides below.
    int cellPadding = -1;
    int cellPaddingLeft = 0;
    int cellPaddingTop = 0;
    int cellPaddingRight = 0;
    int cellPaddingBottom = 0;
    int cellSpacing = 8;
    boolean fixedLineHeight = false;

    TypedArray typedAttrs = context.obtainStyledAttributes(
        attrs, R.styleable.TimedTextView, defStyleAttr, 0);
    if (Conditions.nonNull(typedAttrs)) {
      text = typedAttrs.getText(R.styleable.TimedTextView_android_text);
      textSize = typedAttrs.getDimensionPixelSize(R.styleable.TimedTextView_android_textSize, (int) textSize);
      textColor = typedAttrs.getColor(R.styleable.TimedTextView_android_textColor, textColor);
      cellColor = typedAttrs.getColor(R.styleable.TimedTextView_cellColor, cellColor);
      cellPadding = typedAttrs.getDimensionPixelSize(R.styleable.TimedTextView_cellPadding, cellPadding);
      cellPaddingLeft = typedAttrs.getDimensionPixelSize(R.styleable.TimedTextView_cellPaddingLeft, 0);
      cellPaddingTop = typedAttrs.getDimensionPixelSize(R.styleable.TimedTextView_cellPaddingTop, 0);
      cellPaddingRight = typedAttrs.getDimensionPixelSize(R.styleable.TimedTextView_cellPaddingRight, 0);
      cellPaddingBottom = typedAttrs.getDimensionPixelSize(R.styleable.TimedTextView_cellPaddingBottom, 0);
      cellSpacing = typedAttrs.getDimensionPixelSize(R.styleable.TimedTextView_cellSpacing, cellSpacing);
      fixedLineHeight = typedAttrs.getBoolean(R.styleable.TimedTextView_fixedLineHeight, fixedLineHeight);
      typedAttrs.recycle();
    }

    {
      this.fixedLineHeight = fixedLineHeight;
      mTextPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      mTextPaint.setTextAlign(Paint.Align.CENTER);
      mTextPaint.setTypeface(Typeface.MONOSPACE);
      mTextPaint.setColor(textColor);
      if (text != null) {
        // The android:text attribute becomes the initial timed text through the builder chain.
        mTimedText = new TimedTextBuilder()
            .append(text.toString())
            .decompose()
            .empties()
            .toTimedText();
      }
    }

    this.textSize = textSize;
    mCellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mCellPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    mCellPaint.setColor(cellColor);
    // Example: cellPadding 6 with cellPaddingLeft 2 yields 6 on every side. The per-side values
    // apply only when cellPadding is unset or resolves to -1.
    if (cellPadding != -1) {
      cellPaddingLeft = cellPadding;
      cellPaddingTop = cellPadding;
      cellPaddingRight = cellPadding;
      cellPaddingBottom = cellPadding;
    }
    this.cellPaddingLeft = cellPaddingLeft;
    this.cellPaddingTop = cellPaddingTop;
    this.cellPaddingRight = cellPaddingRight;
    this.cellPaddingBottom = cellPaddingBottom;
    this.cellSpacing = cellSpacing;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Empties the pool so its cached cells can be collected; cells still in mCellList remain until
    // the next populateCells.
    while (Conditions.nonNull(cellPool.acquire())) {
    }
  }

  public void setTextSize(int unit, float textSize) {
    // Converted to pixels before comparing, so setting the same size in another unit triggers no
    // layout.
    textSize = applyDimension(getResources(), unit, textSize);
    if (this.textSize != textSize) {
      setRawTextSize(textSize);
    }
  }

  private void setRawTextSize(float textSize) {
    this.textSize = textSize;
    // Requests layout rather than just a redraw, because cell widths and the drawn text size are
    // computed in onMeasure.
    requestLayout();
  }

  public float getTextSize() {
    return textSize;
  }

  public void setTextSize(float textSize) {
    // Unitless calls are taken as scaled pixels, e.g. 15 becomes 30 px at a scaled density of 2.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
  }

  public int getTextColor() {
    return mTextPaint.getColor();
  }

  public void setTextColor(int textColor) {
    if (mTextPaint.getColor() != textColor) {
      mTextPaint.setColor(textColor);
      // A color alone changes no geometry, so the view redraws without remeasuring.
      invalidate();
    }
  }

  public int getCellBackgroundColor() {
    return mCellPaint.getColor();
  }

  public void setCellBackgroundColor(int cellColor) {
    if (mCellPaint.getColor() != cellColor) {
      mCellPaint.setColor(cellColor);
      invalidate();
    }
  }

  public int getCellSpacing() {
    return cellSpacing;
  }

  public void setCellSpacing(int cellSpacing) {
    if (this.cellSpacing != cellSpacing) {
      this.cellSpacing = cellSpacing;
      requestLayout();
    }
  }

  /**
   * Each side is compared separately, and a single layout is requested only if any side changed.
   */
  public void setCellPadding(int left, int top, int right, int bottom) {
    boolean requestLayout = false;
    if (cellPaddingLeft != left) {
      cellPaddingLeft = left;
      requestLayout = true;
    }
    if (cellPaddingTop != top) {
      cellPaddingTop = top;
      requestLayout = true;
    }
    if (cellPaddingRight != right) {
      cellPaddingRight = right;
      requestLayout = true;
    }
    if (cellPaddingBottom != bottom) {
      cellPaddingBottom = bottom;
      requestLayout = true;
    }
    if (requestLayout) {
      requestLayout();
    }
  }

  public int getCellPaddingLeft() {
    return cellPaddingLeft;
  }

  public int getCellPaddingTop() {
    return cellPaddingTop;
  }

  public int getCellPaddingRight() {
    return cellPaddingRight;
  }

  public int getCellPaddingBottom() {
    return cellPaddingBottom;
  }

  public void setTimedText(TimedText timedText) {
    // Both layout and redraw follow a change, because cell contents are derived from the text
    // during measuring.
    if (Conditions.notEqual(mTimedText, timedText)) {
      mTimedText = timedText;
      requestLayout();
      invalidate();
    }
  }

  private int populateCells() {
    // Returns every current cell to the pool before reuse. The list is cleared right after, so no
    // cell is released twice.
    for (Cell cell : mCellList) {
      cellPool.release(cell);
    }
    mCellList.clear();

    int totalEmCount = 0;
    // No cells are built and 0 is returned when Conditions.nonNullNorEmpty rejects mTimedText.
    if (Conditions.nonNullNorEmpty(mTimedText)) {
      for (TimedText.Karaoke karaoke : mTimedText.getKaraokeList()) {
        Cell cell = cellPool.acquire();
        if (cell == null) {
          cell = new Cell();
        }
        cell.string = mTimedText.substring(karaoke.startChar, karaoke.endChar);
        CodePointSequence seq = new CodePointSequence(cell.string);
        // The segment's em count is what ProjectUtils.UNICODE_MEASURE reports over its code
        // points; the sum becomes the return value.
        cell.emCount = ProjectUtils.UNICODE_MEASURE.measure(seq, 0, seq.length());
        totalEmCount += cell.emCount;
        mCellList.add(cell);
      }
    }
    return totalEmCount;
  }

  private static float measureEmWidth(Paint paint) {
    // The width of M in the current paint is the em unit that all cell widths scale by.
    return paint.measureText("M");
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = View.MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

    // Cells are rebuilt on every measure pass, so a text change needs only requestLayout.
    int totalEmCount = populateCells();

    float textSize = this.textSize;
    // The paint is reset to the requested size first, so shrinking from an earlier pass does not
    // carry over.
    mTextPaint.setTextSize(textSize);
    Paint.FontMetricsInt metrics = mTextPaint.getFontMetricsInt();
    textLineHeight = metrics.descent - metrics.ascent;

    float measuredEmWidth = measureEmWidth(mTextPaint);
    float emWidth = measuredEmWidth;
    // Natural row width: ems plus per-cell spacing and padding, without the trailing margin.
    float textWidth = totalEmCount * emWidth + getCellAdditionalWidth() * mCellList.size();

    boolean shouldCompress = false;
    if (width == MeasureSpec.EXACTLY) {
      // UNSPECIFIED never compresses, since it offers no width limit.
      shouldCompress = textWidth > widthSize - getHorizontalPadding();
    } else if (width == MeasureSpec.AT_MOST) {
      // Under AT_MOST the available width is the spec size offered by the parent.
      shouldCompress = textWidth > widthSize - getHorizontalPadding();
    }

    if (shouldCompress) {
      if (width == MeasureSpec.EXACTLY) {
        // Example: spec width 300 and padding 20 leave 280. Three cells with spacing 8 and side
        // padding 4 each take 48, so 10 ems give an em width of (280 - 48) / 10 = 23.2. A zero em
        // count divides by 1 instead.
        emWidth = (widthSize - getHorizontalPadding() - getCellAdditionalWidth() * mCellList.size()) / (float) (totalEmCount == 0 ? 1 : totalEmCount);
      } else {
        emWidth = (widthSize - getHorizontalPadding() - (getCellAdditionalWidth() * mCellList.size())) / (float) (totalEmCount == 0 ? 1 : totalEmCount);
      }
      // Text size scales by the em ratio: an M width of 30 shrinking to 23.2 takes size 15 to
      // about 11.6.
      textSize = (emWidth / measuredEmWidth) * textSize;
      mTextPaint.setTextSize(textSize);
    }

    // With fixedLineHeight, the height and metrics from the uncompressed size are kept, so the
    // baseline below also uses the uncompressed descent.
    if (!fixedLineHeight) {
      metrics = mTextPaint.getFontMetricsInt();
      textLineHeight = metrics.descent - metrics.ascent;
    }

    float posX, posY;

    posY = getPaddingTop();
    posX = getPaddingLeft();
    // An exact width with room to spare centers the row by shifting it half the leftover.
    if (!shouldCompress && width == MeasureSpec.EXACTLY) {
      posX += (widthSize - getHorizontalPadding() - textWidth) / 2;
    }

    float spacing = cellSpacing;
    // The half-spacing lead-in plus the half-spacing inset below puts the first box one full
    // spacing from the left padding.
    posX += spacing / 2;
    for (Cell cell : mCellList) {
      cell.width = cell.emCount * emWidth + getCellAdditionalWidth();
      cell.height = textLineHeight + getCellAdditionalHeight();
      // Each box is its cell slot inset by half the spacing on each side and a full spacing at top
      // and bottom, so neighbouring boxes sit one spacing apart.
      cell.bounds.set(posX + spacing / 2, posY + cellSpacing,
          posX + cell.width - spacing / 2, posY + cell.height - cellSpacing);
      cell.centerX = (cell.bounds.left + cell.bounds.right) / 2f;
      // The baseline sits the bottom padding plus the font descent above the box bottom.
      cell.baseline = cell.bounds.bottom - cellPaddingBottom - metrics.descent;
      posX += cell.width;
    }

    // Runs last, because WrapContentView's size callbacks read the cell widths and line height set
    // above.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  private int getCellAdditionalWidth() {
    // Fixed width per cell: one spacing plus left and right padding.
    return cellSpacing + cellPaddingLeft + cellPaddingRight;
  }

  private int getCellAdditionalHeight() {
    return cellSpacing * 2 + cellPaddingTop + cellPaddingBottom;
  }

  @Override
  protected int measureMinimumHeight() {
    // AT_MOST takes the full content size, the same as UNSPECIFIED.
    return measureMaximumHeight();
  }

  @Override
  protected int measureMinimumWidth() {
    return measureMaximumWidth();
  }

  @Override
  protected int measureMaximumHeight() {
    // Equals one cell height plus the view's vertical padding.
    return textLineHeight + cellPaddingTop + cellPaddingBottom + cellSpacing * 2 + getVerticalPadding();
  }

  @Override
  protected int measureMaximumWidth() {
    float totalTextWidth = 0;
    for (Cell cell : mCellList) {
      totalTextWidth += cell.width;
    }
    // One extra spacing mirrors the left margin, so the last box ends one spacing from the right
    // padding.
    if (totalTextWidth > 0) {
      totalTextWidth += cellSpacing; // 末尾のぶんの余白
    }
    // Rounded up so that a fractional row width does not cut off the last box.
    return (int) Math.ceil(totalTextWidth) + getHorizontalPadding();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    for (Cell cell : mCellList) {
      canvas.drawRect(cell.bounds, mCellPaint);
      // The paint is center-aligned, so centerX is the text's horizontal middle.
      canvas.drawText(cell.string, cell.centerX, cell.baseline, mTextPaint);
    }
  }

  /**
   * Measured layout of one segment. writeToParcel and the Parcel constructor use the same field
   * order.
   */
  public static class Cell implements Parcelable {
    public String string;
    public float width;
    public float height;
    public int emCount;
    public float baseline;
    public float centerX;
    public RectF bounds = new RectF();

    public Cell() {
    }

    public Cell(Parcel in) {
      string = in.readString();
      emCount = in.readInt();
      width = in.readFloat();
      height = in.readFloat();
      baseline = in.readFloat();
      centerX = in.readFloat();
      // Must stay in step with writeToParcel: string, emCount, width, height, baseline, centerX,
      // then bounds.
      bounds = in.readParcelable(ClassLoader.getSystemClassLoader());
    }

    /**
     * Copies coordinates into the new cell's own RectF, so later changes to either cell's bounds
     * do not affect the other.
     */
    public static Cell from(Cell cell) {
      Cell newCell = new Cell();
      newCell.string = cell.string;
      newCell.emCount = cell.emCount;
      newCell.width = cell.width;
      newCell.height = cell.height;
      newCell.baseline = cell.baseline;
      newCell.centerX = cell.centerX;
      newCell.bounds.left = cell.bounds.left;
      newCell.bounds.top = cell.bounds.top;
      newCell.bounds.right = cell.bounds.right;
      newCell.bounds.bottom = cell.bounds.bottom;
      return newCell;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      out.writeString(string);
      out.writeInt(emCount);
      out.writeFloat(width);
      out.writeFloat(height);
      out.writeFloat(baseline);
      out.writeFloat(centerX);
      out.writeParcelable(bounds, flags);
    }

    public static final Creator<Cell> CREATOR
        = new Creator<Cell>() {
      @Override
      public Cell createFromParcel(Parcel in) {
        return new Cell(in);
      }

      @Override
      public Cell[] newArray(int size) {
        return new Cell[size];
      }
    };
  }
}
