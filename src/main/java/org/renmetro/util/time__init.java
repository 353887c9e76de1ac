/*
 * Sets up the org.renmetro.util.time namespace when the class is initialized. __init0 fills the
 * static fields, and the static block pushes namespace and loader bindings. load enters the
 * namespace, runs its loading function and a transaction step, and binds trace-time together with
 * its metadata. The bindings are popped in finally whatever load does.
 */
package org.renmetro.util;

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
 * Loader for the org.renmetro.util.time namespace; initializing this class runs the namespace
 * setup once per class loader.
 */
public class time__init {
    public static Var inNsVar;
    public static AFn nsSymbol;
    public static AFn coreSymbol;
    public static Var traceTimeVar;
    public static Keyword fileKeyword;
    public static Keyword columnKeyword;
    public static Object columnValue;
    public static Keyword lineKeyword;
    public static Object lineValue;
    public static Keyword arglistsKeyword;
    public static Object arglistsValue;
    public static Keyword docKeyword;
    public static AFn traceTimeMeta;

    static {
        try
        {
                        __init0();
            // The bindings come from this class's own loader and must be popped exactly once,
            // which the finally block does even if load fails.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("org.renmetro.util.time__init").getClassLoader());
            try
            {
                load();
            }
            finally
            {
                Var.popThreadBindings();
            }
        }
        catch(Throwable e)
        {
            // Any failure, checked or not, escapes class initialization, and later uses of the
            // class then fail with NoClassDefFoundError.
            throw Util.sneakyThrow(e);
        }
    }
    // Enters the namespace, runs its ns form and defines trace-time.
    public static void load() throws Exception
    {
        ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
        new time$loading().invoke();
        // This test is always true here, since nsSymbol names org.renmetro.util.time, so the
        // transaction always runs.
        if(!nsSymbol.equals(coreSymbol)) {
            LockingTransaction.runInTransaction(new time$record_loaded_lib());
        }
        {
            Var var = traceTimeVar;
            // Metadata goes on before bindRoot, so trace-time is described as soon as it holds its
            // function.
            var.setMeta((IPersistentMap)traceTimeMeta);
            var.bindRoot(new time$trace_time());
        }
    }
    public static void __init0()
    {

        // These fields must be set before load runs, because load reads inNsVar, nsSymbol,
        // coreSymbol, traceTimeVar and traceTimeMeta.
        inNsVar = RT.var("clojure.core", "in-ns");
        nsSymbol = (AFn)Symbol.intern((String)null, "org.renmetro.util.time");
        coreSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
        traceTimeVar = RT.var("org.renmetro.util.time", "trace-time");
        fileKeyword = RT.keyword((String)null, "file");
        columnKeyword = RT.keyword((String)null, "column");
        columnValue = 1;
        lineKeyword = RT.keyword((String)null, "line");
        lineValue = 8;
        arglistsKeyword = RT.keyword((String)null, "arglists");
        // The arglist [f & args] describes trace-time as taking one argument f followed by any
        // number of further arguments, which are collected as args.
        arglistsValue = PersistentList.create(Arrays.asList(new Object[] {
        RT.vector(
                new Object[] {
        Symbol.intern((String)null, "f"), Symbol.intern((String)null, "&"), Symbol.intern((String)null, "args")})}));
        docKeyword = RT.keyword((String)null, "doc");
        traceTimeMeta = (AFn)RT.map(new Object[] {
        RT.keyword((String)null, "arglists"),
        PersistentList.create(Arrays.asList(new Object[] {
        RT.vector(
                new Object[] {
        Symbol.intern((String)null, "f"), Symbol.intern((String)null, "&"), Symbol.intern((String)null, "args")})})),
        RT.keyword((String)null, "column"),
        Integer.valueOf(1),
        RT.keyword((String)null, "doc"),
        "Evaluates expr and prints the time it took.  Returns the value of\n expr.",
        RT.keyword((String)null, "line"),
        Integer.valueOf(8),
        RT.keyword((String)null, "file"),
        "org/renmetro/util/time.clj"});
    }

}
