/*
 * Sets up the Clojure namespace org.renmetro.util.db.dbcrud once, as a side effect of JVM class
 * initialisation. The static block first calls __init0 to intern the namespace symbols, vars and
 * keywords and to build one metadata map per var. It then pushes thread bindings and calls load.
 * Load switches into the namespace, runs its loading step and binds thirteen vars. Both methods
 * share the static fields, so __init0 must finish before load reads them.
 */
package org.renmetro.util.db;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loads the Clojure namespace org.renmetro.util.db.dbcrud when this class is initialised. The
 * static block first fills the fields below, then binds each namespace var to its function object
 * along with that var's metadata.
 */
public class dbcrud__init {
/**
 * The clojure.core/in-ns var; load calls its raw root function with nsSymbol to make the dbcrud
 * namespace current.
 */
public static Var inNsVar ;
public static AFn nsSymbol ;
/**
 * Compared with nsSymbol in load to decide whether the record_loaded_lib step runs.
 */
public static AFn coreNsSymbol ;
public static Var joinVar ;
public static Keyword fileKeyword ;
public static Keyword columnKeyword ;
/**
 * One :column value, the Integer 1, reused in every var's metadata map.
 */
public static Object columnValue ;
public static Keyword lineKeyword ;
public static Object joinLine ;
public static Keyword arglistsKeyword ;
public static Object joinArglists ;
public static Keyword docKeyword ;
/**
 * Only the join and sql-for-insert maps carry this key, set to true.
 */
public static Keyword privateKeyword ;
public static AFn joinMeta ;
public static Var sqlForInsertVar ;
public static Object sqlForInsertLine ;
public static Object sqlForInsertArglists ;
public static AFn sqlForInsertMeta ;
public static Var insertRecordVar ;
public static Object insertRecordLine ;
public static Object insertRecordArglists ;
public static AFn insertRecordMeta ;
public static Var doPreparedVar ;
public static Object doPreparedLine ;
public static Object doPreparedArglists ;
public static AFn doPreparedMeta ;
public static Var doubleStringToLongVar ;
public static Object doubleStringToLongLine ;
public static Object doubleStringToLongArglists ;
public static AFn doubleStringToLongMeta ;
public static Var stringToIntVar ;
public static Object stringToIntLine ;
public static Object stringToIntArglists ;
public static AFn stringToIntMeta ;
public static Var stringToStringVar ;
public static Object stringToStringLine ;
public static Object stringToStringArglists ;
public static AFn stringToStringMeta ;
public static Var parseDateVar ;
public static Object parseDateLine ;
public static Object parseDateArglists ;
/**
 * Used only in the parse-date map, whose :tag is the Date Class object held in dateClass.
 */
public static Keyword tagKeyword ;
public static Object dateClass ;
public static AFn parseDateMeta ;
public static Var stringToNumberVar ;
public static Object stringToNumberLine ;
public static Object stringToNumberArglists ;
public static AFn stringToNumberMeta ;
public static Var stringToNumberDoubleVar ;
public static Object stringToNumberDoubleLine ;
public static Object stringToNumberDoubleArglists ;
public static AFn stringToNumberDoubleMeta ;
public static Var stringToNumberLongVar ;
public static Object stringToNumberLongLine ;
public static Object stringToNumberLongArglists ;
public static AFn stringToNumberLongMeta ;
public static Var stringToDecimalVar ;
public static Object stringToDecimalLine ;
public static Object stringToDecimalArglists ;
public static AFn stringToDecimalMeta ;
public static Var selectVar ;
public static Object selectLine ;
public static Object selectArglists ;
public static AFn selectMeta ;
/**
 * Builds every static field but sets no var roots, so the vars stay unbound until load runs.
 * RT.var interns each var in its namespace, creating it if absent, so these Var objects are the
 * ones other code resolves by the same name.
 */
public static void __init0(){
	inNsVar = ((Var)(RT.var("clojure.core", "in-ns")));
	nsSymbol = ((AFn)(((Symbol)Symbol.intern(null, "org.renmetro.util.db.dbcrud"))));
	coreNsSymbol = ((AFn)(((Symbol)Symbol.intern(null, "clojure.core"))));
	joinVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "join")));
	fileKeyword = ((Keyword)(RT.keyword(null, "file")));
	columnKeyword = ((Keyword)(RT.keyword(null, "column")));
	columnValue = (Object)(Integer.valueOf(1));
	lineKeyword = ((Keyword)(RT.keyword(null, "line")));
	joinLine = (Object)(Integer.valueOf(23));
	arglistsKeyword = ((Keyword)(RT.keyword(null, "arglists")));
	// An :arglists value is a list of parameter vectors, one per arity; join has one arity, giving
	// the list ([separator col]).
	joinArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "separator"), Symbol.intern(null, "col")))))));
	docKeyword = ((Keyword)(RT.keyword(null, "doc")));
	privateKeyword = ((Keyword)(RT.keyword(null, "private")));
	// RT.map takes alternating keys and values; this map holds six entries: arglists, column,
	// private true, doc, line and file.
	joinMeta = (AFn)RT.map(arglistsKeyword, joinArglists, columnKeyword, columnValue, privateKeyword, Boolean.TRUE, docKeyword, "Joins the items in the given collection into a single string separated\n   with the string separator.", lineKeyword, joinLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj");
	sqlForInsertVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "sql-for-insert")));
	sqlForInsertLine = (Object)(Integer.valueOf(29));
	sqlForInsertArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "table"), Symbol.intern(null, "record")))))));
	// Like join, sql-for-insert is marked private and carries a doc string.
	sqlForInsertMeta = (AFn)RT.map(arglistsKeyword, sqlForInsertArglists, columnKeyword, columnValue, privateKeyword, Boolean.TRUE, docKeyword, "Converts a table identifier (keyword or string) and a hash identifying\n   a record into an sql insert statement compatible with prepareStatement\n    Returns [sql values-to-insert]", lineKeyword, sqlForInsertLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj");
	insertRecordVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "insert-record")));
	insertRecordLine = (Object)(Integer.valueOf(46));
	insertRecordArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "table"), Symbol.intern(null, "record")))))));
	// This map has :doc but no :private entry, so insert-record stays public.
	insertRecordMeta = (AFn)RT.map(arglistsKeyword, insertRecordArglists, columnKeyword, columnValue, docKeyword, "Equivalent of clojure.contrib.sql/insert-records that only inserts a single\n   record but returns the autogenerated id of that record if available.", lineKeyword, insertRecordLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj");
	doPreparedVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "doPrepared")));
	doPreparedLine = (Object)(Integer.valueOf(64));
	// The & symbol in the vector marks param-groups as a rest parameter, so the arglist reads [sql
	// & param-groups].
	doPreparedArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "sql"), Symbol.intern(null, "&"), Symbol.intern(null, "param-groups")))))));
	doPreparedMeta = (AFn)RT.map(arglistsKeyword, doPreparedArglists, columnKeyword, columnValue, docKeyword, "Executes an (optionally parameterized) SQL prepared statement on the\n   open database connection. Each param-group is a seq of values for all of\n   the parameters. This is a modified version of clojure.contrib.sql/do-prepared\n   with special handling of byte arrays.", lineKeyword, doPreparedLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj");
	doubleStringToLongVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "doubleStringToLong")));
	doubleStringToLongLine = (Object)(Integer.valueOf(87));
	doubleStringToLongArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "x")))))));
	// From here on the maps carry no :doc entry; only join, sql-for-insert, insert-record and
	// doPrepared have one.
	doubleStringToLongMeta = (AFn)RT.map(arglistsKeyword, doubleStringToLongArglists, columnKeyword, columnValue, lineKeyword, doubleStringToLongLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj");
	stringToIntVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "stringToInt")));
	stringToIntLine = (Object)(Integer.valueOf(91));
	stringToIntArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "x")))))));
	stringToIntMeta = (AFn)RT.map(arglistsKeyword, stringToIntArglists, columnKeyword, columnValue, lineKeyword, stringToIntLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj");
	stringToStringVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "stringToString")));
	stringToStringLine = (Object)(Integer.valueOf(96));
	stringToStringArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "x")))))));
	stringToStringMeta = (AFn)RT.map(arglistsKeyword, stringToStringArglists, columnKeyword, columnValue, lineKeyword, stringToStringLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj");
	parseDateVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "parse-date")));
	parseDateLine = (Object)(Integer.valueOf(98));
	parseDateArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "s"), Symbol.intern(null, "fm")))))));
	tagKeyword = ((Keyword)(RT.keyword(null, "tag")));
	// Class.forName declares the checked ClassNotFoundException, so the lookup and the map built
	// from it sit in a try whose catch passes the throwable on unchanged.
	try{
	dateClass = (Object)(Class.forName("java.util.Date"));
	// Unlike the other vars, parse-date's map binds :tag to a Class object rather than to a
	// symbol.
	parseDateMeta = (AFn)RT.map(arglistsKeyword, parseDateArglists, columnKeyword, columnValue, lineKeyword, parseDateLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj", tagKeyword, dateClass);
	}
	catch(Throwable undeclared){
	throw rethrow(undeclared);
	}
	stringToNumberVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "stringToNumber")));
	stringToNumberLine = (Object)(Integer.valueOf(102));
	stringToNumberArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "x"), Symbol.intern(null, "f")))))));
	stringToNumberMeta = (AFn)RT.map(arglistsKeyword, stringToNumberArglists, columnKeyword, columnValue, lineKeyword, stringToNumberLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj");
	stringToNumberDoubleVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "stringToNumberDouble")));
	stringToNumberDoubleLine = (Object)(Integer.valueOf(107));
	stringToNumberDoubleArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "x"), Symbol.intern(null, "f")))))));
	stringToNumberDoubleMeta = (AFn)RT.map(arglistsKeyword, stringToNumberDoubleArglists, columnKeyword, columnValue, lineKeyword, stringToNumberDoubleLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj");
	stringToNumberLongVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "stringToNumberLong")));
	stringToNumberLongLine = (Object)(Integer.valueOf(110));
	stringToNumberLongArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "x"), Symbol.intern(null, "f")))))));
	stringToNumberLongMeta = (AFn)RT.map(arglistsKeyword, stringToNumberLongArglists, columnKeyword, columnValue, lineKeyword, stringToNumberLongLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj");
	stringToDecimalVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "stringToDecimal")));
	stringToDecimalLine = (Object)(Integer.valueOf(113));
	// stringToDecimal has two arities, so the list holds two vectors: [x] and [x f s r]. In the
	// second, f, s and r each carry :tag metadata naming String, Integer and
	// java.math.RoundingMode as symbols.
	stringToDecimalArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "x")), RT.vector(Symbol.intern(null, "x"), ((IObj)Symbol.intern(null, "f")).withMeta(((IPersistentMap)(RT.map((Object)RT.keyword(null, "tag"), (Object)Symbol.intern(null, "String") ))) ),((IObj)Symbol.intern(null, "s")).withMeta(((IPersistentMap)(RT.map((Object)RT.keyword(null, "tag"), (Object)Symbol.intern(null, "Integer") ))) ),((IObj)Symbol.intern(null, "r")).withMeta(((IPersistentMap)(RT.map((Object)RT.keyword(null, "tag"), (Object)Symbol.intern(null, "java.math.RoundingMode") )))) ))))));
	stringToDecimalMeta = (AFn)RT.map(arglistsKeyword, stringToDecimalArglists, columnKeyword, columnValue, lineKeyword, stringToDecimalLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj");
	selectVar = ((Var)(RT.var("org.renmetro.util.db.dbcrud", "select")));
	selectLine = (Object)(Integer.valueOf(122));
	// The datasource parameter carries :tag DataSource as a symbol; the second parameter shares
	// the name select with the var.
	selectArglists = (Object)(((PersistentList)(PersistentList.create(Arrays.asList(RT.vector(((IObj)Symbol.intern(null, "datasource")).withMeta(((IPersistentMap)(RT.map((Object)RT.keyword(null, "tag"), (Object)Symbol.intern(null, "DataSource") ))) ),Symbol.intern(null, "select") ))))));
	selectMeta = (AFn)RT.map(arglistsKeyword, selectArglists, columnKeyword, columnValue, lineKeyword, selectLine, fileKeyword, "org/renmetro/util/db/dbcrud.clj");
	}
