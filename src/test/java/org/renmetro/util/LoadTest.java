/*
 * Loads the four util namespaces once per class and checks them through Clojure's Java API. One
 * test checks that each namespace is recorded in *loaded-libs* with the expected var metadata, and
 * another that trace-time prints its message and returns the value. Two more check that
 * datasource-from-filename yields a working pool over H2 and throws for a missing file.
 * datasource() gives each caller a fresh in-memory database by numbering its name from a shared
 * counter.
 */
package org.renmetro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentSet;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Ref;
import clojure.lang.Var;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.concurrent.atomic.AtomicInteger;
import javax.sql.DataSource;

import org.junit.Test;

public class LoadTest {
    static final String[] NAMESPACES = {
        "org.renmetro.util.time", "org.renmetro.util.db.dbconfig", "org.renmetro.util.db.dbcrud", "org.renmetro.util.db.dbupdate"};
    /**
     * Incremented on each datasource() call, so successive databases are named mem:test1,
     * mem:test2 and so on.
     */
    static final AtomicInteger DATABASES = new AtomicInteger();

    static {
        // Runs at class load, before any test, so every var later fetched with Clojure.var is
        // already bound.
        for (String ns : NAMESPACES) {
            Clojure.var("clojure.core", "require").invoke(Clojure.read(ns));
        }
    }

    /** A DataSource from datasource-from-filename, on a new in-memory H2 database. */
    public static DataSource datasource() throws IOException {
        File file = File.createTempFile("dbconfig", ".properties");
        file.deleteOnExit();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
        Files.writeString(file.toPath(), "classname=org.h2.Driver\nsubprotocol=h2\nsubname=mem:test"
                + DATABASES.incrementAndGet() + ";DB_CLOSE_DELAY=-1\nuser=sa\npassword=\n");
        return (DataSource)Clojure.var("org.renmetro.util.db.dbconfig", "datasource-from-filename").invoke(file.getPath());
    }

    /** Calls body inside clojure.java.jdbc's with-connection* on datasource. */
    public static Object withConnection(DataSource datasource, AFn body) {
        return Clojure.var("clojure.java.jdbc", "with-connection*").invoke(RT.map(Keyword.intern("datasource"), datasource), body);
    }

    /** Compares as Clojure's = does, where 1 and 1L are equal. */
    public static void assertEquiv(Object expected, Object actual) {
        assertTrue(expected + " != " + actual, Util.equiv(expected, actual));
    }

    @Test
    public void namespacesLoadThroughTheirInitClasses() {
        // *loaded-libs* holds a Ref, so deref through the var yields the Ref, and a second deref
        // yields the set.
        IPersistentSet loaded = (IPersistentSet)((Ref)Clojure.var("clojure.core", "deref").invoke(Clojure.var("clojure.core", "*loaded-libs*"))).deref();
        for (String ns : NAMESPACES) {
            assertTrue(ns, loaded.contains(Clojure.read(ns)));
        }
        // Checks that loading the namespace set the var metadata from the defn forms, including
        // the private flag and the arglists.
        IPersistentMap joinMeta = ((Var)Clojure.var("org.renmetro.util.db.dbcrud", "join")).meta();
        assertEquals(true, joinMeta.valAt(Keyword.intern("private")));
        assertEquals(Clojure.read("([separator col])"), joinMeta.valAt(Keyword.intern("arglists")));
        assertEquals(Clojure.read("([datasource & tables])"),
                ((Var)Clojure.var("org.renmetro.util.db.dbupdate", "purge")).meta().valAt(Keyword.intern("arglists")));
        // load-string switches into the time namespace and evaluates there, so map and inc resolve
        // only if clojure.core was referred into it.
        Object inTime = Clojure.var("clojure.core", "load-string").invoke("(in-ns 'org.renmetro.util.time) (map inc [1 2])");
        assertEquals(Clojure.read("(2 3)"), inTime);
    }

    @Test
    public void traceTimePrintsTheElapsedTimeAndReturnsTheValue() {
        StringWriter out = new StringWriter();
        // Binding *out* to a StringWriter captures trace-time's println on this thread, and the
        // pop in finally restores it even when the assertion fails.
        Var.pushThreadBindings(RT.map(RT.OUT, out));
        try {
            assertEquals(3L, Clojure.var("org.renmetro.util.time", "trace-time").invoke(Clojure.var("clojure.core", "+"), 1, 2));
        } finally {
            Var.popThreadBindings();
        }
        // The character class admits scientific notation such as 1.2E-4, which Double's string
        // form uses for very small times; \R matches the line ending println writes.
        assertTrue(out.toString(), out.toString().matches("Elapsed time: [0-9.E-]+ msecs\\R"));
    }

    @Test
    public void datasourceFromFilenameConnectsToTheDatabase() throws Exception {
        // SELECT 1 succeeding shows that the driver, URL and user settings from the properties
        // file reached H2.
        try (Connection connection = datasource().getConnection();
                ResultSet rs = connection.createStatement().executeQuery("SELECT 1")) {
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1));
        }
    }

    @Test
    public void missingSettingsFileThrows() {
        IFn datasourceFromFilename = Clojure.var("org.renmetro.util.db.dbconfig", "datasource-from-filename");
        // conf catches the FileNotFoundException as an IOException and rethrows it unchanged via
        // sneakyThrow, so its class reaches the caller.
        assertThrows(FileNotFoundException.class, () -> datasourceFromFilename.invoke("no/such/db.properties"));
    }
}
