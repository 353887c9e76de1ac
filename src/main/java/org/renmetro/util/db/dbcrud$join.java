/*
 * Interposes the separator between the items and applies str to the result. For example, ", " with
 * (a b c) gives "a, b, c", and an empty col gives "", since str with no arguments returns "".
 */
package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * (join separator col): the items of col as strings, separated by separator.
 */
public final class dbcrud$join extends AFunction {
    public static final Var applyVar = RT.var("clojure.core", "apply");
    public static final Var strVar = RT.var("clojure.core", "str");
    public static final Var interposeVar = RT.var("clojure.core", "interpose");

    public Object invoke(Object separator, Object col) {
        return ((IFn)applyVar.getRawRoot()).invoke(strVar.getRawRoot(), ((IFn)interposeVar.getRawRoot()).invoke(separator, col));
    }
}
