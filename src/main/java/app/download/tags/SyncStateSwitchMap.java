/*
 * Maps ResultCode ordinals to case numbers 1 to 3 for three constants; every other constant keeps
 * the default 0, which matches no case.
 */
package app.download.tags;

import app.talledex.store.ResultCode;

// Switch-case table for the constants of ResultCode
public final class SyncStateSwitchMap {
    public static final int[] $SwitchMap$c$g$a$a$p = new int[ResultCode.values().length];

    static {
        $SwitchMap$c$g$a$a$p[ResultCode.NOT_STARTED.ordinal()] = 1;
        $SwitchMap$c$g$a$a$p[ResultCode.OPTIMIZING.ordinal()] = 2;
        $SwitchMap$c$g$a$a$p[ResultCode.SUCCESS.ordinal()] = 3;
    }
}
