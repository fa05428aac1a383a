package com.valvotia.android.maker.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valvotia.android.maker.R;

/**
 * Builds the subject and message text for sharing a project.
 */
public class ShareUtils {

    private ShareUtils() {
        throw new Error();
    }


    /**
     * Get a subject of a share.
     * @param title Title of the project.
     * @param artist Artist of the project.
     * @return New subject.
     */
    @NonNull
    public static String getSubject(final String title, final String artist) {
        // A null title or artist appears as "null" through string concatenation.
        return title + " / " + artist;
    }

    /**
     * Get a message of a share.
     * @param context Context.
     * @param title Title of the project.
     * @param artist Artist of the project.
     * @param lyricsId Identifier of the lyrics to link to.
     * @return New message.
     */
    @NonNull
    public static String getMessage(@NonNull final Context context,
                                    final String title,
                                    final String artist,
                                    final String lyricsId) {
        // The argument order is title, artist, lyrics URL, app URL, and it must match the
        // placeholders in share_post_message.
        return context.getString(R.string.share_post_message,
                                 title, artist,
                                 context.getString(R.string.valvotia_url_lyrics, lyricsId),
                                 context.getString(R.string.valvotia_url_app));
    }

}
