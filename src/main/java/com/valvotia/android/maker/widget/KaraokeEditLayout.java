/*
 * Lets a user record karaoke timings line by line by dragging a finger across a KaraokeTextView
 * child while music plays. setData splits timed text into lines and copies each karaoke cell's
 * start and end into mutable TimeRange arrays. setLineIndex loads one line into the text view,
 * which reports drag positions through the OnPointSetListener; updateTiming then writes the
 * current playback position into that line's ranges. getData rebuilds a TimedText from the edited
 * ranges, and that result is also what the saved state stores. A handler refreshes the playback
 * clock every 100 ms and, after each line change, runs a 16 ms redraw loop that slides the
 * neighbouring lines into place.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.valvotia.android.maker.R;
import com.valvotia.android.music.MusicController;
import com.valvotia.android.music.MusicUtils;
import com.valvotia.android.music.presenters.MusicWidgetPresenter;
import com.valvotia.android.music.views.MusicWidgetView;
import com.valvotia.internal.common.util.Conditions;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextBuilder;
import com.valvotia.internal.data.TimedTextFactory;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as the MusicWidgetView for a MusicWidgetPresenter created on attach; the presenter supplies
 * the media controller and playback state through the show methods near the end of the class.
 */
public class KaraokeEditLayout extends FrameLayout implements MusicWidgetView {
    /**
     * Receives the operation constant first and then the old and new line indexes;
     * notifyLineChanged reorders its own arguments into this order.
     */
    public static interface OnLineChangedListener {
        void onLineChanged(int operation, int prev, int next);
    }

    /**
     * LINE_MOVED covers direct jumps and also next/previous moves made while playback is not
     * active; the other two are sent only while the player is playing.
     */
    public static final int LINE_MOVED = 0;
    public static final int LINE_WENT_TO_NEXT = 1;
    public static final int LINE_WENT_TO_PREVIOUS = 2;

    /**
     * Notifies when the line has changed.
     */
    @Nullable
    private OnLineChangedListener lineChangedListener;

    private KaraokeTextView textView;
    private KaraokeOverlayView overlayView;
    @Nullable
    private String counterText;
    @Nullable
    private String timeText;
    @Nullable
    private String footerText;

    /**
     * lines and timings are parallel arrays of equal length; timings[i] holds one range per
     * karaoke cell of lines[i], or a single range for a line with no cells, and a time of 0 is
     * read as "not recorded".
     */
    @Nullable
    private TimedText[] lines;
    @Nullable
    private TimeRange[][] timings;
    /**
     * currentLineText and currentTimings refer to the same objects as lines[currentLine] and
     * timings[currentLine], so setWordStart and setWordEnd edit the stored timings directly.
     */
    @Nullable
    private TimedText currentLineText;
    @Nullable
    private TimeRange[] currentTimings;
    @IntRange(from = 0)
    private int currentLine;
    /**
     * Index of the cell the finger last reached; distributeTiming starts spreading time from this
     * cell when the finger jumps forward.
     */
    @IntRange(from = 0)
    private int currentWord;
    /**
     * Set once the last cell's end has been written, so holding the finger past the right edge
     * does not keep overwriting it; moving back left clears it.
     */
    private boolean lastWordEnded;
    /**
     * True only while textView.setTimedText runs, so updateTiming ignores any point callbacks
     * raised by loading a new line.
     */
    private boolean updatingText;

    /**
     * Cached on first use by requestParentNoIntercept.
     */
    @Nullable
    private ViewParent parentView;

    @ColorInt
    private int defaultTextColor;
    @ColorInt
    private int highlightColor = Color.CYAN;

    @NonNull
    private View.OnTouchListener touchListener = new TouchListener();
    @NonNull
    private KaraokeTextView.OnPointSetListener pointSetListener = new PointSetListener();

    /**
     * The y coordinates of the neighbour-line positions are set in onMeasure and the x coordinates
     * in onDraw.
     */
    @NonNull
    private final Point leftTextPoint = new Point();
    @NonNull
    private final Point rightTextPoint = new Point();
    @NonNull
    private Point counterPoint = new Point();
    @NonNull
    private Point timePoint = new Point();

    /**
     * Carries message 1 for the clock refresh and also runs invalidateTask for the slide
     * animation.
     */
    @NonNull
    private final Handler handler = new PositionHandler(this);

    private long animationStart;
    private long animationDuration = 200;
    private boolean animating;

