package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * (conf file): the entries of a java.util.Properties file as a map from keyword to string, which is
 * itself a clojure.java.jdbc db-spec.
 */
public final class dbconfig$conf extends AFunction {
    /**
     * Looked up once at class load; getRawRoot reads only the root value, so a thread binding of
     * keyword is ignored here.
     */
    public static final Var keywordVar = RT.var("clojure.core", "keyword");

    public Object invoke(Object file) {
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream((File)file)) {
            // Properties.load(InputStream) reads the file as ISO 8859-1. When a key repeats, the
            // last value in the file wins.
            properties.load(in);
        } catch (IOException e) {
            // The IOException is rethrown unwrapped, so a missing file reaches callers as
            // FileNotFoundException.
            throw Util.sneakyThrow(e);
        }
        Object conf = PersistentArrayMap.EMPTY;
        for (String key : properties.stringPropertyNames()) {
            // Every value stays a string. For example, "password=" gives :password "".
            conf = RT.assoc(conf, ((IFn)keywordVar.getRawRoot()).invoke(key), properties.getProperty(key));
        }
        return conf;
    }
}
