/*
 * Turns a properties file into a c3p0 connection pool: the conf var reads the file into a keyword
 * map, and five of its keys each set one pool setting. The JDBC URL is assembled from the
 * subprotocol and subname entries rather than read whole.
 */
package org.renmetro.util.db;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.beans.PropertyVetoException;

/**
 * (datasource file): a c3p0 pooled DataSource built from the db-spec that (conf file) gives.
 */
public final class dbconfig$datasource extends AFunction {
    /**
     * Resolved through the var's root on each call, so a redefinition of conf is picked up without
     * rebuilding this function.
     */
    public static final Var confVar = RT.var("org.renmetro.util.db.dbconfig", "conf");
    public static final Keyword classnameKeyword = RT.keyword(null, "classname");
    public static final Keyword subprotocolKeyword = RT.keyword(null, "subprotocol");
    public static final Keyword subnameKeyword = RT.keyword(null, "subname");
    public static final Keyword userKeyword = RT.keyword(null, "user");
    public static final Keyword passwordKeyword = RT.keyword(null, "password");

    public Object invoke(Object file) {
        Object conf = ((IFn)confVar.getRawRoot()).invoke(file);
        ComboPooledDataSource datasource = new ComboPooledDataSource();
        try {
            // setDriverClass declares the checked PropertyVetoException, which is rethrown
            // unchanged via sneakyThrow so invoke needs no throws clause.
            datasource.setDriverClass((String)classnameKeyword.invoke(conf));
        } catch (PropertyVetoException e) {
            throw Util.sneakyThrow(e);
        }
        // Example: subprotocol h2 and subname mem:test1 give the URL jdbc:h2:mem:test1.
        datasource.setJdbcUrl("jdbc:" + subprotocolKeyword.invoke(conf) + ":" + subnameKeyword.invoke(conf));
        datasource.setUser((String)userKeyword.invoke(conf));
        datasource.setPassword((String)passwordKeyword.invoke(conf));
        return datasource;
    }
}
