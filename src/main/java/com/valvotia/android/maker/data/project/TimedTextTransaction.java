package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextBuilder;
import com.valvotia.internal.data.TimedTextFactory;

import io.realm.Realm;

import java.util.Date;

/**
 * Realm transaction that saves the captured TimedText to the project whose id is the captured text.
 * All of its writes commit or roll back together.
 */
final class TimedTextTransaction implements Realm.Transaction {
    private final String text;
    private final TimedText timedText;

    private TimedTextTransaction(String text, TimedText timedText) {
        this.text = text;
        this.timedText = timedText;
    }

    public static Realm.Transaction create(String text, TimedText timedText) {
        return new TimedTextTransaction(text, timedText);
    }

    @Override
    public void execute(Realm realm) {
        Project project = realm.where(Project.class).equalTo("id", this.text).findFirst();
        Optional<TimedText> current = Optional.of(project)
                .map(Project::getLyrics)
                .map(ProjectUtils::getTimedText);
        // the new timings are normalized before comparing, so equivalent input is no change
        Optional<TimedText> updated = Optional.ofNullable(this.timedText)
                .map(text -> new TimedTextBuilder(text).lenient().ascending().toTimedText());
        if (!updated.equals(current)) {
            project.getLyrics().setText(updated.map(TimedText::toString).orElse(null));
            project.getLyrics().setKaraokes(updated
                    .map(TimedText::getKaraokeList)
                    .map(TimedTextFactory::encodeKaraokeList)
                    .orElse(null));
            project.setProgress(updated.map(ProjectUtils::progress).orElse(0));
            project.setModifiedAt(new Date());
        }
    }
}
