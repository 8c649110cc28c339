/*
 * Final step of ContentRepository.setTrackFavourite. After the write emits, it replaces the
 * emitted Boolean with a fresh isTrackAvailable lookup on the track's label, so callers see the
 * repository's state rather than the write's result.
 */
package app.content;

import app.jukebox.track.TrackData;

public final class OriginIdMapper<T, R> implements io.reactivex.functions.Function<Boolean, io.reactivex.Observable<Boolean>> {

    public final ContentRepository repository;
    public final TrackData track;

    @Override
    public io.reactivex.Observable<Boolean> apply(Boolean it) {
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
            throw null;
        }

        // The incoming value is not read beyond its null check. A null label fails
        // checkExpressionValueIsNotNull before any lookup.
        final ContentRepository repository = this.repository;
        final String originId = this.track.getLabel();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(originId, "track.originId");
        return repository.isTrackAvailable(originId).toObservable();
    }

    public OriginIdMapper(ContentRepository repository, TrackData track) {
        this.repository = repository;
        this.track = track;
    }
}
