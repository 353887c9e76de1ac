package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * (stringToNumberDouble x f): the Double value of (stringToNumber x f), nil for nil or "".
 */
public final class dbcrud$stringToNumberDouble extends AFunction {
    public static final Var stringToNumberVar = RT.var("org.renmetro.util.db.dbcrud", "stringToNumber");

    public Object invoke(Object x, Object f) {
        Number number = (Number)((IFn)stringToNumberVar.getRawRoot()).invoke(x, f);
        // null only when stringToNumber saw nil or "". A parse failure throws instead of returning
        // null.
        if (number == null) {
            return null;
        }
        return number.doubleValue();
    }
}
