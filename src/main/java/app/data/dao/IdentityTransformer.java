/*
 * A query transformer that returns every query unchanged; the constructor's argument is ignored.
 */
package app.data.dao;

import app.database.core.SelectQuery;

public class IdentityTransformer implements QueryTransformer {

    public IdentityTransformer(ThemeRadioDao themeRadioDao) {
    }

    @Override
    public SelectQuery transform(SelectQuery query) {
        return query;
    }

}
