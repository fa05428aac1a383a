/*
 * Stateless RxJava mapping from a Project to its TimedText through ProjectUtils.getTimedText; it
 * keeps no fields, so one shared instance serves every caller.
 */
package com.valvotia.android.maker.ui.project.synctext;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.data.TimedText;

import rx.functions.Func1;

final class TimedTextFunction implements Func1<Project, TimedText> {

    private static final TimedTextFunction instance = new TimedTextFunction();

    private TimedTextFunction() {}

    public static Func1<Project, TimedText> getInstance() {
        return instance;
    }

    @Override
    public TimedText call(Project data) {
        return ProjectUtils.getTimedText(data);
    }
}
