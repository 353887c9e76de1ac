package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * (select datasource select): runs the query vector select on a connection of its own from
 * datasource and returns all its rows, realized before the connection closes.
 */
public final class dbcrud$select extends AFunction {
    public static final Var withConnectionVar = RT.var("clojure.java.jdbc", "with-connection*");
    public static final Var withQueryResultsVar = RT.var("clojure.java.jdbc", "with-query-results*");
    public static final Var partialVar = RT.var("clojure.core", "partial");
    public static final Var doallVar = RT.var("clojure.core", "doall");
    public static final Keyword datasourceKeyword = RT.keyword(null, "datasource");

    public Object invoke(Object datasource, Object select) {
        // doall realizes every row inside with-query-results*, before with-connection* closes the
        // connection. A lazy seq would otherwise be read after the close.
        Object query = ((IFn)partialVar.getRawRoot()).invoke(withQueryResultsVar.getRawRoot(), select, doallVar.getRawRoot());
        // Each call takes its own connection from datasource and closes it on return.
        return ((IFn)withConnectionVar.getRawRoot()).invoke(RT.map(datasourceKeyword, datasource), query);
    }
}
