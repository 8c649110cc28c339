package app.library;

/**
 * Stateless mapper with one shared instance.
 */
public final class FavouriteAddedToTrue<T, R> implements f.a.d.f_2<T, R> {
    public static final FavouriteAddedToTrue instance = new FavouriteAddedToTrue();

    @Override // f.a.d.f_2
    public Object apply(Object obj) {
        // Any non-null string maps to true and the value is dropped.
        String value = (String) obj;
        if (value != null) {
            return true;
        }
        h.c.b.i_2.a("it");
        throw null;
    }
}
