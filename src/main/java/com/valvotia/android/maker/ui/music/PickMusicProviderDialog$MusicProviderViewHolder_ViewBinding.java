/*
 * Binds the music_provider view of a MusicProviderViewHolder and later clears it. The constructor
 * looks the view up in the given source view and stores it in the holder. unbind drops it again,
 * and it may run only once per binding.
 */
package com.valvotia.android.maker.ui.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;
import com.valvotia.android.maker.widget.ProjectMusicProviderView;

public class PickMusicProviderDialog$MusicProviderViewHolder_ViewBinding implements Unbinder {
  private PickMusicProviderDialog.MusicProviderViewHolder target;

  @UiThread
  public PickMusicProviderDialog$MusicProviderViewHolder_ViewBinding(PickMusicProviderDialog.MusicProviderViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the id is missing or the view is not a ProjectMusicProviderView; the quoted
    // field name goes into that error message.
    target.musicProvider = Utils.findRequiredViewAsType(source, R.id.music_provider, "field 'musicProvider'", ProjectMusicProviderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickMusicProviderDialog.MusicProviderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a second unbind hits the check above and throws.
    this.target = null;

    target.musicProvider = null;
  }
}
