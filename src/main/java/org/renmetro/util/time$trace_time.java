package org.renmetro.util;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

/**
 * (trace-time f & args): applies f to args, prints the time it took to *out* and returns f's value.
 */
public final class time$trace_time extends RestFn {
    public static final Var applyVar = RT.var("clojure.core", "apply");
    public static final Var printlnVar = RT.var("clojure.core", "println");

    public int getRequiredArity() {
        return 1;
    }

    protected Object doInvoke(Object f, Object args) {
        // nanoTime measures elapsed time and is not moved by wall-clock changes.
        long start = System.nanoTime();
        Object ret = ((IFn)applyVar.getRawRoot()).invoke(f, args);
        ((IFn)printlnVar.getRawRoot()).invoke("Elapsed time: " + (System.nanoTime() - start) / 1000000.0 + " msecs");
        return ret;
    }
}
