/*
 * Realm transaction that replaces the lyrics text of the project with the held id. The new text is
 * cleaned with ProjectUtils.CLEAN_WRAP and compared with the stored text. When they differ, one
 * TimedText drives the stored text, karaoke list, progress and modification time, so all four stay
 * in step.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextFactory;

import io.realm.Realm;

import java.util.Date;

final class SaveTextTransaction implements Realm.Transaction {
  private final String id;
  private final String text;

  private SaveTextTransaction(String id, String text) {
    this.id = id;
    this.text = text;
  }

  public static Realm.Transaction create(String id, String text) {
    return new SaveTextTransaction(id, text);
  }

  @Override
  public void execute(Realm realm) {
    Project project = realm.where(Project.class).equalTo("id", id).findFirst();
    Optional<String> current = Optional.of(project)
        .map(Project::getLyrics)
        .map(lyrics -> lyrics.getText());
    Optional<String> updated = Optional.ofNullable(text).map(ProjectUtils.CLEAN_WRAP);
    // unchanged text leaves the project untouched; existing timings are kept when there was text
    if (!updated.equals(current)) {
      TimedText timedText;
      // With no stored text there are no timings to merge, so the timed text is built only from
      // the new text; updated holds a value here because it differs from the empty current.
      if (!current.isPresent()) {
        timedText = ProjectUtils.getTimedText(updated.get());
      } else {
        // Clearing the text of a project that has text merges against an empty string, so an
        // absent updated value still produces a TimedText.
        timedText = ProjectUtils.mergeTimedText(project, updated.isPresent() ? updated.get() : "");
      }
      project.getContext().setHasLegacyDataReference(false);
      project.getLyrics().setText(timedText.toString());
      project.getLyrics().setKaraokes(TimedTextFactory.encodeKaraokeList(timedText.getKaraokeList()));
      project.setProgress(ProjectUtils.progress(timedText));
      project.setModifiedAt(new Date());
    }
  }
}
