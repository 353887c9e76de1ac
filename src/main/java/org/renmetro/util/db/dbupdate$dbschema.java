/*
 * Reads the table layout of a database through JDBC metadata. with-connection* opens a connection
 * from the datasource, and the inner function lists the tables of that connection's current
 * catalog and schema, then the columns of each, building a persistent map as it goes. The inner
 * function fetches the connection from clojure.java.jdbc's connection var, so it works only while
 * with-connection* holds that connection open. Any SQLException is rethrown unchecked via
 * sneakyThrow.
 */
package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * (dbschema datasource): a map from the name of each table of the connection's catalog and schema
 * to the vector of its column names, in their order.
 */
public final class dbupdate$dbschema extends AFunction {
    public static final Var withConnectionVar = RT.var("clojure.java.jdbc", "with-connection*");
    public static final Var connectionVar = RT.var("clojure.java.jdbc", "connection");
    public static final Keyword datasourceKeyword = RT.keyword(null, "datasource");

    public Object invoke(Object datasource) {
        return ((IFn)withConnectionVar.getRawRoot()).invoke(RT.map(datasourceKeyword, datasource), new AFunction() {
            public Object invoke() {
                Connection connection = (Connection)((IFn)connectionVar.getRawRoot()).invoke();
                try {
                    DatabaseMetaData metaData = connection.getMetaData();
                    String catalog = connection.getCatalog();
                    String schema = connection.getSchema();
                    Object tableColumns = PersistentArrayMap.EMPTY;
                    // Only objects of type TABLE are listed, so views and system tables are left
                    // out; the null name pattern matches every table.
                    try (ResultSet tables = metaData.getTables(catalog, schema, null, new String[] {"TABLE"})) {
                        while (tables.next()) {
                            String table = tables.getString("TABLE_NAME");
                            IPersistentCollection columnNames = PersistentVector.EMPTY;
                            // JDBC returns column rows ordered by ordinal position, and cons on a
                            // vector appends, so a table with id then name gives ["id" "name"].
                            try (ResultSet columns = metaData.getColumns(catalog, schema, table, null)) {
                                while (columns.next()) {
                                    columnNames = columnNames.cons(columns.getString("COLUMN_NAME"));
                                }
                            }
                            // Keys are the table name strings exactly as the driver reports them,
                            // in its letter case.
                            tableColumns = RT.assoc(tableColumns, table, columnNames);
                        }
                    }
                    return tableColumns;
                } catch (SQLException e) {
                    throw Util.sneakyThrow(e);
                }
            }
        });
    }
}
