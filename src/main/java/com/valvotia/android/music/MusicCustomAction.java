/*
 * Names of the session custom actions; MusicController sends CHANGE_SPEED and also looks for it
 * among the advertised custom actions to decide whether the speed can change.
 */
package com.valvotia.android.music;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
    MusicCustomAction.CHANGE_SPEED, MusicCustomAction.ENQUEUE, MusicCustomAction.MOVE_QUEUE_ITEMS
})
@Retention(RetentionPolicy.SOURCE)
public @interface MusicCustomAction {
  String CHANGE_SPEED = "com.valvotia.android.music.android.CHANGE_SPEED";
  String ENQUEUE = "com.valvotia.android.music.android.ENQUEUE";
  String MOVE_QUEUE_ITEMS = "com.valvotia.android.music.android.MOVE_QUEUE_ITEMS";
}
