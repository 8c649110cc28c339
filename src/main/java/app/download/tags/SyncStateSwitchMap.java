package app.download.tags;

import app.talledex.store.p;

// Switch-case table for the constants of p
public final class SyncStateSwitchMap {
    /**
     * Constants not listed keep 0, which matches no case, so the numbering starts at 1.
     */
    public static final int[] $SwitchMap$c$g$a$a$p = new int[p.values().length];

    static {
        $SwitchMap$c$g$a$a$p[p.NOT_STARTED.ordinal()] = 1;
        $SwitchMap$c$g$a$a$p[p.OPTIMIZING.ordinal()] = 2;
        $SwitchMap$c$g$a$a$p[p.SUCCESS.ordinal()] = 3;
    }
}
