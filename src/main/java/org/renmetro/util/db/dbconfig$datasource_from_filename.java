/*
 * Wraps a filename string in a java.io.File and hands it to the datasource var, so the pool is
 * built exactly as datasource builds it.
 */
package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.File;

/**
 * (datasource-from-filename filename): (datasource (java.io.File. filename)).
 */
public final class dbconfig$datasource_from_filename extends AFunction {
    /**
     * Read from the var's root on each call, so a redefined datasource takes effect here.
     */
    public static final Var datasourceVar = RT.var("org.renmetro.util.db.dbconfig", "datasource");

    public Object invoke(Object filename) {
        return ((IFn)datasourceVar.getRawRoot()).invoke(new File((String)filename));
    }
}
