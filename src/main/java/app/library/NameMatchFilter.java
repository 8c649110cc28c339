/*
 * Matches values equal to the owning PlaylistCreatedMapper's playlistId using null-safe equality,
 * so two nulls also match; the id is read again on each call.
 */
package app.library;

import app.functional.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class NameMatchFilter<T> implements Predicate {
    public final PlaylistCreatedMapper owner;

    public NameMatchFilter(PlaylistCreatedMapper playlistCreatedMapper) {
        this.owner = playlistCreatedMapper;
    }

    @Override
    public boolean apply(Object obj) {
        return Intrinsics.areEqual(obj, (Object) this.owner.playlistId);
    }
}
