package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The loading function of the ns form of org.renmetro.util.db.dbupdate: with the compiler's class
 * loader bound to this class's loader, it refers clojure.core into the namespace and requires
 * clojure.java.jdbc and org.renmetro.util.db.dbcrud.
 */
public final class dbupdate$loading extends AFunction {
    public static final Var referVar = RT.var("clojure.core", "refer");
    public static final Symbol coreSymbol = Symbol.intern(null, "clojure.core");
    public static final Var requireVar = RT.var("clojure.core", "require");
    public static final Symbol jdbcSymbol = Symbol.intern(null, "clojure.java.jdbc");
    public static final Symbol dbcrudSymbol = Symbol.intern(null, "org.renmetro.util.db.dbcrud");

    public Object invoke() {
        // Classes loaded while refer and require run use this class's loader. The finally pops the
        // binding even if either call throws.
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
        try {
            ((IFn)referVar.getRawRoot()).invoke(coreSymbol);
            // dbcrud must be loaded because purge calls its doPrepared.
            return ((IFn)requireVar.getRawRoot()).invoke(jdbcSymbol, dbcrudSymbol);
        } finally {
            Var.popThreadBindings();
        }
    }
}
