package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * (stringToInt x): the Integer that x reads as, nil for nil or "".
 */
public final class dbcrud$stringToInt extends AFunction {
    public static final Var emptyVar = RT.var("clojure.core", "empty?");

    public Object invoke(Object x) {
        if (RT.booleanCast(((IFn)emptyVar.getRawRoot()).invoke(x))) {
            return null;
        }
        // "1.0", " 1" and values outside int range throw NumberFormatException.
        return Integer.valueOf((String)x);
    }
}
