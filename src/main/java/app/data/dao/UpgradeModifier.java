/*
 * Query transformer that first applies the query modifier of the dao returned by
 * LinkCacheDao.getSuperDao for its upgrader, then adds the upgrader's extra join clause to the
 * result.
 */
package app.data.dao;

import app.database.core.SelectQuery;

public class UpgradeModifier implements QueryTransformer {

    public final LinkCacheDao upgrader;

    public UpgradeModifier(LinkCacheDao upgrader) {
        this.upgrader = upgrader;
    }

    @Override
    public SelectQuery transform(SelectQuery start) {
        CacheDao<?, ?> superDao = LinkCacheDao.getSuperDao(upgrader);

        QueryTransformer transformer = superDao.queryModifier;
        SelectQuery query = transformer.transform(start);
        query.join(new String[]{upgrader.getSuperJoin()});
        return query;
    }
}
