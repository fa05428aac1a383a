/*
 * Stand-in for appcompat-v7's android.support.v7.app.NotificationCompat, which left appcompat-v7
 * after 26.x: its Builder and MediaStyle hand on to support-compat's v4 NotificationCompat and
 * support-media-compat's MediaStyle (28.0.0).
 */
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    public static class MediaStyle extends android.support.v4.media.app.NotificationCompat.MediaStyle {
    }
}
