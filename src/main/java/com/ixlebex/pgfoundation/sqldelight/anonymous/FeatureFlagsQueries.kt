/*
 * Runs fixed SQL against the three flag tables through the SqlDriver: reads return Query objects,
 * and writes execute at once. Each read Query is registered on the table it reads, and each write
 * passes that same table name to notifyQueries. A write to one table therefore re-runs only the
 * queries on that table, plus listenerQuery. Writes made inside a TransacterImpl transaction
 * deliver their notifications only after it commits.
 */
package com.ixlebex.pgfoundation.sqldelight.anonymous

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Reads and writes the BooleanFlag, NumberFlag and StringFlag tables. Only enabled boolean flags
 * have a row. Each write notifies listeners registered on the table it changed.
 */
public class FeatureFlagsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Every column is read with a non-null assertion, so a NULL in any column throws while the row
   * is mapped. The caller's mapper decides the result type.
   */
  public fun <T : Any> selectAllBooleanFlags(mapper: (name: String, projectName: String) -> T): Query<T> = Query(1390562770,
      arrayOf("BooleanFlag"), driver, "FeatureFlags.sq", "selectAllBooleanFlags",
      "SELECT name, projectName FROM BooleanFlag") { cursor ->
    mapper(cursor.getString(0)!!, cursor.getString(1)!!)
  }

  /**
   * Default mapper that builds one BooleanFlag per row.
   */
  public fun selectAllBooleanFlags(): Query<BooleanFlag> = selectAllBooleanFlags { name, projectName ->
    BooleanFlag(name, projectName)
  }

  /**
   * The value column is read as a double at index 1, which matches the order of the SELECT
   * columns.
   */
  public fun <T : Any> selectAllNumberFlags(mapper: (
    name: String,
    value_: Double,
    projectName: String,
  ) -> T): Query<T> = Query(-1215429361, arrayOf("NumberFlag"), driver, "FeatureFlags.sq",
      "selectAllNumberFlags", "SELECT name, value, projectName FROM NumberFlag") { cursor ->
    mapper(cursor.getString(0)!!, cursor.getDouble(1)!!, cursor.getString(2)!!)
  }

  public fun selectAllNumberFlags(): Query<NumberFlag> = selectAllNumberFlags { name, value_,
      projectName ->
    NumberFlag(name, value_, projectName)
  }

  public fun <T : Any> selectAllStringFlags(mapper: (
    name: String,
    value_: String,
    projectName: String,
  ) -> T): Query<T> = Query(-1489706573, arrayOf("StringFlag"), driver, "FeatureFlags.sq",
      "selectAllStringFlags", "SELECT name, value, projectName FROM StringFlag") { cursor ->
    mapper(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!)
  }

  public fun selectAllStringFlags(): Query<StringFlag> = selectAllStringFlags { name, value_,
      projectName ->
    StringFlag(name, value_, projectName)
  }

  /**
   * Yields one row and is registered on all three flag tables, so its listeners are told about a
   * change to any flag.
   */
  public fun listenerQuery(): Query<Long> = Query(-597061617,
      arrayOf("BooleanFlag", "NumberFlag", "StringFlag"), driver, "FeatureFlags.sq",
      "listenerQuery", "SELECT 1") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * INSERT OR REPLACE makes this an upsert: a row that conflicts on a unique key is removed before
   * the new row is written, so a repeated call leaves one row.
   */
  public fun upsertBooleanFlag(booleanFlag: BooleanFlag) {
    // The integer identifier lets the driver reuse a prepared statement. The same number goes to
    // notifyQueries, so repeated calls in one transaction collect the table only once.
    driver.execute(-1945541853,
        "INSERT OR REPLACE INTO BooleanFlag (name, projectName) VALUES (?, ?)", 2) {
      bindString(0, booleanFlag.name)
      bindString(1, booleanFlag.projectName)
    }
    notifyQueries(-1945541853) { emit ->
      emit("BooleanFlag")
    }
  }

  public fun upsertNumberFlag(numberFlag: NumberFlag) {
    driver.execute(-1604447462,
        "INSERT OR REPLACE INTO NumberFlag (name, value, projectName) VALUES (?, ?, ?)", 3) {
      bindString(0, numberFlag.name)
      bindDouble(1, numberFlag.value_)
      bindString(2, numberFlag.projectName)
    }
    // Only NumberFlag listeners are told, so queries on the other two flag tables do not re-run.
    notifyQueries(-1604447462) { emit ->
      emit("NumberFlag")
    }
  }

  public fun upsertStringFlag(stringFlag: StringFlag) {
    driver.execute(-1877795364,
        "INSERT OR REPLACE INTO StringFlag (name, value, projectName) VALUES (?, ?, ?)", 3) {
      bindString(0, stringFlag.name)
      bindString(1, stringFlag.value_)
      bindString(2, stringFlag.projectName)
    }
    notifyQueries(-1877795364) { emit ->
      emit("StringFlag")
    }
  }

  /**
   * Deletes every row, since there is no WHERE clause. Listeners are notified even when the table
   * was already empty.
   */
  public fun clearBooleanFlags() {
    driver.execute(-1034519421, "DELETE FROM BooleanFlag", 0)
    notifyQueries(-1034519421) { emit ->
      emit("BooleanFlag")
    }
  }

  public fun clearNumberFlags() {
    driver.execute(-693425030, "DELETE FROM NumberFlag", 0)
    notifyQueries(-693425030) { emit ->
      emit("NumberFlag")
    }
  }

  public fun clearStringFlags() {
    driver.execute(-966773924, "DELETE FROM StringFlag", 0)
    notifyQueries(-966773924) { emit ->
      emit("StringFlag")
    }
  }
}
