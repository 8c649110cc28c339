/*
 * Contract for rewriting a SelectQuery into the query to run.
 */
package app.data.dao;

import app.database.core.SelectQuery;

public interface QueryTransformer {

    public SelectQuery transform(SelectQuery query);

}