    /**
     * Reposts itself every 16 ms until stopAnimation removes it; onDraw calls stopAnimation once
     * animationDuration has passed.
     */
    private Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
            handler.postDelayed(this, 16 /* 60fps */);
        }
    };

    /**
     * Whether seek operation done or not.
     */
    private boolean seeked = false;

    private MusicWidgetPresenter presenter;

    private MusicController musicController;

    @NonNull
    private final Paint statusPaint;
    private final int textHeight;
    @NonNull
    private final Paint leftTextPaint;
    @NonNull
    private final Paint rightTextPaint;

    /**
     * Neighbour lines rest at 1/lineDivisor and (lineDivisor-1)/lineDivisor of the height; the
     * constructor raises any value below 2 to 2.
     */
    @IntRange(from = 2)
    private int lineDivisor;
    @NonNull
    private String defaultLeftText;
    @NonNull
    private String defaultRightText;
    @NonNull
    private String leftText;
    @NonNull
    private String rightText;

    public KaraokeEditLayout(Context context) {
        this(context, null);
    }

    public KaraokeEditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaraokeEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int statusColor = Color.argb(198, 255, 255, 00);

        int leftTextColor = Color.rgb(0x40, 0x40, 0x40);
        int leftTextSize = 12;

        int rightTextColor = Color.rgb(0x80, 0x80, 0x80);
        int rightTextSize = 12;

        int lineDivisor = 6;

        String leftString = null;
        String rightString = null;

        // Each attribute falls back to the local default above when it is not given in XML or
        // style.
        TypedArray attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.KaraokeEditLayout,
                defStyleAttr,
                0
        );

        // statusPaint is final, so it must be assigned in both branches.
        if (attributes != null) {
            statusColor = attributes.getColor(R.styleable.KaraokeEditLayout_statusColor, statusColor);
            statusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            statusPaint.setColor(statusColor);
            statusPaint.setTextSize(
                    attributes.getDimensionPixelSize(
                            R.styleable.KaraokeEditLayout_statusTextSize,
                            12
                    )
            );

            leftTextColor = attributes.getColor(R.styleable.KaraokeEditLayout_leftTextColor, leftTextColor);
            leftTextSize = attributes.getDimensionPixelSize(R.styleable.KaraokeEditLayout_leftTextSize, leftTextSize);

            rightTextColor = attributes.getColor(R.styleable.KaraokeEditLayout_rightTextColor, rightTextColor);
            rightTextSize = attributes.getDimensionPixelSize(R.styleable.KaraokeEditLayout_rightTextSize, rightTextSize);

            lineDivisor = attributes.getInteger(R.styleable.KaraokeEditLayout_lineDivisor, lineDivisor);

            leftString = attributes.getString(R.styleable.KaraokeEditLayout_leftText);
            rightString = attributes.getString(R.styleable.KaraokeEditLayout_rightText);

            attributes.recycle();
        } else {
            statusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            statusPaint.setColor(statusColor);
            statusPaint.setTextSize(12);
        }

        // textHeight becomes the baseline y of the counter and clock text, which places them in a
        // strip at the top of the view.
        Paint.FontMetrics metrics = statusPaint.getFontMetrics();
        textHeight = (int) (metrics.descent - metrics.ascent);

        counterPoint.y = textHeight;
        timePoint.y = textHeight;

        leftTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftTextPaint.setTypeface(Typeface.MONOSPACE);
        leftTextPaint.setColor(leftTextColor);
        leftTextPaint.setTextSize(leftTextSize);

        rightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightTextPaint.setTypeface(Typeface.MONOSPACE);
        rightTextPaint.setColor(rightTextColor);
        rightTextPaint.setTextSize(rightTextSize);

        // A divisor of 1 or less becomes 2; for example 0 would otherwise divide by zero in
        // onMeasure.
        this.lineDivisor = lineDivisor > 1 ? lineDivisor : 2;

        this.defaultLeftText = leftString != null ? leftString : "";
        this.defaultRightText = rightString != null ? rightString : "";

        leftText = defaultLeftText;
        rightText = defaultRightText;

        // FrameLayout does not call onDraw by default; the counter, clock and neighbour lines are
        // drawn there.
        setWillNotDraw(false);

        musicController = MusicController.instance();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Takes the text view and overlay children by type, stopping once one of each has been
        // seen; a later child of the same type found earlier in the scan replaces the earlier one.
        boolean foundFillText = false;
        boolean foundFillStatus = false;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof KaraokeTextView) {
                textView = (KaraokeTextView) child;
                foundFillText = true;
            } else if (child instanceof KaraokeOverlayView) {
                overlayView = (KaraokeOverlayView) child;
                foundFillStatus = true;
            }

            if (foundFillText && foundFillStatus) {
                break;
            }
        }

        // Both children are used unconditionally later, so inflation fails here when either is
        // absent.
        if (textView == null) {
            throw new IllegalStateException("Must have FillText as a child");
        } else if (overlayView == null) {
            throw new IllegalStateException("Must have FillStatus as a child");
        }

        // Captured before any highlighting so setLineIndex can restore it for lines that are not
        // yet recorded.
        defaultTextColor = textView.getTextColor();

        textView.addOnPointSetListener(pointSetListener);
        // Goes to super because this class's own setOnTouchListener override passes null instead.
        super.setOnTouchListener(touchListener);

        // Starts the 100 ms clock refresh loop in PositionHandler.
        scheduleTimeUpdate(100L);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: height 600, divisor 6, ascent -11, descent 3 gives a previous-line baseline of
        // 11 + 100 = 111 and a next-line baseline of 500 - 3 = 497.
        final float statusAscent = leftTextPaint.getFontMetrics().ascent;
        final float footerDescent = rightTextPaint.getFontMetrics().descent;

        leftTextPoint.y = (int) -statusAscent + getMeasuredHeight() / lineDivisor;
        rightTextPoint.y = (getMeasuredHeight() * (lineDivisor - 1) / lineDivisor) - (int) footerDescent;

        // Right-aligns the "n / total" counter; with no counter yet, it sits at x 0.
        if (counterText != null) {
            counterPoint.x = getMeasuredWidth() - (int) statusPaint.measureText(counterText);
        } else {
            counterPoint.x = 0;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Starts the overlay marker at the text view's left edge.
        overlayView.setXAxis(textView.getLeft());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Layout previews run in edit mode, where no presenter or playback is set up.
        if (!isInEditMode()) {
            presenter = new MusicWidgetPresenter(MusicUtils.helper(getContext()));
            presenter.attach(this);
            presenter.loadController();
            presenter.subscribePlaybackState();
        }

        // Re-registers the listener that onDetachedFromWindow removes, removing first so the
        // outcome does not depend on whether the registration from onFinishInflate is still
        // present.
        textView.removeOnPointSetListener(pointSetListener);
        textView.addOnPointSetListener(pointSetListener);
        scheduleTimeUpdate(100L);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (!isInEditMode()) {
            presenter.detach();
        }

        textView.removeOnPointSetListener(pointSetListener);

        // Stops the clock refresh and the redraw loop so the handler stops posting work after
        // detach.
        handler.removeMessages(1);
        stopAnimation();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // Whatever listener is given, null is passed to the superclass, so callers cannot install
        // a touch listener through this method.
        super.setOnTouchListener(null);
    }

    /**
     * <p>
     * Sets the timed text data.
     * </p>
     *
     * @param data timed text.
     */
    public void setData(@NonNull TimedText data) {
        lines = data.split("\n", -1);

        timings = new TimeRange[lines.length][];

        for (int index = 0; index < lines.length; index++) {
            List<TimedText.Karaoke> karaokeList = lines[index].getKaraokeList();

            // Copies the times into new TimeRange objects; edits change these copies and not the
            // karaoke list held by lines[index].
            if (karaokeList.size() > 0) {
                timings[index] = new TimeRange[karaokeList.size()];

                for (int charIndex = 0; charIndex < timings[index].length; charIndex++) {
                    TimedText.Karaoke karaoke = karaokeList.get(charIndex);
                    timings[index][charIndex] = new TimeRange(karaoke.startTime, karaoke.endTime);
                }
            } else {
                // Example: if the previous line's last cell ends at 12000, this empty line gets
                // the zero-length range (12000, 12000); the first line gets (0, 0).
                Timber.w("line has an empty karaoke: %d", index);
                int time = index == 0 ? 0 : timings[index-1][timings[index-1].length-1].end;
                timings[index] = new TimeRange[1];
                timings[index][0] = new TimeRange(time, time);
            }
        }

        // After loading, the view opens on the first line that still lacks timings.
        goToFirstEmptyLine();
    }

    /**
     * <p>
     * Gets the timed text data.
     * </p>
     *
     * @return timed text, or null if not set.
     */
    public TimedText getData() {
        // Returns null until setData has run. Text segments come from each line's original
        // character spans, and times come from the edited ranges, one range per cell as setData
        // built them.
        TimedText timedText = null;
        if (timings != null && lines != null) {
            TimedTextBuilder builder = new TimedTextBuilder().lenient();

            for (int index = 0; index < timings.length; index++) {
                String text = lines[index].toString();

                List<TimedText.Karaoke> karaokeList = lines[index].getKaraokeList();
                if (karaokeList.size() > 0) {
                    for (int charIndex = 0; charIndex < timings[index].length; charIndex++) {
                        TimedText.Karaoke karaoke = karaokeList.get(charIndex);
                        builder.append(
                                text.substring(karaoke.startChar, karaoke.endChar),
                                timings[index][charIndex].start,
                                timings[index][charIndex].end
                        );
                    }
                } else {
                    Timber.w("line had an empty karaoke: %d", index);
                    // An empty line contributes an empty segment carrying its single range.
                    builder.append("", timings[index][0].start, timings[index][0].end);
                }

                // adds LFs except the last line
                boolean lastLine = index == timings.length - 1;
                if (!lastLine) {
                    // The newline takes zero time at the end of the previous karaoke segment, so
                    // separators add no duration.
                    TimedText.Karaoke lastKaraoke = builder.lastKaraoke();
                    if (Conditions.nonNull(lastKaraoke)) {
                        builder.append(Strings.LF, lastKaraoke.endTime, lastKaraoke.endTime);
                    }
                }
            }

            timedText = builder.toTimedText();
        }

        return timedText;
    }

    /**
     * Sets the line changed listener.
     *
     * @param listener listener object.
     */
    public void setOnLineChangedListener(OnLineChangedListener listener) {
        lineChangedListener = listener;
    }

    /**
     * <p>
     * Finds the line at the position.
     * </p>
     *
     * @param position position in milliseconds.
     * @return the line at the position, -1 if not found.
     */
    private int findLineAt(int position) {
        if (timings != null) {
            int index;

            for (index = 1; index < timings.length; index++) {
                int prevStart = timings[index - 1][0].start;
                int currStart = timings[index][0].start;
                if (currStart <= prevStart) {
                    currStart = Integer.MAX_VALUE;
                }
                
                if (currStart > position) {
                    // found next line -> return this line.
                    return index -1;
                }
            }
            
            // we couldn't find the "next" line, but it is the last line of the karaoke.
            return index - 1;
        }

        return -1;
    }

    /**
     * <p>
     * Go to the line at the position.
     * </p>
     *
     * @param position position in milliseconds.
     */
    public void goToLineAtPosition(int position) {
        if (timings != null) {
            int lineFound = findLineAt(position);
            // Moving only on a change keeps the current word, colour and animation from being
            // reset while playback stays on the same line.
            if (lineFound != currentLine) {
                setCurrentLineAt(lineFound);
            }
        }
    }

    /**
     * <p>
     * Finds the first empty line.
     * </p>
     *
     * @return the first empty line, -1 if not found.
     */
    private int findFirstEmptyLine() {
        // A cell counts as empty when its end is 0, or when its start is 0 anywhere except the
        // first cell of the first line, which may begin at 0. This search also changes data: when
        // a later line's first start is 0, that line and the line before it are cleared, the
        // earlier line keeps its original start, and the earlier line is reported.
        int emptyLineIndex = -1;
        boolean found = false;

        if (timings != null) {
            int lineIndex = 0;
            for (; lineIndex < timings.length; lineIndex++) {
                int cellIndex = 0;
                for (; cellIndex < timings[lineIndex].length; cellIndex++) {
                    TimeRange timeRange = timings[lineIndex][cellIndex];

                    found = (timeRange.start == 0) && (lineIndex > 0 || cellIndex > 0)
                            || timeRange.end == 0;

                    if (found) {
                        if (lineIndex > 0 && cellIndex == 0 && timeRange.start == 0) {
                            // the line has no start time: clear it and the previous line,
                            // keeping the start time of the previous line
                            clearLine(lineIndex);
                            lineIndex--;
                            int originLastTime = timings[lineIndex][0].start;
                            clearLine(lineIndex);
                            timings[lineIndex][0].start = originLastTime;
                        }

                        Timber.w("found empty line at " + lineIndex);
                        break;
                    }
                }

                if (found) {
                    break;
                }
            }

            // lineIndex is meaningful only when found is set, because a completed scan leaves it
            // equal to the line count.
            emptyLineIndex = !found ? -1 : lineIndex;
        }

        return emptyLineIndex;
    }

    /**
     * <p>
     * Goes to the firstly found empty line.
     * </p>
     */
    public void goToFirstEmptyLine() {
        // findFirstEmptyLine can clear lines as a side effect, so calling this also resets the
        // timings described there.
        if (timings != null) {
            int emptyLine = findFirstEmptyLine();

            // no empty lines -> go to the last line
            if (emptyLine != -1) {
                setCurrentLineAt(emptyLine);
            } else {
                setCurrentLineAt(timings.length - 1);
            }
        }
    }

    /**
     * <p>
     * Sets the line index.
     * </p>
     *
     * @param index the line index to set.
     */
    private void setLineIndex(int index) {
        // Does nothing until data is set. Out-of-range indexes are clamped; for example 10 with 4
        // lines becomes 3, and -1 becomes 0.
        if (Conditions.isNullOrEmpty(lines) || Conditions.isNullOrEmpty(timings)) {
            return;
        }

        if (index < 0) {
            index = 0;
        } else if (index >= timings.length) {
            index = timings.length - 1;
        }

        currentLine = index;

        currentLineText = lines[index];
        currentTimings = timings[index];
        currentWord = 0;
        lastWordEnded = false;

        // The guard must surround setTimedText so that callbacks triggered by the reload do not
        // write times into the new line.
        updatingText = true;
        textView.setTimedText(currentLineText);
        updatingText = false;

        assert currentTimings != null;

        int lastIndex = currentTimings.length - 1;
        // A line is highlighted only when its last cell has a positive end time, meaning it has
        // been recorded through to the end.
        if (lastIndex < 0 || currentTimings[lastIndex].end <= 0) {
            textView.setTextColor(defaultTextColor);
        } else {
            textView.setTextColor(highlightColor);
        }

        // The edge lines fall back to the default left and right strings.
        leftText = textOfLine(index - 1);
        rightText = textOfLine(index + 1);
        startAnimation();

        // The counter is one-based; for example the third of twelve lines shows "3 / 12".
        counterText = (index + 1) + " / " + lines.length;
        counterPoint.x = getWidth() - (int) statusPaint.measureText(counterText);
        invalidate();
    }

    @NonNull
    private String textOfLine(int lineIndex) {
        String defaultText;

        // Indexes below 0 give the default left text, and indexes past the end, or any index when
        // lines is null, give the default right text.
        if (lineIndex < 0) {
            defaultText = defaultLeftText;
        } else if (lines == null || lines.length <= lineIndex) {
            defaultText = defaultRightText;
        } else {
            defaultText = lines[lineIndex].toString();
        }

        return defaultText;
    }

    /**
     * <p>
     * Gets the current line index.
     * </p>
     *
     * @return current line index.
     */
    public int getCurrentLineIndex() {
        return currentLine;
    }

    private void notifyLineChanged(int prev, int next, int operation) {
        if (lineChangedListener != null) {
            lineChangedListener.onLineChanged(operation, prev, next);
        }
    }

    /**
     * <p>
     * Gets the current line start time.
     * </p>
     *
     * @return start time of the current line, 0 if not configured.
     */
    public int getCurrentLineStartTime() {
        // Returns 0 when no data is loaded, so callers can seek to it without a check.
        return timings != null && currentLine >= 0 && timings.length > currentLine
                ? timings[currentLine][0].start
                : 0;
    }

    /**
     * <p>
     * Weak implementation of "last word of line has ended?"
     * </p>
     */
    private void advanceIfLineDone() {
        // A cell index at or below -(cellCount) - 1 is the same right-of-last-cell value that
        // updateTiming uses to end the last word; for example, with 5 cells any index of -6 or
        // lower. goToNextLine then moves on only if the line is complete.
        if (textView.getCurrentIndex() <= -textView.getCellCount() - 1) {
            goToNextLine();
        }
    }

    /**
     * <p>
     * Sets the current line index.
     * </p>
     *
     * @param lineIndex line index.
     */
    public void setCurrentLineAt(int lineIndex) {
        // Reports LINE_MOVED even when clamping leaves the line unchanged.
        int prevLine = currentLine;
        setLineIndex(lineIndex);
        notifyLineChanged(prevLine, currentLine, LINE_MOVED);
    }

    /**
     * <p>
     * Gets the count of lines. Or 0 if no timings are available.
     * </p>
     *
     * @return count of lines, 0 if not available.
     */
    private int getLineCount() {
        return Conditions.nonNullNorEmpty(timings) ? timings.length : 0;
    }

    /**
     * <p>
     * Checks whether the line is the complete.
     * </p>
     *
     * @param lineIndex line number.
     * @return true if the line is complete.
     */
    private boolean isLineComplete(int lineIndex) {
        // Complete means every cell has a non-zero end and every cell after the first has a
        // non-zero start; the first cell may start at 0. An index out of range, or no data, counts
        // as incomplete.
        boolean complete = false;

        if (timings != null && lineIndex >= 0 && timings.length > lineIndex) {
            TimeRange[] timingsOfLine = timings[lineIndex];
            boolean firstCell = true;

            for (TimeRange timeRange : timingsOfLine) {
                boolean laterCellAndStartTimeNotSet = !firstCell && timeRange.start == 0;

                if (laterCellAndStartTimeNotSet || timeRange.end == 0) {
                    return complete; // not complete
                }

                firstCell = false;
            }

            complete = true;
        }

        return complete;
    }

    /**
     * <p>
     * Goes to the next line.
     * </p>
     */
    public void goToNextLine() {
        // The view stays on a line until it is fully recorded, and on the last line this does
        // nothing.
        if (isLineComplete(currentLine)) {
            int prevLine = currentLine;
            int nextLine = currentLine + 1;

            if (nextLine < getLineCount()) {
                setLineIndex(nextLine);

                if (isPlaybackActive()) {
                    assert musicController != null;
                    assert currentTimings != null;

                    int currentPosition = musicController.getCurrentPosition();

                    // During playback, a new line with no recorded start begins at the moment the
                    // user moved on.
                    if (currentTimings[0].start == 0) {
                        setWordStart(0, currentPosition);
                    }

                    // An empty last line is closed immediately as a zero-length range at the
                    // current position, since there is nothing to drag across.
                    if (isLastLine() && isTextEmpty()) {
                        setWordStart(0, currentPosition);
                        setWordEnd(0, currentPosition);
                    }

                    notifyLineChanged(prevLine, nextLine, LINE_WENT_TO_NEXT);
                } else {
                    notifyLineChanged(prevLine, nextLine, LINE_MOVED);
                }
            }
        }
    }

    /**
     * <p>
     * Checks whether the current line is the last line.
     * </p>
     *
     * @return true if the current line is the last line.
     */
    private boolean isLastLine() {
        return currentLine == getLineCount() - 1;
    }

    /**
     * <p>
     * Checks whether the current text int line is empty.
     * </p>
     *
     * @return true if text is empty.
     */
    private boolean isTextEmpty() {
        return Conditions.isNullOrEmpty(currentLineText);
    }

    /**
     * <p>
     * Goes to the previous line.
     * </p>
     */
    public void goToPreviousLine() {
        if (currentTimings != null) {
            int prevLine = currentLine;
            int newLine = currentLine - 1;

            if (newLine < 0) {
                newLine = 0;
            }

            setLineIndex(newLine);

            if (isPlaybackActive()) {
                notifyLineChanged(prevLine, newLine, LINE_WENT_TO_PREVIOUS);
            } else {
                notifyLineChanged(prevLine, newLine, LINE_MOVED);
            }
        }
    }

    /**
     * Zero marks both times as unrecorded for findFirstEmptyLine and isLineComplete.
     */
    private void clearLine(int lineIndex) {
        if (timings != null && lineIndex >= 0 && timings.length > lineIndex) {
            TimeRange[] timingsOfLine = timings[lineIndex];
            if (timingsOfLine != null) {
                for (TimeRange timeRange : timingsOfLine) {
                    timeRange.end = timeRange.start = 0;
                }
            }
        }
    }


    /**
     * <p>
     * Deletes the found last line.
     * </p>
     *
     * @return the time the line deleted.
     */
    public int deleteLastLine() {
        if (timings == null) {
            return 0;
        }

        int time;

        int emptyLine = findFirstEmptyLine();

        // no empty lines -> clear the last line
        if (emptyLine == -1) {
            emptyLine = Math.max(timings.length - 1, 0);
        }

        clearLine(emptyLine);

        emptyLine--;

        int prevLine = Math.max(emptyLine, 0);

        time = timings[prevLine][0].start;

        clearLine(prevLine);

        setCurrentLineAt(prevLine);

        assert currentTimings != null;

        if (currentTimings[0].start == 0) {
            setWordStart(0, time);
        }

        // Uses the same empty-last-line handling as goToNextLine, but with the restored time
        // instead of the player position.
        if (isLastLine() && isTextEmpty()) {
            setWordStart(0, time);
            setWordEnd(0, time);
        }

        return time;
    }

    /**
     * Keeps a scrolling parent from taking the horizontal drag while timings are being recorded.
     */
    private void requestParentNoIntercept(boolean disallow) {
        if (parentView == null) {
            parentView = getParent();
        }

        if (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * <p>
     * Checks whether the player activity is active.
     * </p>
     *
     * @return true if the player is active.
     */
    private boolean isPlaybackActive() {
        // Timings are written only while a line is loaded and the player is playing.
        return currentTimings != null && currentLineText != null
                && musicController != null && musicController.isPlaying();
    }

    /**
     * cellIndex -1 means the finger is left of the first cell, values at or below -(cellCount) - 1
     * mean it is right of the last cell, and values of 0 or more are cell indexes. Negative values
     * between these two ranges change nothing.
     */
    private void updateTiming(int cellIndex) {
        if (isPlaybackActive()) {
            if (!updatingText) {
                assert currentTimings != null;
                assert currentLineText != null;

                int currentPosition;

                assert musicController != null;
                currentPosition = musicController.getCurrentPosition();

                // Crossing the left edge starts the first word now. An empty line is ended at the
                // same instant; otherwise the last word may be ended again.
                if (cellIndex == -1) {
                    logMessage("[Left Side] set the START timing of the FIRST word");
                    setWordStart(0, currentPosition);
                    if (currentLineText.length() == 0) {
                        setWordEnd(0, currentPosition);
                    } else {
                        lastWordEnded = false;
                    }
                } else if (cellIndex <= -textView.getCellCount() - 1) {
                    if (!lastWordEnded) {
                        if (currentWord < currentTimings.length - 1) {
                            distributeTiming(currentWord, currentTimings.length-1, currentPosition);
                        }

                        logMessage("[Right Side] set the END timing of the LAST word");
                        setWordEnd(currentTimings.length - 1, currentPosition);

                        lastWordEnded = true;
                    }
                } else if (cellIndex >= -1) {
                    // Jumping forward spreads the elapsed time evenly over the cells passed.
                    // Moving back changes no times and only allows the last word to be ended
                    // again.
                    if (currentWord != cellIndex) {
                        if (cellIndex > currentWord) {
                            // second word or later.
                            distributeTiming(currentWord, cellIndex, currentPosition);
                        } else if (cellIndex < currentWord) {
                            lastWordEnded = false;
                        }

                        currentWord = cellIndex;
                    }
                }
            }
        }
    }

    /**
     * Splits the time from cell start's start up to endTime evenly, ending cells start through
     * end-1 and starting cell end at the final boundary; the divisor is end - start. Example:
     * start 0 beginning at 1000, end 2, endTime 3000 gives delta 1000, cell 0 ending at 2000, cell
     * 1 as (2000, 3000) and cell 2 starting at 3000. Integer division drops any remainder.
     */
    private void distributeTiming(int start, int end, int endTime) {
        if (start >= end) {
            throw new RuntimeException("invalid (from, to)=(" + start + ", " + end + ")");
        }

        if (currentTimings == null || start < 0 || currentTimings.length <= start
                || end < 0 || currentTimings.length <= end) {
            return;
        }

        TimeRange timeRange = currentTimings[start];
        int startTime = timeRange.start;

        int delta = (endTime - startTime) / (end - start + 1 - 1);
        int prevTime = startTime + delta;

        setWordEnd(start, prevTime);

        for (int charIndex = start + 1; charIndex < end; charIndex++) {
            setWordStart(charIndex, prevTime);
            prevTime += delta;
            setWordEnd(charIndex, prevTime);
        }

        setWordStart(end, prevTime);
    }

    /**
     * Out-of-range indexes are ignored, and writes land in timings because currentTimings refers
     * to the same array.
     */
    private void setWordStart(int cellIndex, int startTime) {
        if (currentTimings != null && cellIndex >= 0 && cellIndex < currentTimings.length) {
            TimeRange timeRange = currentTimings[cellIndex];
            timeRange.start = startTime;
            logTiming(timeRange);
        }
    }

    private void setWordEnd(int cellIndex, int endTime) {
        if (currentTimings != null && cellIndex >= 0 && cellIndex < currentTimings.length) {
            TimeRange timeRange = currentTimings[cellIndex];
            timeRange.end = endTime;
            logTiming(timeRange);
        }
    }

    private static void logTiming(TimeRange timeRange) {
        Timber.d("(" + timeRange.start + ", " + timeRange.end + ")");
    }

    private static void logMessage(String message) {
        Timber.d(message);
    }

    /**
     * Removing the pending message keeps at most one refresh queued however often this is called.
     */
    private void scheduleTimeUpdate(long delay) {
        Message message = handler.obtainMessage(1);

        handler.removeMessages(1);
        handler.sendMessageDelayed(message, delay);
    }

    /**
     * Restarting the loop from zero elapsed time makes each line change replay the slide.
     */
    private void startAnimation() {
        animationStart = SystemClock.uptimeMillis();

        handler.removeCallbacks(invalidateTask);
        handler.post(invalidateTask);

        animating = true;
    }

    private void stopAnimation() {
        if (animating) {
            handler.removeCallbacks(invalidateTask);

            animating = false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDraw(Canvas canvas) {
        // For the first animationDuration ms, the previous line rises from the vertical middle to
        // its resting baseline while the next line slides in from the right edge to its centred x.
        // Example: height 600, width 400, left y 111, right x 150, 100 ms elapsed: the left text
        // is drawn at y 300 - 94 = 206 and the right text at x 400 - 125 = 275.
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();

        if (counterText != null) {
            canvas.drawText(counterText, counterPoint.x, counterPoint.y, statusPaint);
        }

        if (timeText != null) {
            canvas.drawText(timeText, timePoint.x, timePoint.y, statusPaint);
        }

        leftTextPoint.x = (width - (int) leftTextPaint.measureText(leftText)) / 2;
        rightTextPoint.x = (width - (int) rightTextPaint.measureText(rightText)) / 2;

        long now = SystemClock.uptimeMillis();
        long elapsed = now - animationStart;

        if (elapsed <= animationDuration) {
            canvas.save();
            canvas.translate(0, -(height / 2 - leftTextPoint.y) * elapsed / animationDuration);
            canvas.drawText(leftText, leftTextPoint.x, height / 2, leftTextPaint);
            canvas.restore();

            canvas.save();
            canvas.translate(-(width - rightTextPoint.x) * elapsed / animationDuration, 0);
            canvas.drawText(rightText, width, rightTextPoint.y, rightTextPaint);
            canvas.restore();
        } else {
            // Once the slide is over, the redraw loop stops and both lines are drawn at their
            // resting points.
            stopAnimation();

            canvas.drawText(leftText, leftTextPoint.x, leftTextPoint.y, leftTextPaint);
            canvas.drawText(rightText, rightTextPoint.x, rightTextPoint.y, rightTextPaint);
        }

        if (footerText != null) {
            // The footer uses the view's bottom edge as its baseline.
            canvas.drawText(footerText, 0, height, statusPaint);
        }
    }

    @Override
    public void showController(@NonNull MediaControllerCompat controller) {
        // The shared MusicController receives the session controller, which the timing code then
        // reads positions from.
        musicController.setController(controller);
    }

    @Override
    public void showMetadata(@NonNull MediaMetadataCompat metadata) {
        // do nothing
    }

    @Override
    public void showPlaybackState(@NonNull PlaybackStateCompat state) {
        // On the first playback update, the player jumps to the start of the line the editor
        // opened on, which is 0 when no data is loaded.
        if (!seeked) {
            musicController.seekTo(getCurrentLineStartTime());
            seeked = true;
        }
    }

    /**
     * Only horizontal position matters: x is made relative to the text view and y is always sent
     * as 0.
     */
    private class TouchListener implements View.OnTouchListener {
        /**
         * {@inheritDoc}
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean handled = true;

            int x = (int) event.getX() - textView.getLeft();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    requestParentNoIntercept(true);
                    textView.setPoint(x, 0);
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    textView.setPoint(x, 0);
                    // On release or cancel, the view advances to the next line if the finger ended
                    // past the last cell and the line is complete.
                    advanceIfLineDone();
                    requestParentNoIntercept(false);
                    break;

                case MotionEvent.ACTION_MOVE:
                    textView.setPoint(x, 0);
                    break;

                default:
                    handled = false;
                    break;
            }

            return handled;
        }
    }

    /**
     * Each reported point records timing first and then moves the overlay marker under the finger.
     */
    private class PointSetListener implements KaraokeTextView.OnPointSetListener {

        /**
         * {@inheritDoc}
         */
        @Override
        public void onPointSet(int x, int y, int index, TimedTextView.Cell cell) {
            updateTiming(index);

            overlayView.setXAxis(textView.getLeft() + x);
            invalidate();
        }
    }

    /**
     * Mutable so the editor can overwrite times in place; 0 in either field means not recorded.
     */
    private static class TimeRange {
        public int start;
        public int end;

        public TimeRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Holds the layout weakly, so a queued message does not keep a detached layout reachable; once
     * it is gone, messages are dropped and the loop ends.
     */
    private static class PositionHandler extends Handler {
        final WeakReference<KaraokeEditLayout> layoutRef;

        PositionHandler(KaraokeEditLayout layout) {
            layoutRef = new WeakReference<KaraokeEditLayout>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            KaraokeEditLayout layout = layoutRef.get();

            if (layout != null) {
                switch (msg.what) {
                    case 1:
                        // Updates the "position / duration" clock and queues the next refresh in
                        // 100 ms; onDetachedFromWindow ends the loop by removing message 1.
                        if (layout.musicController != null) {
                            int currentPosition = layout.musicController.getCurrentPosition();
                            int duration = layout.musicController.getDuration();

                            layout.timeText = String.format(
                                    "%s / %s",
                                    MusicUtils.time(currentPosition, false),
                                    MusicUtils.time(duration, false)
                            );
                        }

                        layout.invalidate();
                        layout.scheduleTimeUpdate(100L);

                        break;
                }
            }
        }
    }

    /**
     * Stores the current line and the edited data as plain text plus an encoded karaoke list. The
     * Parcel constructor must read fields in the same order writeToParcel writes them.
     */
    public static class SavedState extends BaseSavedState {
        int currentLine;
        String text;
        String karaokeData;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            currentLine = in.readInt();
            text = in.readString();
            karaokeData = in.readString();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentLine);
            out.writeString(text);
            out.writeString(karaokeData);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        // With no data loaded, text and karaokeData stay null, and restore then only sets the line
        // index.
        ss.currentLine = getCurrentLineIndex();
        TimedText data = getData();
        if (data != null) {
            ss.text = data.toString();
            ss.karaokeData = TimedTextFactory.encodeKaraokeList(data.getKaraokeList());
        }

        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());

        // setData first jumps to the first empty line, and the saved index then replaces it;
        // setLineIndex clamps that index if it is out of range.
        if (ss.text != null) {
            setData(new TimedText(ss.text, TimedTextFactory.decodeKaraokeList(ss.karaokeData)));
        }

        setCurrentLineAt(ss.currentLine);
    }
}
