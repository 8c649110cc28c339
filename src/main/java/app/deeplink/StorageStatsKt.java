package app.deeplink;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both factories report sizes in whole MiB and reuse a shared source instance with no state.
 */
public final class StorageStatsKt {
    public static final Single<Long> getFreeCacheMb()
    {
        Single single = Single.create(FreeCacheMbSource.instance);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create {\n        \u2026ineCacheMB)\n            }");
        return single;
    }

    public static final Single<Long> getExternalFreeSpaceMb()
    {
        Single single = Single.create(ExternalFreeSpaceSource.instance);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create {\n        \u2026 MEBI_BYTE)\n            }");
        return single;
    }
}
