/*
 * Stateless shared two-argument Rx function that combines a Project with an Optional through the
 * static DefaultDataManager.applyLyrics, which suits it to zip or combineLatest.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.Optional;

import rx.functions.Func2;

final class ProjectLyricsMerger implements Func2 {
    private static final ProjectLyricsMerger instance = new ProjectLyricsMerger();

    public static Func2 getInstance() {
        return instance;
    }

    private ProjectLyricsMerger() {
    }

    @Override
    public Object call(Object project, Object lyrics) {
        // Argument order matters: the Project comes first and the Optional second.
        return DefaultDataManager.applyLyrics((Project) project, (Optional) lyrics);
    }
}
