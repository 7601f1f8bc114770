/*
 * Reads and writes the SpecificationSearchWords table through a SqlDriver, converting the key
 * column with the supplied adapter. Writes call driver.execute and then notifyQueries with the
 * table name. GetSpecificationWordByKeyQuery registers its listeners under that same name, so live
 * queries re-run after an upsert or deleteAll. Reads return a Query that runs its SQL only when
 * executed.
 */
package com.ixlebex.pgfoundation.feature.specs.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.SpecificationSearchWordUid

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "UNUSED_ANONYMOUS_PARAMETER")
public class SpecificationSearchWordsQueries(
  driver: SqlDriver,
  private val SpecificationSearchWordsAdapter: SpecificationSearchWords.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column 0 is decoded into the key type and column 1 is passed through. Both are asserted
   * non-null, so a NULL in either column throws.
   */
  public fun <T : Any> getSpecificationWordByKey(searchQuery: String, mapper: (@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
      SpecificationSearchWordUid, kotlin.String) ->
      T): Query<T> = GetSpecificationWordByKeyQuery(searchQuery) { cursor ->
    mapper(
      SpecificationSearchWordsAdapter.wordKeyAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
    )
  }

  /**
   * This overload uses the mapper to build plain SpecificationSearchWords rows.
   */
  public fun getSpecificationWordByKey(searchQuery: String): Query<SpecificationSearchWords> =
      getSpecificationWordByKey(searchQuery) { wordKey, wordData ->
    SpecificationSearchWords(
      wordKey,
      wordData
    )
  }

  public fun upsert(SpecificationSearchWords: SpecificationSearchWords) {
    // With INSERT OR REPLACE, a row that clashes on a uniqueness constraint is replaced instead of
    // raising an error.
    driver.execute(-780357828, """INSERT OR REPLACE INTO SpecificationSearchWords (wordKey, wordData) VALUES (?, ?)""", 2) {
          bindString(0, SpecificationSearchWordsAdapter.wordKeyAdapter.encode(SpecificationSearchWords.wordKey))
          bindString(1, SpecificationSearchWords.wordData)
        }
    // Emitting the table name wakes every listener added under "SpecificationSearchWords".
    notifyQueries(-780357828) { emit ->
      emit("SpecificationSearchWords")
    }
  }

  /**
   * With no WHERE clause, every row is removed, and listeners are still notified even when the
   * table was already empty.
   */
  public fun deleteAll() {
    driver.execute(2067704521, """DELETE FROM SpecificationSearchWords""", 0)
    notifyQueries(2067704521) { emit ->
      emit("SpecificationSearchWords")
    }
  }

  private inner class GetSpecificationWordByKeyQuery<out T : Any>(public val searchQuery: String, mapper: (SqlCursor) -> T) :
      Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SpecificationSearchWords", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SpecificationSearchWords", listener = listener)
    }

    /**
     * The key matches anywhere: searchQuery "ab" matches "xaby". An empty searchQuery becomes '%%'
     * and matches every non-null key. The value is bound as a parameter rather than spliced in,
     * and ESCAPE '\' lets a caller match a literal % or _ by prefixing it with a backslash.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-35546204, """SELECT * FROM SpecificationSearchWords WHERE wordKey LIKE ('%' || ? || '%') ESCAPE '\'""", mapper, 1) {
      bindString(0, searchQuery)
    }

    override fun toString(): String = "SpecificationSearchWords.sq:getSpecificationWordByKey"
  }
}
