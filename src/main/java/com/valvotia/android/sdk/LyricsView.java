/*
 * Displays one line of timed lyrics and paints a karaoke-style highlight across it as playback
 * advances. While the view is attached, a listener registered with the lyrics store delivers
 * loaded data; each delivery stores it and starts a handler tick that calls updateHighlight about
 * every 16 ms, polling the media player position. Each measure pass picks the current line's text,
 * derives its time range and splits it into Line rows, wrapping through a layout when it is too
 * wide. onDraw paints every row in the base color and then repaints it, clipped to the row's
 * highlight width, in the playback color.
 */
package com.valvotia.android.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.MediaController;

import com.valvotia.adk.android.R;
import com.valvotia.android.sdk.model.Lyrics;
import com.valvotia.internal.data.TimedText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public class LyricsView extends BaseView {
	private static final String TAG = LyricsView.class.getSimpleName();

	/**
	 * Sentinel for no current line; setLine clamps anything lower to it, and resolveHeight then
	 * shows empty text.
	 */
	public static final int NO_LINE = -1;


	/**
	 * Accepted playback mode values; setPlaybackMode keeps the previous mode for any other int.
	 */
	public @interface PlaybackMode {
		int NONE = 0;
		int LOW = 1;
		int MID = 2;
		int HIGH = 3;
	}
	@PlaybackMode
	private int playbackMode;
	/**
	 * Milliseconds added to the player position before it is compared with time ranges; it may be
	 * negative, and the sum is clamped at 0.
	 */
	private int playbackPositionOffset = 0;

	@Nullable
	private MediaController.MediaPlayerControl mediaPlayerControl;
	/**
	 * The same instance is registered on attach and unregistered on detach; it refers back to this
	 * view only weakly.
	 */
	private final DataLoadListener playbackListener = new DataLoadListener(this);

	/**
	 * Runs the redraw tick on the looper of the thread that constructs the view, holding the view
	 * only weakly.
	 */
	private final MessageHandler handler = new MessageHandler(this);


	/**
	 * Content size plus padding from onMeasure, serving as the minimum and maximum bounds for the
	 * measure hooks.
	 */
	private int measuredWidth, measuredHeight;

	@NonNull
	private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Copies of the last setShadowLayer arguments, returned by the getters instead of being read
	 * back from the paint.
	 */
	public float shadowRadius, shadowDx, shadowDy;
	@ColorInt
	public int shadowColor;

	/**
	 * Used only by layouts built in createLayout; Line heights come from font metrics alone.
	 */
	private float lineSpacingExtra, lineSpacingMultiplier;

	@Nullable
	private OnRequestFocusListener focusListener;

	/**
	 * Index into data.texts of the line shown; NO_LINE or an index past the end resolves to empty
	 * text.
	 */
	@IntRange(from = NO_LINE)
	private int line = NO_LINE;
	@NonNull
	private TimedText text = TimedText.EMPTY;
	/**
	 * Playback window of the current line, recomputed on every measure pass and compared against
	 * the position in updateHighlight.
	 */
	@NonNull
	private TimeRange timeRange = TimeRange.of(0, 0);

	/**
	 * Rows of the current text from top to bottom, rebuilt on each measure pass and read by
	 * onMeasure, onDraw and updateHighlight.
	 */
	@NonNull
	private final ArrayList<Line> lines = new ArrayList<>();


	private boolean moderateTransition = true;
	/**
	 * While true, createLayout skips the BoringLayout path and always builds a new StaticLayout.
	 */
	private boolean staticLayoutOnly = true;
	/**
	 * Reused across createLayout calls when the BoringLayout path is taken.
	 */
	private BoringLayout.Metrics boringMetrics;
	private BoringLayout boringLayout;

	/**
	 * The state lists are resolved against the drawable state into the two ints, and onDraw uses
	 * only the ints.
	 */
	private ColorStateList textColors, playbackTextColors;
	@ColorInt
	private int textColor, playbackTextColor;
	/**
	 * Also lets updateHighlight run one more update after the position leaves the range, so the
	 * highlight is cleared.
	 */
	private boolean wasInRange; // For focus change

	/**
	 * Lyrics from the store listener; null until they load and again after onEmpty.
	 */
	@Nullable
	private TimedLyrics data;


	/**
	 * Attributes are first collected into locals and applied after the loop, so each setter runs
	 * once with final values and absent attributes keep the defaults below.
	 */
	public LyricsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		textPaint.density = getResources().getDisplayMetrics().density;
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LyricsView, defStyleAttr, 0);
		int indexCount = array.getIndexCount();
		int playbackMode = PlaybackMode.MID;
		boolean moderateTransition = true;
		String fontFeatureSettings = null;
		float letterSpacing = 0f;
		boolean elegantTextHeight = false;
		float shadowRadius = 0f;
		float shadowDy = 0f;
		float shadowDx = 0f;
		int shadowColor = 0;
		float lineSpacingMultiplier = 1f;
		float lineSpacingExtra = 0f;
		int textStyle = -1;
		int typefaceIndex = -1;
		boolean fontFamilyExplicit = false;
		String fontFamily = null;
		// The default of 15 is in pixels, because it reaches setRawTextSize without conversion.
		float textSize = 15f;
		ColorStateList playbackTextColors = null;
		ColorStateList textColors = null;
		for (int i = 0; i < indexCount; i++) {
			int index = array.getIndex(i);
			if (index == R.styleable.LyricsView_android_enabled) {
				setEnabled(array.getBoolean(index, isEnabled()));
			} else if (index == R.styleable.LyricsView_android_gravity) {
				setGravity(array.getInt(index, -1));
			} else if (index == R.styleable.LyricsView_android_textColor) {
				textColors = array.getColorStateList(index);
			} else if (index == R.styleable.LyricsView_android_textSize) {
				textSize = array.getDimensionPixelSize(index, (int) textSize);
			} else if (index == R.styleable.LyricsView_valvotia_textColorPlayback) {
				playbackTextColors = array.getColorStateList(index);
			} else if (index == R.styleable.LyricsView_android_typeface) {
				typefaceIndex = array.getInt(index, typefaceIndex);
			} else if (index == R.styleable.LyricsView_android_textStyle) {
				textStyle = array.getInt(index, textStyle);
			} else if (index == R.styleable.LyricsView_android_fontFamily) {
				fontFamily = array.getString(index);
				fontFamilyExplicit = true;
			} else if (index == R.styleable.LyricsView_android_lineSpacingExtra) {
				lineSpacingExtra = array.getDimensionPixelSize(index, (int) lineSpacingExtra);
			} else if (index == R.styleable.LyricsView_android_lineSpacingMultiplier) {
				lineSpacingMultiplier = array.getFloat(index, lineSpacingMultiplier);
			} else if (index == R.styleable.LyricsView_android_shadowColor) {
				shadowColor = array.getInt(index, shadowColor);
			} else if (index == R.styleable.LyricsView_android_shadowDx) {
				shadowDx = array.getFloat(index, shadowDx);
			} else if (index == R.styleable.LyricsView_android_shadowDy) {
				shadowDy = array.getFloat(index, shadowDy);
			} else if (index == R.styleable.LyricsView_android_shadowRadius) {
				shadowRadius = array.getFloat(index, shadowRadius);
			} else if (index == R.styleable.LyricsView_valvotia_elegantTextHeight) {
				elegantTextHeight = array.getBoolean(index, elegantTextHeight);
			} else if (index == R.styleable.LyricsView_valvotia_letterSpacing) {
				letterSpacing = array.getFloat(index, letterSpacing);
			} else if (index == R.styleable.LyricsView_valvotia_fontFeatureSettings) {
				fontFeatureSettings = array.getString(index);
			} else if (index == R.styleable.LyricsView_valvotia_moderateTransition) {
				moderateTransition = array.getBoolean(index, moderateTransition);
			} else if (index == R.styleable.LyricsView_valvotia_playbackMode) {
				playbackMode = array.getInt(index, playbackMode);
			}
		}
		array.recycle();
		// Black is used when no color is given; the playback color falls back to the text colors,
		// so setTextColor has to run first.
		setTextColor(textColors == null ? ColorStateList.valueOf(0xFF000000) : textColors);
		setPlaybackTextColor(playbackTextColors == null ? getTextColors() : playbackTextColors);
		setRawTextSize(textSize);
		// A family name is dropped when only android:typeface was given, so the index decides; an
		// explicit fontFamily is tried first in applyTypeface.
		applyTypeface(typefaceIndex != -1 && !fontFamilyExplicit ? null : fontFamily, typefaceIndex, textStyle);
		setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
		// A shadow color of 0 leaves the paint without a shadow layer.
		if (shadowColor != 0) {
			setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
		}
		setElegantTextHeight(elegantTextHeight);
		setLetterSpacing(letterSpacing);
		setFontFeatureSettings(fontFeatureSettings);
		setModerateTransition(moderateTransition);
		setPlaybackMode(playbackMode);
	}

	public LyricsView(Context context) {
		this(context, null);
	}

	public LyricsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// In edit mode the store is not touched.
		if (!isInEditMode()) {
			Valvotia.getLyricsStore().register(playbackListener);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pending ticks are removed so no further highlight updates run after detach; the data
		// stays set.
		stopTicking();
		if (!isInEditMode()) {
			Valvotia.getLyricsStore().unregister(playbackListener);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Must run first: it rebuilds the rows whose sizes give the content size. For example,
		// rows 120 and 90 px wide and 20 px tall with 16 px of horizontal and vertical padding
		// give 136 by 56.
		resolveHeight(widthMeasureSpec);

		float totalWidth = 0f, totalHeight = 0f;
		for (Line line : lines) {
			totalWidth = Math.max(totalWidth, line.width);
			totalHeight += line.height;
		}

		measuredWidth = (int) Math.ceil(totalWidth) + getHorizontalPadding();
		measuredHeight = (int) Math.ceil(totalHeight) + getVerticalPadding();
		// The base measure reads measuredWidth and measuredHeight through the measure hooks below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected int measureMinimumWidth() {
		return Math.max(measuredWidth, super.measureMinimumWidth());
	}

	@Override
	protected int measureMinimumHeight() {
		return Math.max(measuredHeight, super.measureMinimumHeight());
	}

	@Override
	protected int measureMaximumWidth() {
		return measuredWidth;
	}

	@Override
	protected int measureMaximumHeight() {
		return measuredHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Each row is centered horizontally within the padded width, and rows stack downward from
		// the top padding.
		final float initX = getPaddingLeft(), initY = getPaddingTop();
		float x, y = initY;
		for (Line line : lines) {
			x = (getWidth() - getHorizontalPadding() - line.width) / 2f;
			textPaint.setColor(textColor);
			canvas.drawText(line.text, 0, line.text.length(), initX + x, y + line.baseline, textPaint);
			// The row is drawn whole in the base color, then drawn again in the playback color,
			// clipped to its left highlightWidth pixels; save and restore keep the clip from
			// reaching later rows.
			if (0f < line.highlightWidth) {
				textPaint.setColor(playbackTextColor);
				canvas.save();
				canvas.clipRect(initX + x, y, initX + x + line.highlightWidth, y + line.height);
				canvas.drawText(line.text, 0, line.text.length(), initX + x, y + line.baseline, textPaint);
				canvas.restore();
			}
			y += line.height;
		}
	}

	/**
	 * A bounded spec gives its size minus padding; an unspecified spec gives the full unwrapped
	 * text width, so the text is not wrapped. A negative result, from padding larger than the
	 * size, becomes 0.
	 */
	private int resolveWidth(int widthMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int width = widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST ?
			widthSize - getHorizontalPadding() :
			(int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
		return Math.max(width, 0);
	}

	/**
	 * BoringLayout.isBoring returns null for text that needs real line breaking, and the code then
	 * falls back to a new centered StaticLayout. Only the line start and end offsets are read
	 * afterwards, because onDraw does its own centering.
	 */
	private Layout createLayout(@NonNull TimedText text, int width) {
		if (!staticLayoutOnly) {
			boringMetrics = BoringLayout.isBoring(text, textPaint, boringMetrics);
			if (boringMetrics != null) {
				if (boringLayout == null) {
					boringLayout = new BoringLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL,
						lineSpacingMultiplier, lineSpacingExtra, boringMetrics, false);
				} else {
					boringLayout.replaceOrMake(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL,
						lineSpacingMultiplier, lineSpacingExtra, boringMetrics, false);
				}
				return boringLayout;
			}
		}
		return new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER,
				lineSpacingMultiplier, lineSpacingExtra, false);
	}

	/**
	 * Resolves the current line's text, its time range and its wrapped rows; onMeasure derives the
	 * height from those rows.
	 */
	private void resolveHeight(int widthMeasureSpec) {
		final boolean isInvalidLine = line == NO_LINE || data == null ||
				data.texts.length <= line;
		final TimedText text = isInvalidLine ? TimedText.EMPTY : data.texts[line];
		// With moderate transition, the range runs from this line's first karaoke start to the
		// next line's first karaoke start, so the line stays in range until the next one begins. A
		// missing start karaoke counts as 0, and a missing next karaoke falls back to this line's
		// own end. The last line uses its own text range.
		if (moderateTransition && !isInvalidLine && line < data.texts.length - 1) {
			// For example, this line's first karaoke starting at 5000 and the next line's at 9000
			// give the range 5000 to 9000.
			TimedText next = data.texts[line + 1];
			TimedText.Karaoke start = text.firstKaraoke(), end = next.firstKaraoke();
			timeRange = TimeRange.of(start == null ? 0 : start.startTime,
					end == null ? TimeRange.fromText(text).end : end.startTime);
		} else {
			timeRange = TimeRange.fromText(text);
		}

		// Must be assigned before resolveWidth, which measures this.text when the spec is
		// unspecified.
		this.text = text;

		int width = resolveWidth(widthMeasureSpec);
		float textWidth = textPaint.measureText(text, 0, text.length());
		Log.d(TAG, "available width: " + width);
		Log.d(TAG, "required width: " + textWidth);

		lines.clear();
		// Text that fits stays as one row; otherwise each layout line becomes a row holding its
		// own timed slice from subTimedText.
		if (textWidth > width) {
			Layout layout = createLayout(text, width);
			int count = layout.getLineCount();
			lines.ensureCapacity(count);
			for (int i = 0; i < count; ++i) {
				TimedText lineText = text.subTimedText(layout.getLineStart(i), layout.getLineEnd(i));
				// Without data, rows are PLAIN, and updateProgress then keeps their highlight at
				// zero.
				Lyrics.Type type = data == null ? Lyrics.Type.PLAIN : data.type;
				// The karaoke type passed is fixed, so data.type alone decides how the row
				// highlights.
				lines.add(Line.create(lineText, type, Lyrics.Type.KARAOKE, textPaint));
			}
		} else {
			Lyrics.Type type = data == null ? Lyrics.Type.PLAIN : data.type;
			lines.add(Line.create(text, type, Lyrics.Type.KARAOKE, textPaint));
		}
	}

	/**
	 * Inside the closed range the line is in range and rows follow the position. On the first tick
	 * after the position leaves the range in either direction, the position is clamped to the
	 * crossed edge and the rows are updated once with inRange false, which clears their highlight.
	 * Later out-of-range ticks repaint nothing. For example, with range 2000 to 5000, position
	 * 5100 after being in range clears the highlight once.
	 */
	private void updateHighlight() {
		boolean inRange, show;
		int cur = 0;
		if (mediaPlayerControl == null) {
			inRange = show = false;
		} else {
			cur = getAdjustedPlaybackPosition();
			if (cur < timeRange.start) {
				if (wasInRange) {
					inRange = false;
					cur = timeRange.start;
					show = true;
				} else {
					inRange = show = false;
				}
			} else if (cur <= timeRange.end) {
				inRange = show = true;
			} else if (wasInRange) {
				inRange = false;
				cur = timeRange.end;
				show = true;
			} else {
				inRange = show = false;
			}
		}
		// Focus is requested only on the step into range, not on every tick.
		if (!wasInRange && inRange) {
			if (focusListener != null) {
				focusListener.onRequestFocus(this);
			}
		}
		wasInRange = inRange;
		if (show) {
			for (Line line : lines) {
				line.updateProgress(cur, inRange);
			}
			invalidate();
		}
	}

	/**
	 * With no player, updateHighlight treats the line as out of range.
	 */
	public void setMediaPlayerControl(@Nullable MediaController.MediaPlayerControl player) {
		mediaPlayerControl = player;
	}

	public void setLine(int line) {
		// Values below NO_LINE clamp to it; a change updates the enabled state and relayouts, so
		// resolveHeight recomputes the text and time range.
		int newLine = Math.max(line, NO_LINE);
		if (newLine != this.line) {
			this.line = newLine;
			updateEnabled();
			requestLayout();
			invalidate();
		}
	}

	public int getLine() {
		return line;
	}

	/**
	 * Reflects the line from the last measure pass.
	 */
	@NonNull
	public TimeRange getTimeRange() {
		return timeRange;
	}

	public void setOnRequestFocusListener(@Nullable OnRequestFocusListener onRequestFocus) {
		focusListener = onRequestFocus;
	}

	/**
	 * Applies at the next measure pass; it does not request layout itself.
	 */
	public void setModerateTransition(boolean value) {
		moderateTransition = value;
	}

	public boolean getModerateTransition() {
		return moderateTransition;
	}

	// Lines beyond the available range of limited lyrics are shown disabled
	void updateEnabled() {
		// The view is enabled only when data exists and either the lyrics are not limited or the
		// line lies in [0, visibleLines).
		setEnabled(data != null && (!data.lacksKaraoke || NO_LINE < line && line < data.visibleLines));
	}

	/**
	 * Relayout is needed because resolveHeight reads data.texts and data.type.
	 */
	void setData(@Nullable TimedLyrics data) {
		this.data = data;
		updateEnabled();
		requestLayout();
		invalidate();
	}

	/**
	 * Pending ticks are removed before the send, so at most one TICK stays queued and repeated
	 * loads do not raise the rate.
	 */
	private void scheduleTick(long delayMillis) {
		Message message = handler.obtainMessage(MessageHandler.TICK);
		handler.removeMessages(MessageHandler.TICK);
		handler.sendMessageDelayed(message, delayMillis);
	}

	private void stopTicking() {
		handler.removeMessages(MessageHandler.TICK);
	}

	public void setGravity(int gravity) {
	}

	public void setTextColor(@ColorInt int color) {
		textColors = ColorStateList.valueOf(color);
		updateTextColors();
	}

	public void setTextColor(@NonNull ColorStateList color) {
		textColors = color;
		updateTextColors();
	}

	@NonNull
	public ColorStateList getTextColors() {
		return textColors;
	}

	public void setPlaybackTextColor(@ColorInt int color) {
		playbackTextColors = ColorStateList.valueOf(color);
		updateTextColors();
	}

	public void setPlaybackTextColor(@NonNull ColorStateList color) {
		playbackTextColors = color;
		updateTextColors();
	}

	@NonNull
	public ColorStateList getPlaybackTextColors() {
		return playbackTextColors;
	}

	/**
	 * Each list resolves to its color for the current drawable state, or 0 when nothing matches,
	 * and the view redraws only if a color changed. During construction the playback list can
	 * still be null, which is why both lists are null-checked.
	 */
	private void updateTextColors() {
		int[] drawableState = getDrawableState();
		boolean changed = false;
		if (textColors != null) {
			int color = textColors.getColorForState(drawableState, 0);
			if (color != textColor) {
				textColor = color;
				changed = true;
			}
		}
		if (playbackTextColors != null) {
			int color = playbackTextColors.getColorForState(drawableState, 0);
			if (color != playbackTextColor) {
				playbackTextColor = color;
				changed = true;
			}
		}
		if (changed) {
			invalidate();
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Colors need re-resolving only when a list varies by state.
		if (textColors != null && textColors.isStateful()
				|| playbackTextColors != null && playbackTextColors.isStateful()) {
			updateTextColors();
		}
	}

	/**
	 * A size without a unit is taken as scaled pixels.
	 */
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setTextSize(int unit, float size) {
		setRawTextSize(toPixels(getResources(), unit, size));
	}

	/**
	 * The size is in pixels; an unchanged size causes no relayout.
	 */
	private void setRawTextSize(float size) {
		if (size != textPaint.getTextSize()) {
			textPaint.setTextSize(size);
			requestLayout();
			invalidate();
		}
	}

	public float getTextSize() {
		return textPaint.getTextSize();
	}

	/**
	 * A named family wins when Typeface.create returns a typeface. Otherwise index 1, 2 or 3 picks
	 * sans serif, serif or monospace, and any other index leaves null for the default, with the
	 * style applied afterwards.
	 */
	private void applyTypeface(@Nullable String familyName, int typefaceIndex, int style) {
		Typeface typeface = null;
		if (familyName != null) {
			typeface = Typeface.create(familyName, style);
			if (typeface != null) {
				setTypeface(typeface);
				return;
			}
		}
		switch (typefaceIndex) {
			case 1:
				typeface = Typeface.SANS_SERIF;
				break;
			case 2:
				typeface = Typeface.SERIF;
				break;
			case 3:
				typeface = Typeface.MONOSPACE;
				break;
			default:
				break;
		}
		setTypeface(typeface, style);
	}

	/**
	 * Style bits the resolved typeface lacks are simulated: missing bold turns on fake bold and
	 * missing italic skews by -0.25. For example, BOLD_ITALIC (3) on a typeface that only has bold
	 * gives need = ~1 & 3 = 2, so only the skew is applied.
	 */
	public void setTypeface(@Nullable Typeface typeface, int style) {
		if (style > 0) {
			Typeface styled;
			if (typeface == null) {
				styled = Typeface.defaultFromStyle(style);
			} else {
				styled = Typeface.create(typeface, style);
			}
			setTypeface(styled);
			// Simulate the style bits the typeface itself does not provide
			int need = ~(styled != null ? styled.getStyle() : 0) & style;
			textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
			textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0f);
		} else {
			textPaint.setFakeBoldText(false);
			textPaint.setTextSkewX(0f);
			setTypeface(typeface);
		}
	}

	public void setTypeface(@Nullable Typeface typeface) {
		// Compared by identity; relayout follows because widths and metrics depend on the
		// typeface.
		if (textPaint.getTypeface() != typeface) {
			textPaint.setTypeface(typeface);
			requestLayout();
			invalidate();
		}
	}

	@Nullable
	public Typeface getTypeface() {
		return textPaint.getTypeface();
	}

	/**
	 * Below Lollipop these text settings are ignored and their getters return defaults.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setElegantTextHeight(boolean elegant) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && elegant != textPaint.isElegantTextHeight()) {
			textPaint.setElegantTextHeight(elegant);
			requestLayout();
			invalidate();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public boolean isElegantTextHeight() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && textPaint.isElegantTextHeight();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setLetterSpacing(float letterSpacing) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && letterSpacing != textPaint.getLetterSpacing()) {
			textPaint.setLetterSpacing(letterSpacing);
			requestLayout();
			invalidate();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public float getLetterSpacing() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? textPaint.getLetterSpacing() : 0f;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setFontFeatureSettings(@Nullable String fontFeatureSettings) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !Objects.equals(fontFeatureSettings, textPaint.getFontFeatureSettings())) {
			textPaint.setFontFeatureSettings(fontFeatureSettings);
			requestLayout();
			invalidate();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Nullable
	public String getFontFeatureSettings() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? textPaint.getFontFeatureSettings() : null;
	}

	public void setIncludeFontPadding(boolean includepad) {
	}

	/**
	 * Only redraws, because the shadow does not enter the measured size.
	 */
	public void setShadowLayer(float radius, float dx, float dy, @ColorInt int color) {
		textPaint.setShadowLayer(radius, dx, dy, color);
		shadowRadius = radius;
		shadowDx = dx;
		shadowDy = dy;
		shadowColor = color;
		invalidate();
	}

	public float getShadowRadius() {
		return shadowRadius;
	}

	public float getShadowDx() {
		return shadowDx;
	}

	public float getShadowDy() {
		return shadowDy;
	}

	@ColorInt
	public int getShadowColor() {
		return shadowColor;
	}

	public void setLineSpacing(float add, float mult) {
		if (lineSpacingExtra != add || lineSpacingMultiplier != mult) {
			lineSpacingExtra = add;
			lineSpacingMultiplier = mult;
			requestLayout();
			invalidate();
		}
	}

	/**
	 * Values outside the four modes leave the mode unchanged.
	 */
	public void setPlaybackMode(@PlaybackMode int mode) {
		switch (mode) {
			case PlaybackMode.NONE:
			case PlaybackMode.LOW:
			case PlaybackMode.MID:
			case PlaybackMode.HIGH:
				playbackMode = mode;
				break;
			default:
				break;
		}
	}

	@PlaybackMode
	public int getPlaybackMode() {
		return playbackMode;
	}

	/**
	 * Only redraws; the offset is applied on the next tick through getAdjustedPlaybackPosition.
	 */
	public void setPlaybackPositionOffset(int offset) {
		Log.d("LyricsView", "setPlaybackPositionOffset: " + offset);
		if (playbackPositionOffset != offset) {
			playbackPositionOffset = offset;
			invalidate();
		}
	}

	public int getPlaybackPositionOffset() {
		return playbackPositionOffset;
	}

	/**
	 * Clamped at 0; for example, position 300 with offset -500 gives 0, not -200.
	 */
	private int getAdjustedPlaybackPosition() {
		return Math.max(0, (mediaPlayerControl == null ? 0 : mediaPlayerControl.getCurrentPosition()) + playbackPositionOffset);
	}


	/**
	 * If the view has been collected, both callbacks do nothing. Empty clears the data and stops
	 * ticking; a value sets the data and starts ticking at once, after which the handler keeps
	 * rescheduling itself.
	 */
	static final class DataLoadListener implements WeakObservable.Listener<TimedLyrics> {
		final WeakReference<LyricsView> viewRef;

		DataLoadListener(@NonNull LyricsView view) {
			this.viewRef = new WeakReference<>(view);
		}

		@Override
		public void onEmpty() {
			Log.d(TAG, "onClear()");
			LyricsView view = viewRef.get();
			if (view != null) {
				view.setData(null);
				view.stopTicking();
			}
		}

		@Override
		public void onValue(@NonNull TimedLyrics data) {
			Log.d(TAG, "onLoad(" + data + ")");
			LyricsView view = viewRef.get();
			if (view != null) {
				view.setData(data);
				view.scheduleTick(0L);
			}
		}
	}

	/**
	 * Each TICK updates the highlight and then requeues itself 16 ms later (integer 1000/60).
	 * Ticking continues until the queued TICK is removed or the view is collected.
	 */
	static final class MessageHandler extends Handler {
		static final int TICK = 0;
		final WeakReference<LyricsView> viewRef;

		MessageHandler(@NonNull LyricsView view) {
			this.viewRef = new WeakReference<>(view);
		}

		@Override
		public void handleMessage(Message message) {
			LyricsView view = viewRef.get();
			if (view != null) {
				switch (message.what) {
					case TICK: {
						view.updateHighlight();
						view.scheduleTick(1000 / 60); // 60fps
						return;
					}
				}
			}
		}
	}


	/**
	 * One wrapped row: its text slice, the time range of that slice, its measured width, and a
	 * height and baseline taken from font metrics. highlightWidth is the only mutable field;
	 * updateProgress sets it and onDraw reads it.
	 */
	static class Line {
		@NonNull
		final TimedText text;
		@NonNull
		final TimeRange range;
		@NonNull
		final Lyrics.Type type, karaokeType;
		final boolean noTiming;
		@NonNull
		final Paint paint;
		final float width, height, baseline;
		float highlightWidth;

		@NonNull
		static Line create(@NonNull TimedText text, @NonNull Lyrics.Type type, @NonNull Lyrics.Type karaokeType,
						   @NonNull Paint paint) {
			return new Line(text, type, karaokeType, paint);
		}

		Line(@NonNull TimedText text, @NonNull Lyrics.Type type, @NonNull Lyrics.Type karaokeType,
			 @NonNull Paint paint) {
			this.text = text;
			this.range = TimeRange.fromText(text);
			this.type = type;
			this.karaokeType = karaokeType;
			// A row counts as untimed when its range ends at or before 0.
			this.noTiming = range.end <= 0;
			this.paint = paint;
			this.width = paint.measureText(text, 0, text.length());
			Paint.FontMetrics metrics = paint.getFontMetrics();
			// Ascent is negative, so the baseline sits -ascent below the row top; for example,
			// ascent -14 and descent 4 give height 18 and baseline 14.
			this.height = metrics.descent - metrics.ascent;
			this.baseline = -metrics.ascent;
			highlightWidth = 0f;
		}

		/**
		 * The checks run in order, and break ends the single pass. An untimed or out-of-range row
		 * clears; PLAIN clears; SYNCED fills the row; before the row's range nothing is lit; after
		 * it the whole row is lit. Otherwise the active karaoke is lit up to its start plus the
		 * elapsed fraction of its span. When no karaoke matches, the previous width stays.
		 */
		void updateProgress(int curTime, boolean inRange) {
			do {
				if (noTiming || !inRange) {
					highlightWidth = 0f;
					break;
				}
				if (type.equals(Lyrics.Type.PLAIN) || karaokeType.equals(Lyrics.Type.PLAIN)) {
					highlightWidth = 0f;
					break;
				}
				if (type.equals(Lyrics.Type.SYNCED) || karaokeType.equals(Lyrics.Type.SYNCED)) {
					highlightWidth = width;
					break;
				}
				if (curTime < range.start) {
					highlightWidth = 0f;
					break;
				} else if (curTime > range.end) {
					highlightWidth = width;
					break;
				}
				TimedText.Karaoke karaoke = findKaraoke(this.text, curTime);
				if (karaoke == null) {
					break;
				}
				// For example, a karaoke over characters 4 to 8 from 1000 to 1400 ms, with prefix
				// widths 40 and 80 px, gives hw = 40 * 100 / 400 = 10 at 1100 ms, so
				// highlightWidth is 50. A zero-length span keeps its full width.
				float startX = this.paint.measureText(this.text, 0, karaoke.startChar);
				float endX = this.paint.measureText(this.text, 0, karaoke.endChar);
				float hw = endX - startX;
				if (karaoke.startTime != karaoke.endTime) {
					hw *= ((float) (curTime - karaoke.startTime) / (float) (karaoke.endTime - karaoke.startTime));
				}
				highlightWidth = startX + hw;
			} while (false);
		}

		@Nullable
		private static TimedText.Karaoke findKaraoke(@NonNull TimedText text, int time) {
			TimedText.Karaoke karaoke = null;
			karaoke = text.getKaraokeForTime(time);
			if (karaoke == null) {
				for (TimedText.Karaoke k : text.getKaraokeList()) {
					if (k.startTime <= time && time <= k.endTime) {
						karaoke = k;
						break;
					}
				}
			}
			return karaoke;
		}
	}

	/**
	 * Called from the tick when the view's line enters its time range.
	 */
	public interface OnRequestFocusListener {
		void onRequestFocus(@NonNull LyricsView view);
	}
}
