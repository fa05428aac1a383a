/*
 * A Realm-stored lyrics record with an optional id, the lyric text and an encoded karaoke string,
 * plus two int fields kept only in memory. Text and karaokes pass through
 * ProjectUtils.ensureNullIfEmpty when set, while the id is stored as given.
 */
package com.valvotia.android.maker.data.project.model;

import android.support.annotation.Nullable;

import com.valvotia.android.maker.util.ProjectUtils;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

public class Lyrics extends RealmObject {

    @Nullable
    private String id;
    @Nullable
    private String text;
    @Nullable
    private String karaokes;

    @Ignore
    private int type;
    @Ignore
    private int availableType;

    public Lyrics() {
    }

    /**
     * Fills only the id; text and karaokes stay null until set.
     */
    public Lyrics(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public void setText(@Nullable String text) {
        this.text = ProjectUtils.ensureNullIfEmpty(text);
    }

    @Nullable
    public String getKaraokes() {
        return karaokes;
    }

    public void setKaraokes(@Nullable String karaokes) {
        this.karaokes = ProjectUtils.ensureNullIfEmpty(karaokes);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAvailableType() {
        return availableType;
    }

    public void setAvailableType(int availableType) {
        this.availableType = availableType;
    }
}
