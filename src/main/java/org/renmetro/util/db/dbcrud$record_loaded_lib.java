package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The dosync body of the ns form of org.renmetro.util.db.dbcrud: records the namespace in *loaded-libs*.
 */
public final class dbcrud$record_loaded_lib extends AFunction {
    public static final Var commuteVar = RT.var("clojure.core", "commute");
    public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
    public static final Var conjVar = RT.var("clojure.core", "conj");
    public static final Symbol nsSymbol = Symbol.intern(null, "org.renmetro.util.db.dbcrud");

    public Object invoke() {
        // commute only works inside a dosync. conj onto the set makes recording the same namespace
        // twice harmless.
        return ((IFn)commuteVar.getRawRoot()).invoke(loadedLibsVar.get(), conjVar.getRawRoot(), nsSymbol);
    }
}
