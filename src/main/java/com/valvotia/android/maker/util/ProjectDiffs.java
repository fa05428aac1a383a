/*
 * Tracks whether a project differs between two snapshots by registering in a ValueDiffList one
 * pair of getter lambdas per compared field, each tagged with a dotted path label such as
 * "music.title". The before and after projects are reached through Suppliers, so each getter reads
 * whichever project its supplier returns at the moment the getter runs. isChanged and clear just
 * forward to the list, and the set of compared fields is fixed once the constructor finishes.
 */
package com.valvotia.android.maker.util;

import android.support.annotation.NonNull;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Supplier;

public class ProjectDiffs {

    /**
     * Holds every registered field pair; it is built once in the constructor and never replaced.
     */
    private final ValueDiffList diffs;

    /**
     * Both suppliers are captured by the lambdas rather than called here, so they may return
     * different projects over time, and a supplier returning null makes any getter that runs
     * throw.
     */
    public ProjectDiffs(@NonNull Supplier<Project> before, @NonNull Supplier<Project> after) {
        this.diffs = new ValueDiffList();

        // Each call pairs a before getter, an after getter and a label; the two getters read the
        // same field so the values line up.
        diffs.add(() -> before.get().getId(), () -> after.get().getId(), "id");
        diffs.add(() -> before.get().getName(), () -> after.get().getName(), "name");
        diffs.add(() -> before.get().getComment(), () -> after.get().getComment(), "comment");
        // The context and its parts are wrapped with Optional.ofNullable and map, so a project
        // without a context yields an empty Optional here instead of being dereferenced.
        diffs.add(() -> Optional.ofNullable(before.get().getContext()).map(context -> context.getLyrics()).map(lyrics -> lyrics.getId()),
                () -> Optional.ofNullable(after.get().getContext()).map(context -> context.getLyrics()).map(lyrics -> lyrics.getId()),
                "context.lyrics.id");
        diffs.add(() -> Optional.ofNullable(before.get().getContext()).map(context -> context.getService()).map(service -> service.getId()),
                () -> Optional.ofNullable(after.get().getContext()).map(context -> context.getService()).map(service -> service.getId()),
                "context.service.id");
        diffs.add(() -> Optional.ofNullable(before.get().getContext()).map(context -> context.getService()).map(service -> service.getUser()),
                () -> Optional.ofNullable(after.get().getContext()).map(context -> context.getService()).map(service -> service.getUser()),
                "context.service.user");
        diffs.add(() -> Optional.ofNullable(before.get().getContext()).map(context -> context.getService()).map(service -> service.getSource()),
                () -> Optional.ofNullable(after.get().getContext()).map(context -> context.getService()).map(service -> service.getSource()),
                "context.service.source");

        diffs.add(() -> before.get().getMusic().getUri(), () -> after.get().getMusic().getUri(), "music.uri");
        diffs.add(() -> before.get().getMusic().getTitle(), () -> after.get().getMusic().getTitle(), "music.title");
        diffs.add(() -> before.get().getMusic().getArtist(), () -> after.get().getMusic().getArtist(), "music.artist");
        diffs.add(() -> before.get().getMusic().getDuration(), () -> after.get().getMusic().getDuration(), "music.duration");

        diffs.add(() -> before.get().getMusic().getAlbumArtist(), () -> after.get().getMusic().getAlbumArtist(), "music.albumArtist");
        diffs.add(() -> before.get().getMusic().getAlbum(), () -> after.get().getMusic().getAlbum(), "music.album");
        diffs.add(() -> before.get().getMusic().getComposer(), () -> after.get().getMusic().getComposer(), "music.composer");
        diffs.add(() -> before.get().getMusic().getWriter(), () -> after.get().getMusic().getWriter(), "music.writer");
        diffs.add(() -> before.get().getMusic().getGenre(), () -> after.get().getMusic().getGenre(), "music.genre");
        diffs.add(() -> before.get().getMusic().getYear(), () -> after.get().getMusic().getYear(), "music.year");
        diffs.add(() -> before.get().getMusic().getTrack(), () -> after.get().getMusic().getTrack(), "music.track");
        diffs.add(() -> before.get().getMusic().getDisc(), () -> after.get().getMusic().getDisc(), "music.disc");
        diffs.add(() -> before.get().getMusic().getLanguage(), () -> after.get().getMusic().getLanguage(), "music.language");
        diffs.add(() -> before.get().getMusic().getImage(), () -> after.get().getMusic().getImage(), "music.image");

        diffs.add(() -> before.get().getProduct().getCountry(), () -> after.get().getProduct().getCountry(), "product.country");
        diffs.add(() -> before.get().getProduct().getBarcode(), () -> after.get().getProduct().getBarcode(), "product.barcode");
        diffs.add(() -> before.get().getProduct().getNumber(), () -> after.get().getProduct().getNumber(), "product.number");
        diffs.add(() -> before.get().getProduct().getIsrc(), () -> after.get().getProduct().getIsrc(), "product.isrc");

        diffs.add(() -> before.get().getPronunciation().getTitle(), () -> after.get().getPronunciation().getTitle(), "pronunciation.title");
        diffs.add(() -> before.get().getPronunciation().getArtist(), () -> after.get().getPronunciation().getArtist(), "pronunciation.artist");
        diffs.add(() -> before.get().getPronunciation().getAlbumArtist(), () -> after.get().getPronunciation().getAlbumArtist(), "pronunciation.albumArtist");
        diffs.add(() -> before.get().getPronunciation().getAlbum(), () -> after.get().getPronunciation().getAlbum(), "pronunciation.album");

        // The flag may be a primitive boolean, which the lambda autoboxes to fit the supplier.
        diffs.add(() -> before.get().getCopyright().isClaimed(), () -> after.get().getCopyright().isClaimed(), "copyright.isClaimed");
        diffs.add(() -> before.get().getCopyright().getHolder(), () -> after.get().getCopyright().getHolder(), "copyright.holder");
    }

    /**
     * Decides change purely by the list's result over the fields registered in the constructor;
     * fields not listed there, such as others on the music, never count.
     */
    public boolean isChanged() {
        return diffs.isChanged();
    }

    /**
     * Forwards to the list; the registered field pairs stay in place after this call.
     */
    public void clear() {
        diffs.clear();
    }
}
