package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * (parse-date s fm): the java.util.Date that s gives under the SimpleDateFormat pattern fm, nil for
 * nil or "".
 */
public final class dbcrud$parse_date extends AFunction {
    public static final Var emptyVar = RT.var("clojure.core", "empty?");

    public Object invoke(Object s, Object fm) {
        if (RT.booleanCast(((IFn)emptyVar.getRawRoot()).invoke(s))) {
            return null;
        }
        try {
            // A new SimpleDateFormat is made per call because instances are not thread-safe. Text
            // after a parsed prefix is ignored, and the default time zone applies.
            return new SimpleDateFormat((String)fm).parse((String)s);
        } catch (ParseException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
