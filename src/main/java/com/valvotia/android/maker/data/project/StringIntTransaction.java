package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.stream.Streams;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextFactory;

import io.realm.Realm;

import java.util.Date;

/**
 * Realm transaction that applies the captured index as playback position offset to the karaoke
 * times of the project whose id is the captured text, and resets the stored offset. It runs inside
 * the write transaction Realm opens.
 */
final class StringIntTransaction implements Realm.Transaction {
    private final String text;
    private final int index;

    private StringIntTransaction(String text, int index) {
        this.text = text;
        this.index = index;
    }

    public static Realm.Transaction create(String text, int index) {
        return new StringIntTransaction(text, index);
    }

    @Override
    public void execute(Realm realm) {
        Project project = realm.where(Project.class).equalTo("id", this.text).findFirst();
        if (this.index != 0) {
            // shifts every karaoke timing by the offset, unset times stay at zero
            Optional.of(project)
                    .map(Project::getLyrics)
                    .map(lyrics -> lyrics.getKaraokes())
                    .map(TimedTextFactory::decodeKaraokeList)
                    .map(karaokeList -> Streams.of(karaokeList))
                    .map(karaokes -> karaokes.map(karaoke -> new TimedText.Karaoke(
                            karaoke.startChar,
                            karaoke.endChar,
                            karaoke.startTime > 0 ? Math.max(0, karaoke.startTime - index) : 0,
                            karaoke.endTime > 0 ? Math.max(0, karaoke.endTime - index) : 0)))
                    .map(karaokes -> karaokes.toList())
                    .map(TimedTextFactory::encodeKaraokeList)
                    .ifPresent(karaokes -> {
                        project.getLyrics().setKaraokes(karaokes);
                        project.setModifiedAt(new Date());
                    });
        }
        // the stored offset is reset so it is not applied a second time
        if (project.getTimeOffset() != 0) {
            project.setTimeOffset(0);
            project.setModifiedAt(new Date());
        }
    }
}
