package app.content;

import app.jukebox.track.TrackData;

/**
 * Ignores its input and emits the track's re-checked favourite status instead.
 */
public final class OriginIdMapper<T, R> implements f.a.d.f_2<Boolean, f.a.j_2<Boolean>> {

    public final ContentRepository repository;
    public final TrackData track;

    @Override
    public f.a.j_2<Boolean> apply(Boolean it) {
        if (it == null) {
            h.c.b.i_2.a("it");
            throw null;
        }

        final ContentRepository repository = this.repository;
        // A null origin id ends in NullPointerException at the latest, inside isTrackAvailable.
        final String originId = this.track.getOriginId();
        h.c.b.i_2.a(originId, "track.originId");
        return repository.isTrackAvailable(originId).e();
    }

    public OriginIdMapper(ContentRepository repository, TrackData track) {
        this.repository = repository;
        this.track = track;
    }
}
