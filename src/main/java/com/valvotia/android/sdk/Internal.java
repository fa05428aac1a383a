/*
 * Bridges editor projects to the SDK's lyrics state. setData publishes or clears the current
 * lyrics, and getLyricsInfo builds a TimedLyrics from a project's music duration and timed text.
 */
package com.valvotia.android.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.sdk.model.Lyrics;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.data.TimedText;

public class Internal
{

	public static void setData(@Nullable LyricsInfo data)
	{
		// Only TimedLyrics is stored. Any other value, null included, clears both the lyrics store
		// and the info holder so the two stay in step.
		if (data instanceof TimedLyrics) {
			Valvotia.getLyricsStore().setValue((TimedLyrics)data);
			Valvotia.info().setValue(data);
		}
		else {
			Valvotia.getLyricsStore().clear();
			Valvotia.info().clear();
		}
	}

	@NonNull
	public static LyricsInfo getLyricsInfo(@NonNull Project project)
	{
		Lyrics.Type type = Lyrics.Type.KARAOKE;
		Lyrics lyrics = new Lyrics(
			null,
			type,
			null,
			null,
			null,
			(Integer) Optional.ofNullable(project)
				.map(MusicFunction.getInstance())
				.map(DurationFunction.getInstance())
				.map(LongToIntFunction.getInstance())
				.orElse(null),
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			0,
			false
		);

		Optional<TimedText> timedTextOpt = Optional.ofNullable(project)
			.map(ProjectTimedTextFunction.getInstance());

		boolean isKaraoke = timedTextOpt.filter(TimedTextPredicate.getInstance())
			.isPresent();

		// one entry per line of the project's text
		TimedText[] timedTexts = timedTextOpt.map(text -> text.split(Strings.LF, -1))
			.orElse(TimedText.EMPTY_ARRAY);

		// Karaoke text reports its own line count, floored at 0; otherwise the number of
		// LF-separated parts is used.
		int lines = isKaraoke
			? Math.max(0,
			(Integer) timedTextOpt.map(KaraokeLineFunction.getInstance())
				.orElse(0)
		)
			: timedTexts.length;

		return new TimedLyrics(lyrics, type, timedTexts.length, timedTexts, isKaraoke, lines);
	}
}
