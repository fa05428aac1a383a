/*
 * Looks up the seven review views inside a source view, stores them on a ReviewHolder, and clears
 * them again on unbind. Each lookup requires the id to exist with the stated widget type,
 * otherwise it throws with the field name in the message. The binding keeps its holder only until
 * unbind, which may run once.
 */
package com.valvotia.android.maker.ui.project.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;

public class PostProjectActivity$ReviewHolder_ViewBinding implements Unbinder {
  private PostProjectActivity.ReviewHolder target;

  @UiThread
  public PostProjectActivity$ReviewHolder_ViewBinding(PostProjectActivity.ReviewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, so a missing post_user_icon throws before any later field is
    // assigned.
    target.postUserIcon = Utils.findRequiredViewAsType(source, R.id.post_user_icon, "field 'postUserIcon'", ImageView.class);
    target.postUserId = Utils.findRequiredViewAsType(source, R.id.post_user_id, "field 'postUserId'", TextView.class);
    target.postUserName = Utils.findRequiredViewAsType(source, R.id.post_user_name, "field 'postUserName'", TextView.class);
    target.postMusicTitle = Utils.findRequiredViewAsType(source, R.id.post_music_title, "field 'postMusicTitle'", TextView.class);
    target.postMusicArtist = Utils.findRequiredViewAsType(source, R.id.post_music_artist, "field 'postMusicArtist'", TextView.class);
    target.postLyricsType = Utils.findRequiredViewAsType(source, R.id.post_lyrics_type, "field 'postLyricsType'", TextView.class);
    // The post_warnings id fills the postLyricsWarnings field; the id and the field name differ.
    target.postLyricsWarnings = Utils.findRequiredViewAsType(source, R.id.post_warnings, "field 'postLyricsWarnings'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostProjectActivity.ReviewHolder target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls each holder field, so after unbind
    // neither side still points at the views.
    this.target = null;

    target.postUserIcon = null;
    target.postUserId = null;
    target.postUserName = null;
    target.postMusicTitle = null;
    target.postMusicArtist = null;
    target.postLyricsType = null;
    target.postLyricsWarnings = null;
  }
}
