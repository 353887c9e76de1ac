;; Runs every public function of org.renmetro.util on an in-memory H2 database.
(require '[clojure.java.jdbc :as jdbc]
         '[org.renmetro.util.time :refer [trace-time]]
         '[org.renmetro.util.db.dbconfig :as dbconfig]
         '[org.renmetro.util.db.dbcrud :as dbcrud]
         '[org.renmetro.util.db.dbupdate :as dbupdate])

(println "conf:" (dbconfig/conf (java.io.File. "example/db.properties")))
(def ds (dbconfig/datasource-from-filename "example/db.properties"))

(jdbc/with-connection {:datasource ds}
  (println "create:" (dbcrud/doPrepared "CREATE TABLE person (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(20), born DATE)"))
  (println "create:" (dbcrud/doPrepared "CREATE TABLE photo (person INT, data VARBINARY(100))"))
  (let [born (dbcrud/parse-date "1990-05-17" "yyyy-MM-dd")
        ann (dbcrud/insert-record :person {:name "Ann" :born born})
        bob (dbcrud/insert-record "person" {:name (dbcrud/stringToString "Bob")})]
    (println "insert-record ids:" ann bob)
    (println "doPrepared:" (dbcrud/doPrepared "INSERT INTO photo (person, data) VALUES (?, ?)"
                                              [ann (byte-array [1 2 3])] [bob (.getBytes "bob")]))))

(println "select:" (trace-time dbcrud/select ds ["SELECT id, name, born FROM person WHERE id > ?" 0]))
(println "photo bytes:" (map (comp vec :data) (dbcrud/select ds ["SELECT data FROM photo ORDER BY person"])))
(println "dbschema:" (dbupdate/dbschema ds))
(println "purge photo:" (dbupdate/purge ds :photo))
(println "purge all:" (dbupdate/purge ds))

(println "doubleStringToLong \"1.5E3\":" (dbcrud/doubleStringToLong "1.5E3"))
(println "stringToInt \"42\":" (dbcrud/stringToInt "42"))
(println "stringToInt \"\" (a harmless mistake):" (dbcrud/stringToInt ""))
(println "stringToNumber:" (dbcrud/stringToNumber "1,234.5" "#,##0.##"))
(println "stringToNumberDouble:" (dbcrud/stringToNumberDouble "1,234.5" "#,##0.##"))
(println "stringToNumberLong:" (dbcrud/stringToNumberLong "1,234.9" "#,##0.##"))
(println "stringToDecimal:" (dbcrud/stringToDecimal "12.50")
         (dbcrud/stringToDecimal "1,234.565" "#,##0.###" 2 java.math.RoundingMode/HALF_UP))
(.close ds)
(shutdown-agents)
