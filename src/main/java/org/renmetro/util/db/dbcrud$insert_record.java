/*
 * Inserts one record and reads back its key. sql-for-insert builds the INSERT text and its values,
 * and doPrepared's setParameters binds them, so byte arrays go in as streams. It needs a
 * connection already opened by clojure.java.jdbc, such as with-connection* provides.
 */
package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * (insert-record table record): inserts record on the open connection and returns its generated
 * id, or nil when the database returns none.
 */
public final class dbcrud$insert_record extends AFunction {
    public static final Var sqlForInsertVar = RT.var("org.renmetro.util.db.dbcrud", "sql-for-insert");
    public static final Var connectionVar = RT.var("clojure.java.jdbc", "connection");

    public Object invoke(Object table, Object record) {
        Object sqlAndValues = ((IFn)sqlForInsertVar.getRawRoot()).invoke(table, record);
        Connection connection = (Connection)((IFn)connectionVar.getRawRoot()).invoke();
        // Element 0 of sqlAndValues is the SQL string and element 1 the values in column order.
        try (PreparedStatement stmt = connection.prepareStatement((String)RT.nth(sqlAndValues, 0), Statement.RETURN_GENERATED_KEYS)) {
            dbcrud$doPrepared.setParameters(stmt, RT.nth(sqlAndValues, 1));
            stmt.executeUpdate();
            try (ResultSet keys = stmt.getGeneratedKeys()) {
                // Only the first column of the first key row is returned; an insert that generates
                // id 42 returns 42.
                return keys.next() ? keys.getObject(1) : null;
            }
        } catch (SQLException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
