/*
 * Stand-in for the diff_match_patch library under its original package name, which no registry
 * serves. It hands each call on to com.sksamuel.diff (com.sksamuel.diffpatch.DiffMatchPatch).
 */
package name.fraser.neil.plaintext;

import com.sksamuel.diffpatch.DiffMatchPatch;

import java.util.LinkedList;

public class diff_match_patch {
    private final DiffMatchPatch delegate = new DiffMatchPatch();

    public enum Operation {
        DELETE, INSERT, EQUAL
    }

    /**
     * Unlike the library's Diff, this class defines no equals, hashCode or toString, so two diffs
     * with the same operation and text compare unequal.
     */
    public static class Diff {
        public Operation operation;
        public String text;

        public Diff(Operation operation, String text) {
            this.operation = operation;
            this.text = text;
        }
    }

    public LinkedList<Diff> diff_main(String text1, String text2) {
        LinkedList<Diff> diffs = new LinkedList<Diff>();
        for (DiffMatchPatch.Diff d : delegate.diff_main(text1, text2)) {
            diffs.add(new Diff(Operation.valueOf(d.operation.name()), d.text));
        }
        return diffs;
    }

    public void diff_cleanupEfficiency(LinkedList<Diff> diffs) {
        LinkedList<DiffMatchPatch.Diff> theirs = new LinkedList<DiffMatchPatch.Diff>();
        for (Diff d : diffs) {
            theirs.add(new DiffMatchPatch.Diff(DiffMatchPatch.Operation.valueOf(d.operation.name()), d.text));
        }
        delegate.diff_cleanupEfficiency(theirs);
        diffs.clear();
        for (DiffMatchPatch.Diff d : theirs) {
            diffs.add(new Diff(Operation.valueOf(d.operation.name()), d.text));
        }
    }
}
