/*
 * Empties tables. The names come from the rest arguments or, when there are none, from the keys of
 * dbschema. One connection is then opened from the datasource, and a single transaction runs a
 * DELETE FROM for each name through doPrepared. Each doPrepared call returns a seq of update
 * counts, and only its first element is kept.
 */
package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

import java.util.ArrayList;

/**
 * (purge datasource & tables): deletes every row of each table named, or of every table of
 * (dbschema datasource) when none is named, in one transaction; returns the deleted row counts.
 */
public final class dbupdate$purge extends RestFn {
    public static final Var dbschemaVar = RT.var("org.renmetro.util.db.dbupdate", "dbschema");
    public static final Var doPreparedVar = RT.var("org.renmetro.util.db.dbcrud", "doPrepared");
    public static final Var withConnectionVar = RT.var("clojure.java.jdbc", "with-connection*");
    public static final Var transactionVar = RT.var("clojure.java.jdbc", "transaction*");
    public static final Var partialVar = RT.var("clojure.core", "partial");
    public static final Var keysVar = RT.var("clojure.core", "keys");
    public static final Var nameVar = RT.var("clojure.core", "name");
    public static final Keyword datasourceKeyword = RT.keyword(null, "datasource");

    public int getRequiredArity() {
        return 1;
    }

    protected Object doInvoke(Object datasource, Object tables) {
        // When no table is named, the schema is read on a connection of its own before the purge
        // connection opens. Names may be strings, keywords or symbols, since name is applied to
        // each.
        Object names = RT.seq(tables) != null ? tables : ((IFn)keysVar.getRawRoot()).invoke(((IFn)dbschemaVar.getRawRoot()).invoke(datasource));
        Object deleteAll = new AFunction() {
            public Object invoke() {
                ArrayList<Object> counts = new ArrayList<>();
                for (ISeq s = RT.seq(names); s != null; s = s.next()) {
                    String sql = "DELETE FROM " + ((IFn)nameVar.getRawRoot()).invoke(s.first());
                    // With no param-group, doPrepared runs executeUpdate once, so the first
                    // element is the row count; a table of 3 rows yields 3.
                    counts.add(RT.first(((IFn)doPreparedVar.getRawRoot()).invoke(sql)));
                }
                // The counts keep the order of the names.
                return PersistentList.create(counts);
            }
        };
        // transaction* wraps deleteAll, so an exception in any DELETE rolls back all the deletes
        // before it.
        Object transaction = ((IFn)partialVar.getRawRoot()).invoke(transactionVar.getRawRoot(), deleteAll);
        return ((IFn)withConnectionVar.getRawRoot()).invoke(RT.map(datasourceKeyword, datasource), transaction);
    }
}
