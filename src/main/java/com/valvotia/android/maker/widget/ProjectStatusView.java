/*
 * Shows a project's publication state. A posted date renders as the posted label plus the date,
 * with the label in green; no date renders the draft label in yellow. Both labels are read from
 * string resources at construction, after which the view shows the draft state.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.valvotia.android.maker.R;
import com.valvotia.internal.common.util.Optional;

import java.text.DateFormat;
import java.util.Date;

public class ProjectStatusView extends AppCompatTextView {

    private CharSequence postedLabel;
    private CharSequence draftLabel;

    public ProjectStatusView(Context context) {
        super(context);

        loadLabels(context);
    }

    public ProjectStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadLabels(context);
    }

    public ProjectStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadLabels(context);
    }

    private void loadLabels(@NonNull Context context) {
        postedLabel = context.getString(R.string.project_status_posted);
        draftLabel = context.getString(R.string.project_status_draft);

        setPostedAt(null);
    }

    public void setPostedAt(@Nullable Date postedAt) {

        // The date is formatted with the default locale's default date style, then prefixed with
        // the posted label and a space.
        Optional<SpannableString> status =
                Optional.ofNullable(postedAt)
                        .map(DateFormat.getDateInstance()::format)
                        .map(this::prefixWithStatus)
                        .map(SpannableString::new);

        status.ifPresent(this::setPostedText);

        // A null date leaves status empty and falls through to the draft label.
        if (!status.isPresent()) {
            SpannableString spanDraft = new SpannableString(draftLabel);

            spanDraft.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, spanDraft.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            setText(spanDraft);
        }
    }

    String prefixWithStatus(String postedTimestamp) {
        return postedLabel + " " + postedTimestamp;
    }

    void setPostedText(SpannableString spanPosted) {
        // Only the first postedLabel.length() characters are green, so the space and the date keep
        // the default text colour.
        spanPosted.setSpan(new ForegroundColorSpan(Color.GREEN), 0, postedLabel.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spanPosted);
    }
}
