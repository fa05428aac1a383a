package com.valvotia.android.maker.data.project.model;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextFactory;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

public class Project extends RealmObject {

    /**
     * Primary key: Realm keeps it unique across projects and won't change it on a stored object,
     * so set it before the project is first saved.
     */
    @PrimaryKey
    @Required
    private String id;
    @Required
    @Index
    private String name;

    @Required
    private Date createdAt;
    @Required
    private Date modifiedAt;

    private Music music;

    private Pronunciation pronunciation;
    private Lyrics lyrics;

    private Context context;

    private Copyright copyright;
    private Product product;

    @Nullable
    private String comment;

    /**
     * Primitive ints, so both read 0 until set; setTimedText also rewrites progress.
     */
    private int progress;
    private int timeOffset;

    @Nullable
    private Date postedAt;
    @Nullable
    private Long rowId;

    // Not persisted by Realm
    @Nullable
    @Ignore
    private User user;

    public Project() {
    }

    /**
     * A new project named after the music's title, holding that music.
     */
    @NonNull
    public static Project fromMusic(@NonNull Music music) {
        // The name and any other starting values come from ProjectUtils.compose with the music's
        // title, and the music link is set afterwards.
        Project project = ProjectUtils.compose(music.getTitle());
        project.setMusic(music);
        return project;
    }

    @NonNull
    public Uri getUri() {
        // Computed from id on each call rather than stored, so it follows any later setId.
        return ProjectUtils.getUri(id);
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(@NonNull Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(@NonNull Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Music getMusic() {
        return music;
    }

    public void setMusic(@NonNull Music music) {
        this.music = music;
    }

    @NonNull
    public Product getProduct() {
        return product;
    }

    public void setProduct(@NonNull Product product) {
        this.product = product;
    }

    @NonNull
    public Pronunciation getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(@NonNull Pronunciation pronunciation) {
        this.pronunciation = pronunciation;
    }

    @NonNull
    public Lyrics getLyrics() {
        return lyrics;
    }

    public void setLyrics(@NonNull Lyrics lyrics) {
        this.lyrics = lyrics;
    }

    /**
     * Stores the text and its karaoke timings in the lyrics, and the progress they give.
     */
    public void setTimedText(@NonNull TimedText timedText) {
        // Lyrics must be set first, since it is dereferenced directly. The text comes from
        // TimedText.toString and the karaoke list is encoded separately, so both parts of one
        // TimedText are stored together.
        lyrics.setText(timedText.toString());
        lyrics.setKaraokes(TimedTextFactory.encodeKaraokeList(timedText.getKaraokeList()));
        // Derived from the same TimedText, which keeps progress in step with the text just stored;
        // a later setProgress overrides it.
        progress = ProjectUtils.progress(timedText);
    }

    @NonNull
    public Copyright getCopyright() {
        return copyright;
    }

    public void setCopyright(@NonNull Copyright copyright) {
        this.copyright = copyright;
    }

    @Nullable
    public String getComment() {
        return comment;
    }

    public void setComment(@Nullable String comment) {
        this.comment = ProjectUtils.ensureNullIfEmpty(comment);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    @Nullable
    public Date getPostedAt() {
        return postedAt;
    }

    public void setPostedAt(@Nullable Date postedAt) {
        this.postedAt = postedAt;
    }

    @Nullable
    public Long getRowId() {
        return rowId;
    }

    public void setRowId(@Nullable Long rowId) {
        this.rowId = rowId;
    }

    @Nullable
    public User getUser() {
        return user;
    }

    public void setUser(@Nullable User user) {
        this.user = user;
    }
}