/**
 * Reads fields filled by __init0, so calling it before __init0 fails with a NullPointerException
 * on the first line. It switches namespaces before anything else so the loading step runs with
 * dbcrud current, then attaches metadata to each var and binds its root.
 */
public static void load() throws Exception {
	((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
	// Invokes the dbcrud$loading function object once, after the namespace switch above.
	new dbcrud$loading().invoke();
	// The step is skipped only when the namespace being loaded is clojure.core; for dbcrud the
	// symbols differ, so dbcrud$record_loaded_lib runs inside a LockingTransaction, which any ref
	// change it makes requires.
	if(!nsSymbol.equals(coreNsSymbol))
	LockingTransaction.runInTransaction(new dbcrud$record_loaded_lib());
	{Var v = joinVar;
	// Each block replaces the var's metadata and then binds its root to a new function object, so
	// the :line, :arglists and other entries are in place once the function is reachable through
	// the var.
	v.setMeta((IPersistentMap)joinMeta);
	// bindRoot changes the root value seen by all threads; a thread-local binding of the var,
	// where one exists, still takes precedence over it.
	v.bindRoot(new dbcrud$join());};
	{Var v = sqlForInsertVar;
	v.setMeta((IPersistentMap)sqlForInsertMeta);
	v.bindRoot(new dbcrud$sql_for_insert());};
	{Var v = insertRecordVar;
	v.setMeta((IPersistentMap)insertRecordMeta);
	v.bindRoot(new dbcrud$insert_record());};
	{Var v = doPreparedVar;
	v.setMeta((IPersistentMap)doPreparedMeta);
	v.bindRoot(new dbcrud$doPrepared());};
	{Var v = doubleStringToLongVar;
	v.setMeta((IPersistentMap)doubleStringToLongMeta);
	v.bindRoot(new dbcrud$doubleStringToLong());};
	{Var v = stringToIntVar;
	v.setMeta((IPersistentMap)stringToIntMeta);
	v.bindRoot(new dbcrud$stringToInt());};
	{Var v = stringToStringVar;
	v.setMeta((IPersistentMap)stringToStringMeta);
	v.bindRoot(new dbcrud$stringToString());};
	{Var v = parseDateVar;
	v.setMeta((IPersistentMap)parseDateMeta);
	// parse-date receives the map built inside the try above, the only one with a :tag entry.
	v.bindRoot(new dbcrud$parse_date());};
	{Var v = stringToNumberVar;
	v.setMeta((IPersistentMap)stringToNumberMeta);
	v.bindRoot(new dbcrud$stringToNumber());};
	{Var v = stringToNumberDoubleVar;
	v.setMeta((IPersistentMap)stringToNumberDoubleMeta);
	v.bindRoot(new dbcrud$stringToNumberDouble());};
	{Var v = stringToNumberLongVar;
	v.setMeta((IPersistentMap)stringToNumberLongMeta);
	v.bindRoot(new dbcrud$stringToNumberLong());};
	{Var v = stringToDecimalVar;
	v.setMeta((IPersistentMap)stringToDecimalMeta);
	v.bindRoot(new dbcrud$stringToDecimal());};
	{Var v = selectVar;
	v.setMeta((IPersistentMap)selectMeta);
	// select is the last of the thirteen vars; its metadata and root are set in the same order as
	// the others.
	v.bindRoot(new dbcrud$select());};
	}
static {
	// Runs when the JVM initialises this class, so loading happens at most once per class loader.
	// If it throws, the class is left unusable and later uses get an error rather than a retry.
	try {
	// Must run before load, because load only reads the fields this fills.
	__init0();
	// Class.forName on this class's own name yields the loader that defined it. pushNSandLoader
	// pushes thread bindings for the current namespace and that loader, and the namespace change
	// made in load stays within them.
	clojure.lang.Compiler.pushNSandLoader(Class.forName("org.renmetro.util.db.dbcrud__init").getClassLoader());
	try {
	load();
	}
	finally {
	// Popping in finally removes those bindings whether load returns or throws, so the calling
	// thread's current namespace comes back.
	Var.popThreadBindings();
	}
	}
	catch (Throwable undeclared) {
	// Any throwable, checked or not, leaves the block as it is; the JVM then wraps anything that
	// is not an Error in an ExceptionInInitializerError.
	throw rethrow(undeclared);
	}
}

	// Rethrows any throwable without having to declare checked exceptions.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original object is thrown with its own
		// type and stack trace. The RuntimeException return type only lets callers write throw;
		// the method never returns normally.
		throw (T) thrown;
	}
}
