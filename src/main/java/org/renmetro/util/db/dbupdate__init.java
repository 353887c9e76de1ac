/*
 * Sets up the Clojure namespace org.renmetro.util.db.dbupdate during class initialisation. __init0
 * fills the static fields with vars, keywords and metadata maps. Load then switches into the
 * namespace, runs its loading step and binds dbschema and purge to new function objects. The
 * static block pushes thread bindings before load and pops them afterwards, even when load throws.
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
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loads the namespace org.renmetro.util.db.dbupdate when this class is initialised, binding
 * dbschema and purge with their metadata.
 */
public class dbupdate__init {
public static Var inNsVar ;
public static AFn nsSymbol ;
public static AFn coreNsSymbol ;
public static Var dbschemaVar ;
public static Keyword fileKeyword ;
public static Keyword columnKeyword ;
public static Object columnValue ;
public static Keyword lineKeyword ;
public static Object dbschemaLine ;
public static Keyword arglistsKeyword ;
public static Object dbschemaArglists ;
public static AFn dbschemaMeta ;
public static Var purgeVar ;
public static Object purgeLine ;
public static Object purgeArglists ;
public static AFn purgeMeta ;
/**
 * Only creates values; both vars stay unbound until load runs, and load fails with a
 * NullPointerException if called before this.
 */
public static void __init0(){
	inNsVar = ((Var)(RT.var("clojure.core", "in-ns")));
	nsSymbol = ((AFn)(((Symbol)Symbol.intern(null, "org.renmetro.util.db.dbupdate"))));
	coreNsSymbol = ((AFn)(((Symbol)Symbol.intern(null, "clojure.core"))));
	dbschemaVar = ((Var)(RT.var("org.renmetro.util.db.dbupdate", "dbschema")));
	fileKeyword = ((Keyword)(RT.keyword(null, "file")));
	columnKeyword = ((Keyword)(RT.keyword(null, "column")));
	columnValue = (Object)(Integer.valueOf(1));
	lineKeyword = ((Keyword)(RT.keyword(null, "line")));
	dbschemaLine = (Object)(Integer.valueOf(18));
	arglistsKeyword = ((Keyword)(RT.keyword(null, "arglists")));
	dbschemaArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "datasource")))))));
	// Neither this map nor purge's has a :doc or :private entry, so both vars are public.
	dbschemaMeta = (AFn)RT.map(arglistsKeyword, dbschemaArglists, columnKeyword, columnValue, lineKeyword, dbschemaLine, fileKeyword, "org/renmetro/util/db/dbupdate.clj");
	purgeVar = ((Var)(RT.var("org.renmetro.util.db.dbupdate", "purge")));
	purgeLine = (Object)(Integer.valueOf(32));
	// The arglist reads [datasource & tables]: a datasource followed by any number of tables
	// gathered into a rest parameter.
	purgeArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "datasource"), Symbol.intern(null, "&"), Symbol.intern(null, "tables")))))));
	purgeMeta = (AFn)RT.map(arglistsKeyword, purgeArglists, columnKeyword, columnValue, lineKeyword, purgeLine, fileKeyword, "org/renmetro/util/db/dbupdate.clj");
	}
public static void load() throws Exception {
	((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
	new dbupdate$loading().invoke();
	// Skipped only when loading clojure.core itself; for dbupdate the record_loaded_lib step
	// always runs inside a transaction.
	if(!nsSymbol.equals(coreNsSymbol))
	LockingTransaction.runInTransaction(new dbupdate$record_loaded_lib());
	{Var v = dbschemaVar;
	// Metadata is set first, then the root is bound to a new function object, the same order used
	// for purge.
	v.setMeta((IPersistentMap)dbschemaMeta);
	v.bindRoot(new dbupdate$dbschema());};
	{Var v = purgeVar;
	v.setMeta((IPersistentMap)purgeMeta);
	v.bindRoot(new dbupdate$purge());};
	}
static {
	try {
	__init0();
	// The pushed bindings hold the current namespace and this class's loader, confining load's
	// namespace switch to them.
	clojure.lang.Compiler.pushNSandLoader(Class.forName("org.renmetro.util.db.dbupdate__init").getClassLoader());
	try {
	load();
	}
	finally {
	// Runs whether load succeeds or throws, restoring the thread's namespace.
	Var.popThreadBindings();
	}
	}
	catch (Throwable undeclared) {
	throw rethrow(undeclared);
	}
}

	// Rethrows any throwable without having to declare checked exceptions.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The erased cast rethrows the original object unchanged, and the method never returns
		// normally.
		throw (T) thrown;
	}
}
