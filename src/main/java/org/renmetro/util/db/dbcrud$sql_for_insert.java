package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * (sql-for-insert table record): [sql values], an INSERT statement with a ? parameter for each
 * column of record, and the values in the order of the columns.
 */
public final class dbcrud$sql_for_insert extends AFunction {
    public static final Var joinVar = RT.var("org.renmetro.util.db.dbcrud", "join");
    public static final Var mapVar = RT.var("clojure.core", "map");
    public static final Var nameVar = RT.var("clojure.core", "name");
    public static final Var keysVar = RT.var("clojure.core", "keys");
    public static final Var valsVar = RT.var("clojure.core", "vals");
    public static final Var repeatVar = RT.var("clojure.core", "repeat");

    public Object invoke(Object table, Object record) {
        IFn join = (IFn)joinVar.getRawRoot();
        // keys and vals of one map come in the same order, so column i matches value i.
        Object columns = ((IFn)mapVar.getRawRoot()).invoke(nameVar.getRawRoot(), ((IFn)keysVar.getRawRoot()).invoke(record));
        // One ? per column. For example, 2 columns give "?, ?".
        Object template = join.invoke(", ", ((IFn)repeatVar.getRawRoot()).invoke(RT.count(columns), "?"));
        // Example: :person with {:name "a" :age 3} gives "INSERT INTO person (name, age) VALUES
        // (?, ?)" and values ("a" 3). An empty record gives "() VALUES ()".
        String sql = "INSERT INTO " + ((IFn)nameVar.getRawRoot()).invoke(table) + " (" + join.invoke(", ", columns) + ") VALUES (" + template + ")";
        return RT.vector(sql, ((IFn)valsVar.getRawRoot()).invoke(record));
    }
}
