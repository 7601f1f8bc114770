/*
 * Reads and writes rows of the GGSubmittalCustomType table through a SqlDriver, converting between
 * SQL columns and the GGSubmittalCustomType model. Each select comes in two forms: a generic one
 * that reads the cursor by column position and hands the eight values to a caller-supplied mapper,
 * and a plain one that uses that mapper to build GGSubmittalCustomType. The uid and both
 * timestamps pass through the injected adapter on the way in and out, while the other columns are
 * bound or read directly. Every write runs one statement and then calls notifyQueries with the
 * table name, so live Query objects listening on that table re-run.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGSubmittalCustomTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The adapter supplies the encode and decode steps for uid, createdAt and updatedAt;
 * TransacterImpl provides notifyQueries and transaction support over the same driver.
 */
public class GGSubmittalCustomTypeQueries(
  driver: SqlDriver,
  private val GGSubmittalCustomTypeAdapter: GGSubmittalCustomType.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by index, so the mapper relies on SELECT * returning uid, value, platformId,
   * isActive, createdBy, createdAt, updatedAt, updatedBy in that order. A NULL in uid, value or
   * isActive fails the !! assertion and throws, while the other five columns may be null. A null
   * timestamp skips its adapter and reaches the mapper as null.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGSubmittalCustomTypeUid,
    value_: String,
    platformId: String?,
    isActive: Boolean,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
  ) -> T): Query<T> = Query(-1872960002, arrayOf("GGSubmittalCustomType"), driver,
      "GGSubmittalCustomType.sq", "selectAll", "SELECT * FROM GGSubmittalCustomType") { cursor ->
    mapper(
      GGSubmittalCustomTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getString(5)?.let { GGSubmittalCustomTypeAdapter.createdAtAdapter.decode(it) },
      cursor.getString(6)?.let { GGSubmittalCustomTypeAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(7)
    )
  }

  /**
   * Passes each column straight into the GGSubmittalCustomType constructor in the same order.
   */
  public fun selectAll(): Query<GGSubmittalCustomType> = selectAll { uid, value_, platformId,
      isActive, createdBy, createdAt, updatedAt, updatedBy ->
    GGSubmittalCustomType(
      uid,
      value_,
      platformId,
      isActive,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Keeps only custom types whose uid appears as typeUid in at least one GGSubmittalItem row. The
   * query listens on both tables, so a change to either item rows or custom types re-runs it.
   */
  public fun <T : Any> selectInUseV1(mapper: (
    uid: GGSubmittalCustomTypeUid,
    value_: String,
    platformId: String?,
    isActive: Boolean,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
  ) -> T): Query<T> = Query(1424683546, arrayOf("GGSubmittalCustomType", "GGSubmittalItem"),
      driver, "GGSubmittalCustomType.sq", "selectInUseV1",
      """
      |SELECT * FROM GGSubmittalCustomType
      |WHERE uid IN (SELECT DISTINCT typeUid FROM GGSubmittalItem)
      """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalCustomTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getString(5)?.let { GGSubmittalCustomTypeAdapter.createdAtAdapter.decode(it) },
      cursor.getString(6)?.let { GGSubmittalCustomTypeAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(7)
    )
  }

  public fun selectInUseV1(): Query<GGSubmittalCustomType> = selectInUseV1 { uid, value_, platformId,
      isActive, createdBy, createdAt, updatedAt, updatedBy ->
    GGSubmittalCustomType(
      uid,
      value_,
      platformId,
      isActive,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Same as selectInUseV1, but checks references from GGSubmittalV2Item instead, and listens on
   * that table.
   */
  public fun <T : Any> selectInUseV2(mapper: (
    uid: GGSubmittalCustomTypeUid,
    value_: String,
    platformId: String?,
    isActive: Boolean,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
  ) -> T): Query<T> = Query(1424683547, arrayOf("GGSubmittalCustomType", "GGSubmittalV2Item"),
      driver, "GGSubmittalCustomType.sq", "selectInUseV2",
      """
      |SELECT * FROM GGSubmittalCustomType
      |WHERE uid IN (SELECT DISTINCT typeUid FROM GGSubmittalV2Item)
      """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalCustomTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getString(5)?.let { GGSubmittalCustomTypeAdapter.createdAtAdapter.decode(it) },
      cursor.getString(6)?.let { GGSubmittalCustomTypeAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(7)
    )
  }

  public fun selectInUseV2(): Query<GGSubmittalCustomType> = selectInUseV2 { uid, value_, platformId,
      isActive, createdBy, createdAt, updatedAt, updatedBy ->
    GGSubmittalCustomType(
      uid,
      value_,
      platformId,
      isActive,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy
    )
  }

  /**
   * INSERT OR REPLACE overwrites all eight columns when the new row collides with a uniqueness
   * constraint, so any field left null in type is stored as NULL rather than keeping the old
   * value.
   */
  public fun upsert(type: GGSubmittalCustomType) {
    driver.execute(-2044094250, """
        |INSERT OR REPLACE INTO GGSubmittalCustomType (uid, value, platformId, isActive, createdBy, createdAt, updatedAt, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
          // Bind indexes start at zero and follow the order of the column list in the statement.
          bindString(0 , GGSubmittalCustomTypeAdapter.uidAdapter.encode(type.uid))
          bindString(1 , type.value_)
          bindString(2 , type.platformId)
          bindBoolean(3 , type.isActive)
          bindString(4 , type.createdBy)
          // A null timestamp binds SQL NULL without calling the adapter.
          bindString(5 , type.createdAt?.let { GGSubmittalCustomTypeAdapter.createdAtAdapter.encode(it) })
          bindString(6 , type.updatedAt?.let { GGSubmittalCustomTypeAdapter.updatedAtAdapter.encode(it) })
          bindString(7 , type.updatedBy)
        }
    // Only the GGSubmittalCustomType table is named, but that reaches selectAll and both in-use
    // queries, since all three listen on it.
    notifyQueries(-2044094250) { emit ->
      emit("GGSubmittalCustomType")
    }
  }

  /**
   * createArguments builds one placeholder per uid; for example, three uids give a list of three
   * question marks, bound at indexes 0 to 2 in iteration order. The statement text depends on the
   * collection size, so its identifier is null rather than a fixed number.
   */
  public fun delete(uid: Collection<GGSubmittalCustomTypeUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM GGSubmittalCustomType WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, _uid ->
            bindString(index , GGSubmittalCustomTypeAdapter.uidAdapter.encode(_uid))
          }
        }
    notifyQueries(1753810258) { emit ->
      emit("GGSubmittalCustomType")
    }
  }

  /**
   * Removes every row of this table only, then notifies its listeners.
   */
  public fun deleteAll() {
    driver.execute(-515693841, """DELETE FROM GGSubmittalCustomType""", 0)
    notifyQueries(-515693841) { emit ->
      emit("GGSubmittalCustomType")
    }
  }

  /**
   * The first argument is the new uid and the second selects the existing row. For example,
   * setGGSubmittalCustomTypeUid(b, a) turns row a into row b. If no row has uid a, nothing
   * changes, but listeners are still notified.
   */
  public fun setGGSubmittalCustomTypeUid(customTypeUid: GGSubmittalCustomTypeUid,
      uid: GGSubmittalCustomTypeUid) {
    driver.execute(-1863060775, """
        |UPDATE GGSubmittalCustomType
        |SET uid = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0 , GGSubmittalCustomTypeAdapter.uidAdapter.encode(customTypeUid))
          bindString(1 , GGSubmittalCustomTypeAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1863060775) { emit ->
      emit("GGSubmittalCustomType")
    }
  }

  /**
   * Like each single-column setter below, this updates at most the rows whose uid matches, and it
   * always notifies listeners, whether or not a row changed.
   */
  public fun setGGSubmittalCustomTypeValue(value: String, uid: GGSubmittalCustomTypeUid) {
    driver.execute(600654266, """
        |UPDATE GGSubmittalCustomType
        |SET value = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0 , value)
          bindString(1 , GGSubmittalCustomTypeAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(600654266) { emit ->
      emit("GGSubmittalCustomType")
    }
  }

  /**
   * Passing null clears platformId to SQL NULL.
   */
  public fun setGGSubmittalCustomTypePlatformId(platformId: String?,
      uid: GGSubmittalCustomTypeUid) {
    driver.execute(1583625797, """
        |UPDATE GGSubmittalCustomType
        |SET platformId = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0 , platformId)
          bindString(1 , GGSubmittalCustomTypeAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1583625797) { emit ->
      emit("GGSubmittalCustomType")
    }
  }

  /**
   * bindBoolean leaves the stored form of the flag to the driver, and selectAll reads it back with
   * getBoolean.
   */
  public fun setGGSubmittalCustomTypeIsActive(isActive: Boolean, uid: GGSubmittalCustomTypeUid) {
    driver.execute(1918824423, """
        |UPDATE GGSubmittalCustomType
        |SET isActive = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindBoolean(0 , isActive)
          bindString(1 , GGSubmittalCustomTypeAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1918824423) { emit ->
      emit("GGSubmittalCustomType")
    }
  }

  public fun setGGSubmittalCustomTypeCreatedBy(createdBy: String?,
      uid: GGSubmittalCustomTypeUid) {
    driver.execute(1693962536, """
        |UPDATE GGSubmittalCustomType
        |SET createdBy = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0 , createdBy)
          bindString(1 , GGSubmittalCustomTypeAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1693962536) { emit ->
      emit("GGSubmittalCustomType")
    }
  }

  /**
   * A null createdAt binds NULL; otherwise createdAtAdapter encodes the value into the string
   * stored in the column, matching how the selects decode it.
   */
  public fun setGGSubmittalCustomTypeCreatedAt(createdAt: AbsoluteDateTime?,
      uid: GGSubmittalCustomTypeUid) {
    driver.execute(1693962500, """
        |UPDATE GGSubmittalCustomType
        |SET createdAt = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0 , createdAt?.let { GGSubmittalCustomTypeAdapter.createdAtAdapter.encode(it) })
          bindString(1 , GGSubmittalCustomTypeAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1693962500) { emit ->
      emit("GGSubmittalCustomType")
    }
  }

  /**
   * Uses updatedAtAdapter, not createdAtAdapter, so each timestamp column keeps the encoding its
   * select expects.
   */
  public fun setGGSubmittalCustomTypeUpdatedAt(updatedAt: AbsoluteDateTime?,
      uid: GGSubmittalCustomTypeUid) {
    driver.execute(-853603817, """
        |UPDATE GGSubmittalCustomType
        |SET updatedAt = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0 , updatedAt?.let { GGSubmittalCustomTypeAdapter.updatedAtAdapter.encode(it) })
          bindString(1 , GGSubmittalCustomTypeAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-853603817) { emit ->
      emit("GGSubmittalCustomType")
    }
  }

  /**
   * Passing null clears updatedBy; updatedAt is not touched here, so callers set it separately if
   * both should change.
   */
  public fun setGGSubmittalCustomTypeUpdatedBy(updatedBy: String?,
      uid: GGSubmittalCustomTypeUid) {
    driver.execute(-853603781, """
        |UPDATE GGSubmittalCustomType
        |SET updatedBy = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0 , updatedBy)
          bindString(1 , GGSubmittalCustomTypeAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-853603781) { emit ->
      emit("GGSubmittalCustomType")
    }
  }
}
