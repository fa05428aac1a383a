/*
 * String values accepted by parameters annotated with this type; with SOURCE retention the
 * StringDef check exists only at lint time.
 */
package com.valvotia.android.music;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Action.
 */
@StringDef({
    MusicBrowserAction.PLAY, MusicBrowserAction.ENQUEUE, MusicBrowserAction.BROWSE
})
@Retention(RetentionPolicy.SOURCE)
public @interface MusicBrowserAction {
  public static final String PLAY = "PLAY";
  public static final String ENQUEUE = "ENQUEUE";
  public static final String BROWSE = "BROWSE";
}
