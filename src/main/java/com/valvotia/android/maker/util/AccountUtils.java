/*
 * Builds, recognises and takes apart account URIs that reuse the scheme and authority of project
 * URIs, with exactly one segment after the account path.
 */
package com.valvotia.android.maker.util;

import android.content.UriMatcher;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Account URIs, built like the project ones: valvotia://valvotia.com/account/<id>.
 */
public class AccountUtils {

    @NonNull
    public static final String PATH = "account";

    @NonNull
    public static final Uri CONTENT_URI = new Uri.Builder()
            .scheme(ProjectUtils.SCHEME)
            .authority(ProjectUtils.AUTHORITY)
            .appendPath(PATH)
            .build();

    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The * matches exactly one path segment, so account/ab gives code 0 while bare account or
        // account/ab/cd give NO_MATCH.
        uriMatcher.addURI(ProjectUtils.AUTHORITY, PATH + "/*", 0);
    }

    private AccountUtils() {
        throw new Error();
    }

    public static boolean isAccount(@NonNull final Uri uri) {
        // UriMatcher looks only at authority and path, so the scheme is checked here on its own.
        return ProjectUtils.SCHEME.equals(uri.getScheme()) && uriMatcher.match(uri) == 0;
    }

    @NonNull
    public static Uri getUri(@NonNull final String id) {
        // appendEncodedPath adds id without escaping it, so an id containing a slash produces
        // extra segments that isAccount then does not match.
        return CONTENT_URI.buildUpon().appendEncodedPath(id).build();
    }

    @NonNull
    public static String getId(@NonNull final Uri uri) {
        // getLastPathSegment returns the segment decoded, so an id holding percent escapes comes
        // back in decoded form.
        return uri.getLastPathSegment();
    }
}
