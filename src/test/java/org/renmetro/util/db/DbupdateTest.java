/*
 * Tests purge and dbschema from org.renmetro.util.db.dbupdate against tables that the constructor
 * builds for each test instance: person with rows 1 and 2, and pet with row 1. Row counts are read
 * back through dbcrud's select.
 */
package org.renmetro.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.renmetro.util.LoadTest.assertEquiv;
import static org.renmetro.util.LoadTest.datasource;
import static org.renmetro.util.LoadTest.withConnection;

import clojure.java.api.Clojure;
import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.sql.SQLException;
import javax.sql.DataSource;

import org.junit.Test;

public class DbupdateTest {
    static final IFn doPrepared = Clojure.var("org.renmetro.util.db.dbcrud", "doPrepared");
    static final IFn purge = Clojure.var("org.renmetro.util.db.dbupdate", "purge");
    final DataSource datasource;

    public DbupdateTest() throws Exception {
        datasource = datasource();
        // The setup inserts run inside withConnection because doPrepared needs a current
        // connection, while purge and dbschema take the datasource directly.
        withConnection(datasource, new AFn() {
            public Object invoke() {
                doPrepared.invoke("CREATE TABLE person (id INT, name VARCHAR(20), photo BLOB)");
                doPrepared.invoke("CREATE TABLE pet (id INT)");
                doPrepared.invoke("INSERT INTO person (id, name) VALUES (?, ?)", RT.vector(1, "Ann"), RT.vector(2, "Bob"));
                return doPrepared.invoke("INSERT INTO pet (id) VALUES (?)", RT.vector(1));
            }
        });
    }

    long count(String table) {
        Object row = RT.first(Clojure.var("org.renmetro.util.db.dbcrud", "select").invoke(datasource, RT.vector("SELECT COUNT(*) AS n FROM " + table)));
        // COUNT(*) is aliased n so that the row map has an :n key, and the cast expects the driver
        // to return it as a Long.
        return (Long)RT.get(row, Keyword.intern("n"));
    }

    @Test
    public void dbschemaListsTablesWithTheirColumns() {
        // Table and column names come back in upper case, with the columns in declaration order.
        assertEquiv(Clojure.read("{\"PERSON\" [\"ID\" \"NAME\" \"PHOTO\"], \"PET\" [\"ID\"]}"),
                Clojure.var("org.renmetro.util.db.dbupdate", "dbschema").invoke(datasource));
    }

    @Test
    public void purgeEmptiesOnlyTheNamedTable() {
        // Purge returns the deleted row count for each named table, here 2 for person.
        assertEquiv(Clojure.read("(2)"), purge.invoke(datasource, Keyword.intern("person")));
        assertEquals(0, count("person"));
        assertEquals(1, count("pet"));
    }

    @Test
    public void purgeWithNoTableEmptiesEveryTable() {
        purge.invoke(datasource);
        assertEquals(0, count("person"));
        assertEquals(0, count("pet"));
    }

    @Test
    public void purgeOfMissingTableThrowsAndRollsBack() {
        // Tables can be given as strings, several at once; the unknown table raises SQLException,
        // and pet still holding its row shows that its delete did not take effect.
        assertThrows(SQLException.class, () -> purge.invoke(datasource, "pet", "missing"));
        assertEquals(1, count("pet"));
    }
}
