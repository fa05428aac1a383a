/*
 * Immutable holder that pairs lyrics with their type and a line count; Internal builds it as a
 * TimedLyrics from a project.
 */
package com.valvotia.android.sdk;

import android.support.annotation.NonNull;

import com.valvotia.android.sdk.model.Lyrics;

public class LyricsInfo
{

	@NonNull
	public final Lyrics lyrics;
	public final int lines;
	@NonNull
	public final Lyrics.Type type;

	public LyricsInfo(@NonNull final Lyrics lyrics, @NonNull final Lyrics.Type type, final int lines)
	{
		this.lyrics = lyrics;
		this.lines = lines;
		this.type = type;
	}
}
