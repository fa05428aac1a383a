package com.valvotia.android.maker.ui.project.create;

import com.valvotia.android.maker.data.project.model.Project;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

final class ProjectUriFunction implements Func1 {

    private final Project project;

    private ProjectUriFunction(Project project) {
        this.project = project;
    }

    public static Func1 create(Project project) {
        return new ProjectUriFunction(project);
    }

    @Override
    public Object call(Object o) {
        // Captures one Project and combines it with each emitted user id into a search for that
        // user's lyrics of the project's music.
        Map<String, String> query = new HashMap<>();
        query.put("key_postUserId", (String) o);
        query.put("key_title", project.getMusic().getTitle());
        query.put("opt_title", "2");
        query.put("key_artist", project.getMusic().getArtist());
        query.put("opt_artist", "2");
        query.put("key_album", project.getMusic().getAlbum());
        query.put("opt_album", "2");
        return query;
    }
}
