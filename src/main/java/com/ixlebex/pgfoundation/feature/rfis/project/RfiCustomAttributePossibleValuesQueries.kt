/*
 * Reads and writes rows of the RfiCustomAttributePossibleValues table through an SqlDriver,
 * turning the uid and rfiCustomAttributeUid columns to and from typed values with the adapter
 * passed in. Each select returns a lazy Query whose mapper reads columns 0 to 3 by position, and
 * each typed overload builds RfiCustomAttributePossibleValues objects through its generic mapper
 * twin. Every write runs its statement and then calls notifyQueries with the table name, so
 * queries listening on that name run again. Reads and writes stay linked only while both use the
 * same table name string.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid

/**
 * The adapter's uidAdapter and rfiCustomAttributeUidAdapter encode values when binding and decode
 * them when reading, so encode and decode must reverse each other for a written row to read back
 * equal.
 */
public class RfiCustomAttributePossibleValuesQueries(
  driver: SqlDriver,
  private val RfiCustomAttributePossibleValuesAdapter: RfiCustomAttributePossibleValues.Adapter,
) : TransacterImpl(driver) {
  /**
   * Positions 0 to 3 assume SELECT * returns uid, name, rfiCustomAttributeUid and isChoiceField in
   * that order. A null in any column throws at the !! when a row is mapped, not when the Query is
   * built.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: RfiCustomAttributePossibleValuesUid,
    name: String,
    rfiCustomAttributeUid: RfiCustomAttributeUid,
    isChoiceField: Boolean,
  ) -> T): Query<T> = Query(-693627289, arrayOf("RfiCustomAttributePossibleValues"), driver,
      "RfiCustomAttributePossibleValues.sq", "selectAll",
      "SELECT * FROM RfiCustomAttributePossibleValues") { cursor ->
    mapper(
      RfiCustomAttributePossibleValuesAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      RfiCustomAttributePossibleValuesAdapter.rfiCustomAttributeUidAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)!!
    )
  }

  /**
   * Plain overload that passes the four columns straight into the row class.
   */
  public fun selectAll(): Query<RfiCustomAttributePossibleValues> = selectAll { uid, name, rfiCustomAttributeUid, isChoiceField ->
    RfiCustomAttributePossibleValues(
      uid,
      name,
      rfiCustomAttributeUid,
      isChoiceField
    )
  }

  /**
   * The uid is encoded with the same adapter used by upsert, so the match is made on the stored
   * string form. Rows are fetched again each time the returned Query executes.
   */
  public fun <T : Any> selectBy(uid: RfiCustomAttributePossibleValuesUid, mapper: (
    uid: RfiCustomAttributePossibleValuesUid,
    name: String,
    rfiCustomAttributeUid: RfiCustomAttributeUid,
    isChoiceField: Boolean,
  ) -> T): Query<T> = SelectByQuery(uid) { cursor ->
    mapper(
      RfiCustomAttributePossibleValuesAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      RfiCustomAttributePossibleValuesAdapter.rfiCustomAttributeUidAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)!!
    )
  }

  public fun selectBy(uid: RfiCustomAttributePossibleValuesUid): Query<RfiCustomAttributePossibleValues> = selectBy(uid) { uid_, name, rfiCustomAttributeUid, isChoiceField ->
    RfiCustomAttributePossibleValues(
      uid_,
      name,
      rfiCustomAttributeUid,
      isChoiceField
    )
  }

  /**
   * Passing true returns rows whose isChoiceField is set, and false returns the rest.
   */
  public fun <T : Any> selectChoice(isChoiceField: Boolean, mapper: (
    uid: RfiCustomAttributePossibleValuesUid,
    name: String,
    rfiCustomAttributeUid: RfiCustomAttributeUid,
    isChoiceField: Boolean,
  ) -> T): Query<T> = SelectChoiceQuery(isChoiceField) { cursor ->
    mapper(
      RfiCustomAttributePossibleValuesAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      RfiCustomAttributePossibleValuesAdapter.rfiCustomAttributeUidAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)!!
    )
  }

  public fun selectChoice(isChoiceField: Boolean): Query<RfiCustomAttributePossibleValues> = selectChoice(isChoiceField) { uid, name, rfiCustomAttributeUid, isChoiceField_ ->
    RfiCustomAttributePossibleValues(
      uid,
      name,
      rfiCustomAttributeUid,
      isChoiceField_
    )
  }

  /**
   * INSERT OR REPLACE deletes any existing row that conflicts with the new one on a unique or
   * primary key constraint, then inserts. Calling it twice with the same key values leaves one
   * row.
   */
  public fun upsert(RfiCustomAttributePossibleValues: RfiCustomAttributePossibleValues) {
    driver.execute(1218799885, """INSERT OR REPLACE INTO RfiCustomAttributePossibleValues (uid, name, rfiCustomAttributeUid, isChoiceField) VALUES (?, ?, ?, ?)""", 4) {
          bindString(0, RfiCustomAttributePossibleValuesAdapter.uidAdapter.encode(RfiCustomAttributePossibleValues.uid))
          bindString(1, RfiCustomAttributePossibleValues.name)
          bindString(2,
              RfiCustomAttributePossibleValuesAdapter.rfiCustomAttributeUidAdapter.encode(RfiCustomAttributePossibleValues.rfiCustomAttributeUid))
          bindBoolean(3, RfiCustomAttributePossibleValues.isChoiceField)
        }
    // Emitting the table name wakes the listeners registered by the select queries, so they read
    // the changed data.
    notifyQueries(1218799885) { emit ->
      emit("RfiCustomAttributePossibleValues")
    }
  }

  public fun deleteAll() {
    driver.execute(663638872, """DELETE FROM RfiCustomAttributePossibleValues""", 0)
    notifyQueries(663638872) { emit ->
      emit("RfiCustomAttributePossibleValues")
    }
  }

  /**
   * The IN list gets one placeholder per element, so the SQL text changes with the collection
   * size. The null identifier keeps this statement from being cached under a single id. Bind
   * indexes follow the collection's iteration order, so a duplicate uid is simply bound twice.
   */
  public fun deleteById(uid: Collection<RfiCustomAttributePossibleValuesUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM RfiCustomAttributePossibleValues WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, RfiCustomAttributePossibleValuesAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(-901990149) { emit ->
      emit("RfiCustomAttributePossibleValues")
    }
  }

  /**
   * Removes every row whose parent attribute is in the collection, whatever its isChoiceField
   * value.
   */
  public fun deleteByRfiCustomAttributeUid(rfiCustomAttributeUid: Collection<RfiCustomAttributeUid>) {
    val rfiCustomAttributeUidIndexes = createArguments(count = rfiCustomAttributeUid.size)
    driver.execute(null, """DELETE FROM RfiCustomAttributePossibleValues WHERE rfiCustomAttributeUid IN $rfiCustomAttributeUidIndexes""",
        rfiCustomAttributeUid.size) {
          rfiCustomAttributeUid.forEachIndexed { index, rfiCustomAttributeUid_ ->
            bindString(index,
                RfiCustomAttributePossibleValuesAdapter.rfiCustomAttributeUidAdapter.encode(rfiCustomAttributeUid_))
          }
        }
    notifyQueries(-478731302) { emit ->
      emit("RfiCustomAttributePossibleValues")
    }
  }

  /**
   * Only rows with isChoiceField = 1 and a listed attribute uid are deleted, so the non-choice
   * rows of those attributes stay.
   */
  public fun deleteChoiceByCustomAttributeUid(rfiCustomAttributeUid: Collection<RfiCustomAttributeUid>) {
    val rfiCustomAttributeUidIndexes = createArguments(count = rfiCustomAttributeUid.size)
    driver.execute(null, """DELETE FROM RfiCustomAttributePossibleValues WHERE isChoiceField = 1 AND  rfiCustomAttributeUid IN $rfiCustomAttributeUidIndexes""", rfiCustomAttributeUid.size) {
          rfiCustomAttributeUid.forEachIndexed { index, rfiCustomAttributeUid_ ->
            bindString(index,
                RfiCustomAttributePossibleValuesAdapter.rfiCustomAttributeUidAdapter.encode(rfiCustomAttributeUid_))
          }
        }
    notifyQueries(1092102790) { emit ->
      emit("RfiCustomAttributePossibleValues")
    }
  }

  /**
   * Performs a prefix match on the stored uid. For value "abc", the pattern is "abc%", and it
   * deletes non-choice rows whose encoded uid starts with "abc". Any % or _ inside value also acts
   * as a LIKE wildcard.
   */
  public fun deleteNoneChoiceByRfiUid(value: String) {
    driver.execute(-1073962476, """
        |DELETE
        |FROM RfiCustomAttributePossibleValues
        |WHERE RfiCustomAttributePossibleValues.isChoiceField = 0 AND uid LIKE (? || '%')""".trimMargin(), 1) {
          bindString(0, value)
        }
    notifyQueries(-1073962476) { emit ->
      emit("RfiCustomAttributePossibleValues")
    }
  }

  /**
   * Together with deleteAllNoneChoices, this removes every row whose isChoiceField is stored as 1
   * or 0.
   */
  public fun deleteAllChoices() {
    driver.execute(598517882, """
        |DELETE
        |FROM RfiCustomAttributePossibleValues
        |WHERE RfiCustomAttributePossibleValues.isChoiceField = 1""".trimMargin(), 0)
    notifyQueries(598517882) { emit ->
      emit("RfiCustomAttributePossibleValues")
    }
  }

  public fun deleteAllNoneChoices() {
    driver.execute(-64192990, """
        |DELETE
        |FROM RfiCustomAttributePossibleValues
        |WHERE RfiCustomAttributePossibleValues.isChoiceField = 0""".trimMargin(), 0)
    notifyQueries(-64192990) { emit ->
      emit("RfiCustomAttributePossibleValues")
    }
  }

  /**
   * Keeps the uid for the Query's lifetime and binds it on every execute, so a re-run after a
   * table notification looks up the same row again.
   */
  private inner class SelectByQuery<out T : Any>(
    public val uid: RfiCustomAttributePossibleValuesUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RfiCustomAttributePossibleValues", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RfiCustomAttributePossibleValues", listener = listener)
    }

    /**
     * The mapper supplied here comes from Query and wraps the cursor lambda given to selectBy.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1823490351, """
    |SELECT *
    |FROM RfiCustomAttributePossibleValues
    |WHERE uid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, RfiCustomAttributePossibleValuesAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "RfiCustomAttributePossibleValues.sq:selectBy"
  }

  /**
   * Keeps the flag for the Query's lifetime and binds it again on every re-run triggered by a
   * change to the table.
   */
  private inner class SelectChoiceQuery<out T : Any>(
    public val isChoiceField: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RfiCustomAttributePossibleValues", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RfiCustomAttributePossibleValues", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-709147877, """
    |SELECT *
    |FROM RfiCustomAttributePossibleValues
    |WHERE isChoiceField = ?
    """.trimMargin(), mapper, 1) {
      // The flag is bound as a boolean, which matches the way upsert writes the isChoiceField
      // column.
      bindBoolean(0, isChoiceField)
    }

    override fun toString(): String = "RfiCustomAttributePossibleValues.sq:selectChoice"
  }
}
