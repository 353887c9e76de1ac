/*
 * Tests the Clojure namespace org.renmetro.util.db.dbcrud from JUnit by looking up its functions
 * by name and calling them with Clojure data. Writes through insert-record and doPrepared run
 * inside withConnection, which gives them the current connection they need. Select takes the
 * datasource itself, so it can read results after that block closes.
 */
package org.renmetro.util.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.renmetro.util.LoadTest.assertEquiv;
import static org.renmetro.util.LoadTest.datasource;
import static org.renmetro.util.LoadTest.withConnection;

import clojure.java.api.Clojure;
import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import javax.sql.DataSource;

import org.junit.Test;

public class DbcrudTest {
    static IFn dbcrud(String name) {
        return Clojure.var("org.renmetro.util.db.dbcrud", name);
    }

    final DataSource datasource;

    public DbcrudTest() throws Exception {
        datasource = datasource();
    }

    @Test
    public void insertRecordReturnsNewIdsThatSelectReadsBack() {
        Object[] ids = (Object[])withConnection(datasource, new AFn() {
            public Object invoke() {
                dbcrud("doPrepared").invoke("CREATE TABLE person (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(20), age INT)");
                // The two inserts name the table and columns once as keywords and once as strings
                // with the keys reordered, so both forms are checked; each call's return value is
                // kept as that row's generated id.
                return new Object[] {
                    dbcrud("insert-record").invoke(Keyword.intern("person"), Clojure.read("{:name \"Ann\", :age 30}")),
                    dbcrud("insert-record").invoke("person", Clojure.read("{\"age\" 40, \"name\" \"Bob\"}"))};
            }
        });
        assertNotEquals(ids[0], ids[1]);
        // Select takes a vector of SQL followed by its parameters and returns one map per row with
        // lower-case keyword keys; id >= the first id matches both rows, in insert order.
        assertEquiv(Clojure.read("({:name \"Ann\", :age 30} {:name \"Bob\", :age 40})"),
                dbcrud("select").invoke(datasource, RT.vector("SELECT name, age FROM person WHERE id >= ? ORDER BY id", ids[0])));
        // A bare SQL string instead of a vector is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> dbcrud("select").invoke(datasource, "SELECT name FROM person"));
    }

    @Test
    public void doPreparedRunsEachParamGroupAndStoresByteArrays() {
        byte[] data = {1, 2, 3};
        withConnection(datasource, new AFn() {
            public Object invoke() {
                assertEquiv(Clojure.read("(0)"), dbcrud("doPrepared").invoke("CREATE TABLE file (id INT, data VARBINARY(10))"));
                // Each trailing vector is one parameter group run against the same statement, and
                // the result holds one update count per group, here 1 and 1; the first group binds
                // a byte array to the VARBINARY column.
                assertEquiv(Clojure.read("(1 1)"), dbcrud("doPrepared").invoke("INSERT INTO file VALUES (?, ?)", RT.vector(1, data), RT.vector(2, "x")));
                return null;
            }
        });
        Object row = RT.first(dbcrud("select").invoke(datasource, RT.vector("SELECT data FROM file WHERE id = ?", 1)));
        assertArrayEquals(data, (byte[])RT.get(row, Keyword.intern("data")));
    }

    @Test
    public void insertRecordWithoutOpenConnectionThrows() {
        Exception e = assertThrows(Exception.class, () -> dbcrud("insert-record").invoke(Keyword.intern("person"), Clojure.read("{:name \"Ann\"}")));
        assertEquals("no current database connection", e.getMessage());
    }

    @Test
    public void stringConvertersParseTextAndGiveNilForEmpty() throws Exception {
        for (String converter : new String[] {"doubleStringToLong", "stringToInt", "stringToString", "stringToDecimal"}) {
            // Each one-argument converter must give nil for both null and the empty string rather
            // than throwing.
            assertNull(converter, dbcrud(converter).invoke(null));
            assertNull(converter, dbcrud(converter).invoke(""));
        }
        assertNull(dbcrud("stringToNumberLong").invoke("", "#"));
        assertEquals(1500L, dbcrud("doubleStringToLong").invoke("1.5E3"));
        assertEquals(42, dbcrud("stringToInt").invoke("42"));
        assertThrows(NumberFormatException.class, () -> dbcrud("stringToInt").invoke("forty"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-12"), dbcrud("parse-date").invoke("2026-12-12", "yyyy-MM-dd"));
        assertThrows(ParseException.class, () -> dbcrud("parse-date").invoke("December", "yyyy-MM-dd"));
        assertEquals(1234.5, dbcrud("stringToNumberDouble").invoke("1,234.5", "#,##0.##"));
        // Parsing with a pattern and then converting to long drops the fraction: 1,234.9 gives
        // 1234, not 1235.
        assertEquals(1234L, dbcrud("stringToNumberLong").invoke("1,234.9", "#,##0.##"));
        assertEquals(new BigDecimal("1.20"), dbcrud("stringToDecimal").invoke("1.20"));
        // The four-argument form parses with the pattern and then sets the scale: 1234.565 at
        // scale 2, rounded HALF_UP, is 1234.57.
        assertEquals(new BigDecimal("1234.57"), dbcrud("stringToDecimal").invoke("1,234.565", "#,##0.###", 2L, RoundingMode.HALF_UP));
    }
}
