/*
 * Stand-in for the kaaes Spotify Web API client (kaaes.spotify.webapi.android), which no registry
 * serves: a failed Web API call, with the HTTP status and URL when there was a reply.
 */
package kaaes.spotify.webapi.android;

import retrofit.RetrofitError;

public class SpotifyError extends Exception {
    public SpotifyError(RetrofitError error) {
        super(message(error), error);
    }

    private static String message(RetrofitError error) {
        if (error.getResponse() == null) {
            return error.getMessage();
        }
        return error.getResponse().getStatus() + " " + error.getResponse().getReason() + ": " + error.getUrl();
    }
}
