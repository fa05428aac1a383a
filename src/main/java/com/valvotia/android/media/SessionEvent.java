/*
 * Holds a session event's name together with its extras Bundle, as emitted by
 * MediaBrowserHelper.getSessionEvents.
 */
package com.valvotia.android.media;

import android.os.Bundle;

public final class SessionEvent {
    final String event;
    final Bundle extras;

    public SessionEvent(String event, Bundle extras) {
        this.event = event;
        this.extras = extras;
    }
}
