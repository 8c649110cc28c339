package app.lego.adapter;

import b.w.a.o;

/**
 * Keeps the groups with their diff, because DiffMerger diffs the next groups against these.
 */
public class BrickDiffResult {
    public final o.b_2 result;
    public final BrickGroups groups;

    public BrickDiffResult(o.b_2 result, BrickGroups groups) {
        this.result = result;
        this.groups = groups;
    }
}
