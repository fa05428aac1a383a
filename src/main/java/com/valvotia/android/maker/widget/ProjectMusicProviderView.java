/*
 * Labels a project's music source. setMusicUri resolves a provider from the URI and shows its name
 * in the provider's colour next to its icon; when no provider matches, it shows a no-provider text
 * with no icon. Each constructor clears the view this way, so a fresh view shows the no-provider
 * state.
 */
package com.valvotia.android.maker.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.valvotia.android.maker.R;
import com.valvotia.android.music.MusicProvider;
import com.valvotia.android.music.MusicProviderHelper;
import com.valvotia.internal.common.util.Optional;

public class ProjectMusicProviderView extends AppCompatTextView {

    public ProjectMusicProviderView(Context context) {
        super(context);

        resetMusicUri();
    }

    public ProjectMusicProviderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        resetMusicUri();
    }

    public ProjectMusicProviderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        resetMusicUri();
    }

    private void resetMusicUri() {
        setMusicUri(null);
    }

    public void setMusicUri(@Nullable String musicUri) {
        // A null URI and a URI the helper has no provider for both yield an empty Optional.
        Optional<MusicProvider> provider =
                Optional.ofNullable(musicUri)
                        .flatMap(uri -> MusicProviderHelper.instance().getProvider(uri));

        Resources resources = getResources();

        provider.map(MusicProvider::getIcon)
                .map(resources::getDrawable)
                .ifPresent(drawable -> setIcon(resources, drawable));

        // Compound drawable tinting needs API 23 (M), so older devices show the icon untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            provider.map(MusicProvider::getColor)
                    .map(resources::getColor)
                    .map(ColorStateList::valueOf)
                    .ifPresent(this::setCompoundDrawableTintList);
        }

        // Falls back to the current text colour, so without a provider colour the span leaves the
        // text looking as before.
        int textColor = provider.map(MusicProvider::getColor)
                .map(resources::getColor)
                .orElse(getCurrentTextColor());

        provider.map(MusicProvider::getName)
                .map(resources::getString)
                .map(SpannableString::new)
                .ifPresent(text -> setColoredText(textColor, text));

        // The steps above only act when a provider exists. This branch resets the text and removes
        // any icon left from an earlier URI.
        if (!provider.isPresent()) {
            setText(R.string.no_music_provider);
            setCompoundDrawables(null, null, null, null);
        }
    }

    void setIcon(Resources resources, Drawable iconDrawable) {
        setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        // 8dp converted to pixels for the screen density, e.g. 16 px at density 2.0; the cast
        // truncates any fraction.
        setCompoundDrawablePadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        8f, resources.getDisplayMetrics()));
    }

    void setColoredText(int color, SpannableString spanText) {
        spanText.setSpan(new ForegroundColorSpan(color), 0, spanText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spanText);
    }
}
