/*
 * Converts a Realm Project into the ContentValues of one legacy project row and pairs them with
 * the Project itself, so the row writer can delete the project from Realm once its row is
 * inserted. ProjectDatabase uses it to write projects back when downgrading from 14 to 13.
 */
package com.valvotia.android.maker.data.project.legacy;

import android.content.ContentValues;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.Pair;
import com.valvotia.internal.common.util.function.Function;

final class ProjectToValues implements Function<Project, Pair<Project, ContentValues>> {

    private static final ProjectToValues instance = new ProjectToValues();

    private ProjectToValues() {
    }

    public static Function<Project, Pair<Project, ContentValues>> getInstance() {
        return instance;
    }

    @Override
    public Pair<Project, ContentValues> apply(Project arg) {
        ContentValues values = new ContentValues();
        values.put("proj_name", arg.getName());
        // Created and modified dates are read directly, so both must be non-null here.
        values.put("proj_date_created", arg.getCreatedAt().getTime());
        values.put("proj_date_modified", arg.getModifiedAt().getTime());
        // Writes the posted date as epoch milliseconds, e.g. 1500 ms after the epoch becomes 1500;
        // orElse(null) supplies the column value when the chain yields none.
        values.put("proj_date_posted", Optional.of(arg).map(PostedAtGetter.getInstance()).map(DateToMillis.getInstance()).orElse(null));
        values.put("audio_data", arg.getMusic().getUri());
        values.put("audio_title", arg.getMusic().getTitle());
        values.put("audio_artist", arg.getMusic().getArtist());
        values.put("audio_album_artist", arg.getMusic().getAlbumArtist());
        values.put("audio_album", arg.getMusic().getAlbum());
        values.put("audio_composer", arg.getMusic().getComposer());
        values.put("audio_writer", arg.getMusic().getWriter());
        values.put("audio_genre", arg.getMusic().getGenre());
        values.put("audio_year", arg.getMusic().getYear());
        values.put("audio_track_no", arg.getMusic().getTrack());
        values.put("audio_disc_no", arg.getMusic().getDisc());
        values.put("audio_duration", arg.getMusic().getDuration());
        values.put("audio_language", arg.getMusic().getLanguage());
        values.put("proj_image", arg.getMusic().getImage());
        values.put("product_country", arg.getProduct().getCountry());
        values.put("product_barcode", arg.getProduct().getBarcode());
        values.put("product_number", arg.getProduct().getNumber());
        values.put("product_isrc", arg.getProduct().getIsrc());
        values.put("audio_pron_title", arg.getPronunciation().getTitle());
        values.put("audio_pron_artist", arg.getPronunciation().getArtist());
        values.put("audio_pron_album_artist", arg.getPronunciation().getAlbumArtist());
        values.put("audio_pron_album", arg.getPronunciation().getAlbum());

        values.put("lyric_text", arg.getLyrics().getText());
        values.put("lyric_data", arg.getLyrics().getKaraokes());
        values.put("lyric_id", arg.getLyrics().getId());

        // The stored progress is copied as is into lyric_time_progress.
        values.put("lyric_time_progress", arg.getProgress());
        values.put("lyric_adj_time", arg.getTimeOffset());
        values.put("misc_comment", arg.getComment());

        // Walks Project to Context to Lyrics to id; orElse(null) supplies the column value when
        // the chain yields no id.
        values.put("ctx_lyrics_id",
                Optional.of(arg)
                        .map(ProjectContextGetter.getInstance())
                        .map(ContextLyricsGetter.getInstance())
                        .map(LyricsIdGetter.getInstance())
                        .orElse(null));

        // The Project itself is kept in the pair so that ProjectRowWriter can delete it after a
        // successful insert.
        return Pair.of(arg, values);
    }
}
