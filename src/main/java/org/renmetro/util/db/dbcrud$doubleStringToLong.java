package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * (doubleStringToLong x): the Long of a number written as a double, nil for nil or "".
 */
public final class dbcrud$doubleStringToLong extends AFunction {
    public static final Var emptyVar = RT.var("clojure.core", "empty?");

    public Object invoke(Object x) {
        if (RT.booleanCast(((IFn)emptyVar.getRawRoot()).invoke(x))) {
            return null;
        }
        // The cast truncates toward zero: "2.9" gives 2 and "-2.9" gives -2. A non-numeric string
        // throws NumberFormatException.
        return (long)Double.parseDouble((String)x);
    }
}
