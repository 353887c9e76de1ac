package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * (stringToNumber x f): the Number that x gives under the DecimalFormat pattern f, nil for nil or
 * "".
 */
public final class dbcrud$stringToNumber extends AFunction {
    public static final Var emptyVar = RT.var("clojure.core", "empty?");

    public Object invoke(Object x, Object f) {
        if (RT.booleanCast(((IFn)emptyVar.getRawRoot()).invoke(x))) {
            return null;
        }
        try {
            // The result is a Long when the value fits, otherwise a Double. Trailing text is
            // ignored, so "12abc" gives 12. A ParseException is rethrown unwrapped.
            return new DecimalFormat((String)f).parse((String)x);
        } catch (ParseException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
