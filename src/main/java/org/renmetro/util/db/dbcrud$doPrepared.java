package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * (doPrepared sql & param-groups): executes sql as a prepared statement on the open connection,
 * once per param-group as a batch, or once with no param-group, inside a transaction; returns
 * the update counts as a seq.
 */
public final class dbcrud$doPrepared extends RestFn {
    public static final Var connectionVar = RT.var("clojure.java.jdbc", "connection");
    public static final Var transactionVar = RT.var("clojure.java.jdbc", "transaction*");

    public int getRequiredArity() {
        return 1;
    }

    protected Object doInvoke(Object sql, Object paramGroups) {
        // Uses the connection bound by an enclosing with-connection*. Only the statement is closed
        // here; the connection is left open.
        Connection connection = (Connection)((IFn)connectionVar.getRawRoot()).invoke();
        try (PreparedStatement stmt = connection.prepareStatement((String)sql)) {
            // Each group is one row of parameters. For example, [[1 "a"] [2 "b"]] queues a batch
            // of two.
            for (ISeq groups = RT.seq(paramGroups); groups != null; groups = groups.next()) {
                setParameters(stmt, groups.first());
                stmt.addBatch();
            }
            return ((IFn)transactionVar.getRawRoot()).invoke(new AFunction() {
                public Object invoke() {
                    try {
                        // With no groups, nothing was batched, so the statement runs once and its
                        // single count is wrapped in a list. Otherwise executeBatch gives one
                        // count per group, in group order.
                        return RT.seq(paramGroups) == null ? RT.list(stmt.executeUpdate()) : RT.seq(stmt.executeBatch());
                    } catch (SQLException e) {
                        // Rethrown unwrapped so that transaction* sees the failure and rolls back.
                        throw Util.sneakyThrow(e);
                    }
                }
            });
        } catch (SQLException e) {
            throw Util.sneakyThrow(e);
        }
    }

    // Sets params on stmt from index 1; a byte array goes in as a binary stream of its length.
    static void setParameters(PreparedStatement stmt, Object params) throws SQLException {
        // JDBC parameter indices start at 1.
        int index = 1;
        for (ISeq s = RT.seq(params); s != null; s = s.next(), index++) {
            Object value = s.first();
            if (value instanceof byte[]) {
                byte[] bytes = (byte[])value;
                // The stream is given the array's length. For example, a 3-byte array binds as 3
                // bytes.
                stmt.setBinaryStream(index, new ByteArrayInputStream(bytes), bytes.length);
            } else {
                stmt.setObject(index, value);
            }
        }
    }
}
