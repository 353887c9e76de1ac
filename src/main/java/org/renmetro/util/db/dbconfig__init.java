/*
 * Sets up the Clojure namespace org.renmetro.util.db.dbconfig when the class is initialized.
 * __init0 fills the static fields with vars, symbols and metadata maps. load then enters the
 * namespace, runs its loading function and a transaction step, and binds the roots of conf,
 * datasource and datasource-from-filename. Both methods share the static fields, so __init0 must
 * run before load, which is the order the static block uses.
 */
package org.renmetro.util.db;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loader for org.renmetro.util.db.dbconfig; defines conf, datasource and
 * datasource-from-filename on first class initialization.
 */
public class dbconfig__init {
    public static Var inNsVar;
    public static AFn nsSymbol;
    public static AFn coreSymbol;
    public static Var confVar;
    public static Keyword fileKeyword;
    public static Keyword columnKeyword;
    public static Object columnValue;
    public static Keyword lineKeyword;
    public static Object confLineValue;
    public static Keyword arglistsKeyword;
    public static Object confArglistsValue;
    public static AFn confMeta;
    public static Var datasourceVar;
    public static Object datasourceLineValue;
    public static Object datasourceArglistsValue;
    public static AFn datasourceMeta;
	public static Var datasourceFromFilenameVar;
	public static Object datasourceFromFilenameLineValue;
    public static Object datasourceFromFilenameArglistsValue;
    public static AFn datasourceFromFilenameMeta;
    
    static {
        try
        {
                        __init0();
            // Pushes thread bindings for the current namespace and class loader, taken from this
            // class's own loader, so the code run by load resolves against it; the pop in the
            // finally block undoes this push.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("org.renmetro.util.db.dbconfig__init").getClassLoader());
            try
            {
                load();
            }
            finally
            {
                // Pops in finally so the pushed bindings are released even when load throws;
                // without it they would stay on the thread.
                Var.popThreadBindings();
            }
        }
        catch(Throwable e)
        {
            // sneakyThrow rethrows any failure unchanged, checked exceptions included, which a
            // static initializer cannot declare; the JVM then reports it as an
            // ExceptionInInitializerError.
            throw Util.sneakyThrow(e);
        }
    }
    // Enters the namespace, runs its ns form and defines its vars.
    public static void load() throws Exception
    {
        ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
        new dbconfig$loading().invoke();
        // nsSymbol names dbconfig, never clojure.core, so this transaction always runs here.
        if(!nsSymbol.equals(coreSymbol)) {
            LockingTransaction.runInTransaction(new dbconfig$record_loaded_lib());
        }
        {
            Var var = confVar;
            // Metadata is attached before the root is bound, so the var already carries its
            // arglists, line and file when it starts holding a function.
            var.setMeta((IPersistentMap)confMeta);
            var.bindRoot(new dbconfig$conf());
        }
        {
            Var var = datasourceVar;
            var.setMeta((IPersistentMap)datasourceMeta);
            var.bindRoot(new dbconfig$datasource());
        }
        {
            Var var = datasourceFromFilenameVar;
            var.setMeta((IPersistentMap)datasourceFromFilenameMeta);
            var.bindRoot(new dbconfig$datasource_from_filename());
        }        
    }
    public static void __init0()
    {

        // Every field that load reads is assigned here; if load ran first, inNsVar would still be
        // null and the first invoke would throw.
        inNsVar = RT.var("clojure.core", "in-ns");
        nsSymbol = (AFn)Symbol.intern((String)null, "org.renmetro.util.db.dbconfig");
        coreSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
        // RT.var interns the var in the namespace, creating either one if absent, so load can
        // later bind it.
        confVar = RT.var("org.renmetro.util.db.dbconfig", "conf");
        fileKeyword = RT.keyword((String)null, "file");
        columnKeyword = RT.keyword((String)null, "column");
        columnValue = 1;
        lineKeyword = RT.keyword((String)null, "line");
        confLineValue = 10;
        arglistsKeyword = RT.keyword((String)null, "arglists");
        confArglistsValue = PersistentList.create(Arrays.asList(new Object[] {
        RT.vector(
                new Object[] {
        Symbol.intern((String)null, "file")})}));
        confMeta = (AFn)RT.map(new Object[] {
        RT.keyword((String)null, "arglists"),
        PersistentList.create(Arrays.asList(new Object[] {
        RT.vector(
                new Object[] {
        Symbol.intern((String)null, "file")})})),
        RT.keyword((String)null, "column"),
        Integer.valueOf(1),
        RT.keyword((String)null, "line"),
        Integer.valueOf(10),
        RT.keyword((String)null, "file"),
        "org/renmetro/util/db/dbconfig.clj"});
        datasourceVar = RT.var("org.renmetro.util.db.dbconfig", "datasource");
        datasourceLineValue = 16;
        datasourceArglistsValue = PersistentList.create(Arrays.asList(new Object[] {
        RT.vector(
                new Object[] {
        Symbol.intern((String)null, "file")})}));
        datasourceMeta = (AFn)RT.map(new Object[] {
        RT.keyword((String)null, "arglists"),
        PersistentList.create(Arrays.asList(new Object[] {
        RT.vector(
                new Object[] {
        Symbol.intern((String)null, "file")})})),
        RT.keyword((String)null, "column"),
        Integer.valueOf(1),
        RT.keyword((String)null, "line"),
        Integer.valueOf(16),
        RT.keyword((String)null, "file"),
        "org/renmetro/util/db/dbconfig.clj"});
        datasourceFromFilenameVar = RT.var("org.renmetro.util.db.dbconfig", "datasource-from-filename");
        datasourceFromFilenameLineValue = 34;
        datasourceFromFilenameArglistsValue = PersistentList.create(Arrays.asList(new Object[] {
        RT.vector(
                new Object[] {
        Symbol.intern((String)null, "filename")})}));
        datasourceFromFilenameMeta = (AFn)RT.map(new Object[] {
        RT.keyword((String)null, "arglists"),
        PersistentList.create(Arrays.asList(new Object[] {
        RT.vector(
                new Object[] {
        Symbol.intern((String)null, "filename")})})),
        RT.keyword((String)null, "column"),
        Integer.valueOf(1),
        RT.keyword((String)null, "line"),
        Integer.valueOf(34),
        RT.keyword((String)null, "file"),
        "org/renmetro/util/db/dbconfig.clj"});        
    }

}
