/*
 * Pairs a computed DiffUtil result with the BrickGroups it leads to, so a diff and its target
 * state travel together.
 */
package app.lego.adapter;

import androidx.recyclerview.widget.DiffUtil;

public class BrickDiffResult {
    public final DiffUtil.DiffResult result;
    public final BrickGroups groups;

    public BrickDiffResult(DiffUtil.DiffResult result, BrickGroups groups) {
        this.result = result;
        this.groups = groups;
    }
}
