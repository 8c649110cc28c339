package app.library;

/**
 * Stateless mapper with one shared instance.
 */
public final class PlaylistIdToTrue<T, R> implements f.a.d.f_2<T, R> {
    public static final PlaylistIdToTrue instance = new PlaylistIdToTrue();

    @Override // f.a.d.f_2
    public Object apply(Object obj) {
        // Any non-null id maps to true and the id itself is dropped.
        String value = (String) obj;
        if (value != null) {
            return true;
        }
        h.c.b.i_2.a("it");
        throw null;
    }
}
