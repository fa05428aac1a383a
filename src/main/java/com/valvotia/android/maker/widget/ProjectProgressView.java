/*
 * Shows sync progress as a formatted percentage followed by the synced label, colouring only the
 * percentage: yellow while under 100 and white at 100 or more. A null progress counts as 0, which
 * is also what each constructor shows.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.valvotia.android.maker.R;
import com.valvotia.internal.common.util.Optional;

public class ProjectProgressView extends AppCompatTextView {

    public ProjectProgressView(Context context) {
        super(context);

        resetProgress();
    }

    public ProjectProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        resetProgress();
    }

    public ProjectProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        resetProgress();
    }

    private void resetProgress() {
        setProgress(null);
    }

    public void setProgress(@Nullable Integer progress) {
        Context context = getContext();

        int progressValue = Optional.ofNullable(progress).orElse(0);

        String progressText = context.getString(R.string.percentage, progressValue);

        // Anything at or above 100 counts as finished; e.g. 42 is yellow, while 100 and 120 are
        // white.
        boolean isFinished = progressValue >= 100;

        int color = isFinished ? Color.WHITE : Color.YELLOW;

        String text = progressText + " " + context.getString(R.string.synced);
        SpannableString spanText = new SpannableString(text);
        // The span covers only progressText, so the space and the synced label keep the view's
        // text colour.
        spanText.setSpan(new ForegroundColorSpan(color), 0, progressText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spanText);
    }
}
