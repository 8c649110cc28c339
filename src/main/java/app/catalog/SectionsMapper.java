package app.catalog;

import app.content.model.ItemMapper;
import h.c.b.i_2;

import java.util.List;

///////////////////////////////////////////////////////////////////////////
// Turns a loaded list into artist items.
///////////////////////////////////////////////////////////////////////////
public final class SectionsMapper<T, R> implements f.a.d.f_2<T, R> {

    /**
     * The mapper holds no state, so one shared instance serves every stream.
     */
    public static final SectionsMapper INSTANCE =
            new SectionsMapper();

    @Override
    public Object apply(Object o) {

        List list = (List) o;
        // A null list throws a NullPointerException instead of being mapped.
        if (list != null) {
            list = ItemMapper.toArtistItems(list);
            return h.a.c_2.d(list);
        }

        i_2.a("it");
        throw null;
    }

}
