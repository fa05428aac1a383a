/*
 * Binds the project edit activity to its layout with Butter Knife. The constructor looks up each
 * view by id under a root view, stores it in a field of the activity, and routes clicks on the
 * change-music view to onClickChangeMusic. unbind reverses this once: it clears every field and
 * detaches the click listener. Calling unbind a second time throws.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotia.android.common.widget.SquareImageView;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.widget.CountryCodeSpinner;
import com.valvotia.android.maker.widget.ProjectMusicProviderView;

public class EditProjectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared and serves as the guard
   * against a second unbind.
   */
  private EditProjectActivity target;

  /**
   * Kept so unbind can remove the click listener from this view later.
   */
  private View changeMusicView;

  @UiThread
  public EditProjectActivity_ViewBinding(EditProjectActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProjectActivity_ViewBinding(final EditProjectActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.musicImage = Utils.findRequiredViewAsType(source, R.id.music_image, "field 'musicImage'", SquareImageView.class);
    target.musicUri = Utils.findRequiredViewAsType(source, R.id.edit_audio_path, "field 'musicUri'", TextView.class);
    target.musicProvider = Utils.findRequiredViewAsType(source, R.id.project_music_provider, "field 'musicProvider'", ProjectMusicProviderView.class);
    target.musicDuration = Utils.findRequiredViewAsType(source, R.id.edit_audio_duration, "field 'musicDuration'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.edit_project_name, "field 'projectName'", TextView.class);
    target.musicTitle = Utils.findRequiredViewAsType(source, R.id.edit_audio_title, "field 'musicTitle'", TextView.class);
    target.musicArtist = Utils.findRequiredViewAsType(source, R.id.edit_audio_artist, "field 'musicArtist'", TextView.class);
    target.musicAlbumArtist = Utils.findRequiredViewAsType(source, R.id.edit_audio_album_artist, "field 'musicAlbumArtist'", TextView.class);
    target.musicAlbum = Utils.findRequiredViewAsType(source, R.id.edit_audio_album, "field 'musicAlbum'", TextView.class);
    target.musicComposer = Utils.findRequiredViewAsType(source, R.id.edit_audio_composer, "field 'musicComposer'", TextView.class);
    target.musicWriter = Utils.findRequiredViewAsType(source, R.id.edit_audio_writer, "field 'musicWriter'", TextView.class);
    target.musicGenre = Utils.findRequiredViewAsType(source, R.id.edit_audio_genre, "field 'musicGenre'", TextView.class);
    target.musicTrackNumber = Utils.findRequiredViewAsType(source, R.id.edit_audio_track_no, "field 'musicTrackNumber'", TextView.class);
    target.musicDiscNumber = Utils.findRequiredViewAsType(source, R.id.edit_audio_disc_no, "field 'musicDiscNumber'", TextView.class);
    target.musicYear = Utils.findRequiredViewAsType(source, R.id.edit_audio_year, "field 'musicYear'", TextView.class);
    target.productCountry = Utils.findRequiredViewAsType(source, R.id.spinner_product_country, "field 'productCountry'", CountryCodeSpinner.class);
    target.productBarcode = Utils.findRequiredViewAsType(source, R.id.edit_product_barcode, "field 'productBarcode'", TextView.class);
    target.productNumber = Utils.findRequiredViewAsType(source, R.id.edit_product_number, "field 'productNumber'", TextView.class);
    target.pronunciationTitle = Utils.findRequiredViewAsType(source, R.id.edit_audio_title_pronunciation, "field 'pronunciationTitle'", TextView.class);
    target.pronunciationArtist = Utils.findRequiredViewAsType(source, R.id.edit_audio_artist_pronunciation, "field 'pronunciationArtist'", TextView.class);
    target.pronunciationAlbumArtist = Utils.findRequiredViewAsType(source, R.id.edit_audio_album_artist_pronunciation, "field 'pronunciationAlbumArtist'", TextView.class);
    target.pronunciationAlbum = Utils.findRequiredViewAsType(source, R.id.edit_audio_album_pronunciation, "field 'pronunciationAlbum'", TextView.class);
    target.projectComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'projectComment'", TextView.class);
    target.copyrightIsClaimed = Utils.findRequiredViewAsType(source, R.id.check_copyright_holder, "field 'copyrightIsClaimed'", CheckBox.class);
    // Bound as a plain View with no type check, because only its View behaviour is needed through
    // this field.
    target.copyrightLayout = Utils.findRequiredView(source, R.id.layout_copyright_holder_name, "field 'copyrightLayout'");
    target.copyrightHolder = Utils.findRequiredViewAsType(source, R.id.edit_copyright_holder, "field 'copyrightHolder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_music, "method 'onClickChangeMusic'");
    changeMusicView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives right after one it has
    // just handled, so a quick double tap calls onClickChangeMusic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeMusic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProjectActivity target = this.target;
    // A second unbind, or one after a failed construction, ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the views are cleared through the local copy, so the guard trips
    // even if a later line throws.
    this.target = null;

    target.toolbar = null;
    target.musicImage = null;
    target.musicUri = null;
    target.musicProvider = null;
    target.musicDuration = null;
    target.projectName = null;
    target.musicTitle = null;
    target.musicArtist = null;
    target.musicAlbumArtist = null;
    target.musicAlbum = null;
    target.musicComposer = null;
    target.musicWriter = null;
    target.musicGenre = null;
    target.musicTrackNumber = null;
    target.musicDiscNumber = null;
    target.musicYear = null;
    target.productCountry = null;
    target.productBarcode = null;
    target.productNumber = null;
    target.pronunciationTitle = null;
    target.pronunciationArtist = null;
    target.pronunciationAlbumArtist = null;
    target.pronunciationAlbum = null;
    target.projectComment = null;
    target.copyrightIsClaimed = null;
    target.copyrightLayout = null;
    target.copyrightHolder = null;

    // Detaching the listener drops the anonymous class, and with it the last reference this view
    // holds to the activity.
    changeMusicView.setOnClickListener(null);
    changeMusicView = null;
  }
}
