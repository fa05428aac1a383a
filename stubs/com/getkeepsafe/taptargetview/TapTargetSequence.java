/*
 * Stand-in for TapTargetView's TapTargetSequence. A plain stand-in: start() shows nothing; it
 * passes each target to the listener as clicked, in order, and then finishes the sequence.
 */
package com.getkeepsafe.taptargetview;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TapTargetSequence {
    private final List<TapTarget> targets = new ArrayList<>();
    private Listener listener;

    public TapTargetSequence(Activity activity) {
    }

    public TapTargetSequence targets(List<TapTarget> targets) {
        this.targets.addAll(targets);
        return this;
    }

    public TapTargetSequence targets(TapTarget... targets) {
        return targets(Arrays.asList(targets));
    }

    public TapTargetSequence listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (listener == null) {
            return;
        }
        for (TapTarget target : targets) {
            listener.onSequenceStep(target, true);
        }
        listener.onSequenceFinish();
    }

    public interface Listener {
        void onSequenceFinish();

        void onSequenceStep(TapTarget lastTarget, boolean targetClicked);

        void onSequenceCanceled(TapTarget lastTarget);
    }
}
