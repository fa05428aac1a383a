package com.valvotia.android.media;

import android.media.session.MediaController;

import org.robolectric.annotation.Implements;

/**
 * The host's part for tests and the start: takes the place of Robolectric's own MediaController
 * shadow, which answers from values a test sets, so that the framework's MediaController runs
 * and talks to its session through {@link HostMediaSessionManager}.
 */
@Implements(MediaController.class)
public class HostMediaController {
}
