/*
 * A QueryTransformer that returns every query unchanged; its CacheDao argument is not stored.
 */
package app.data.dao;

import app.database.core.SelectQuery;

public class IdentityTransformer2 implements QueryTransformer {
    public IdentityTransformer2(CacheDao cacheDao) {}

    @Override
    public SelectQuery transform(SelectQuery query) {
        return query;
    }
}
