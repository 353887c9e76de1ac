package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * (stringToDecimal x): (java.math.BigDecimal. x). (stringToDecimal x f s r): x parsed as a
 * BigDecimal under the DecimalFormat pattern f, set to scale s with RoundingMode r. Both give nil
 * for nil or "".
 */
public final class dbcrud$stringToDecimal extends AFunction {
    public static final Var emptyVar = RT.var("clojure.core", "empty?");

    public Object invoke(Object x) {
        if (RT.booleanCast(((IFn)emptyVar.getRawRoot()).invoke(x))) {
            return null;
        }
        // The scale of the text is kept: "1.50" has scale 2. Grouping commas throw
        // NumberFormatException.
        return new BigDecimal((String)x);
    }

    public Object invoke(Object x, Object f, Object s, Object r) {
        if (RT.booleanCast(((IFn)emptyVar.getRawRoot()).invoke(x))) {
            return null;
        }
        DecimalFormat format = new DecimalFormat((String)f);
        // Without this, parse returns a Long or Double and the cast below throws
        // ClassCastException.
        format.setParseBigDecimal(true);
        try {
            // Example: "1,234.565" with "#,##0.###", scale 2 and HALF_UP gives 1234.57. r must be
            // a RoundingMode, and separators follow the default locale.
            return ((BigDecimal)format.parse((String)x)).setScale(RT.intCast(s), (RoundingMode)r);
        } catch (ParseException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
