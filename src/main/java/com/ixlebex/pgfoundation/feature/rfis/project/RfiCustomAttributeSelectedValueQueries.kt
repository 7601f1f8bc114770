/*
 * Reads, replaces and deletes rows of the RfiCustomAttributeSelectedValue table, converting each
 * typed uid to and from its stored string through the adapter given at construction. Reads return
 * a Query, while each write runs its statement on the driver and then calls notifyQueries with the
 * table name so queries listening on that table can refresh. None of the writes opens a
 * transaction itself; callers can group them with the inherited TransacterImpl transaction
 * methods.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiCustomAttributeSelectedValueUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.RfiUid

public class RfiCustomAttributeSelectedValueQueries(
  driver: SqlDriver,
  private val RfiCustomAttributeSelectedValueAdapter: RfiCustomAttributeSelectedValue.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads columns by position 0 to 3, so it depends on SELECT * returning uid, customAttributeUid,
   * rfiUid and possibleValueId in that order. uid must be non-null or the !! throws, while the
   * other three are decoded only when present and stay null otherwise.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: RfiCustomAttributeSelectedValueUid,
    customAttributeUid: RfiCustomAttributeUid?,
    rfiUid: RfiUid?,
    possibleValueId: RfiCustomAttributePossibleValuesUid?,
  ) -> T): Query<T> = Query(-202377602, arrayOf("RfiCustomAttributeSelectedValue"), driver,
      "RfiCustomAttributeSelectedValue.sq", "selectAll", """
  |SELECT * FROM RfiCustomAttributeSelectedValue
  """.trimMargin()) { cursor ->
    mapper(
      RfiCustomAttributeSelectedValueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { RfiCustomAttributeSelectedValueAdapter.customAttributeUidAdapter.decode(it) },
      cursor.getString(2)?.let { RfiCustomAttributeSelectedValueAdapter.rfiUidAdapter.decode(it) },
      cursor.getString(3)?.let { RfiCustomAttributeSelectedValueAdapter.possibleValueIdAdapter.decode(it) }
    )
  }

  /**
   * Builds one RfiCustomAttributeSelectedValue per row by passing its constructor as the mapper to
   * the generic selectAll.
   */
  public fun selectAll(): Query<RfiCustomAttributeSelectedValue> = selectAll { uid, customAttributeUid, rfiUid, possibleValueId ->
    RfiCustomAttributeSelectedValue(
      uid, customAttributeUid, rfiUid, possibleValueId
    )
  }

  public fun deleteAll() {
    driver.execute(1154888559, """
        |DELETE FROM RfiCustomAttributeSelectedValue
        """.trimMargin(), 0)
    notifyQueries(1154888559) { emit ->
      emit("RfiCustomAttributeSelectedValue")
    }
  }

  public fun deleteById(uid: Collection<RfiCustomAttributeSelectedValueUid>) {
    val uidArguments = createArguments(count = uid.size)
    // A null identifier keeps this statement out of the driver's statement cache, which is needed
    // because the placeholder list changes with the collection size; for example, three uids give
    // three placeholders bound at indexes 0, 1 and 2.
    driver.execute(null, "DELETE FROM RfiCustomAttributeSelectedValue WHERE uid IN $uidArguments", uid.size) {
      uid.forEachIndexed { index, uid_ ->
          bindString(index, RfiCustomAttributeSelectedValueAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(1441848260) { emit ->
      emit("RfiCustomAttributeSelectedValue")
    }
  }

  public fun deleteByRfiUid(rfiUid: Collection<RfiUid?>) {
    val rfiUidArguments = createArguments(count = rfiUid.size)
    driver.execute(null, "DELETE FROM RfiCustomAttributeSelectedValue WHERE rfiUid IN $rfiUidArguments", rfiUid.size) {
      rfiUid.forEachIndexed { index, rfiUid_ ->
          bindString(index, rfiUid_?.let { RfiCustomAttributeSelectedValueAdapter.rfiUidAdapter.encode(it) })
      }
    }
    notifyQueries(108932484) { emit ->
      emit("RfiCustomAttributeSelectedValue")
    }
  }

  public fun deleteBy(rfiUid: RfiUid?, customAttributeUid: RfiCustomAttributeUid?): Unit {
    driver.execute(null, """
        |DELETE FROM RfiCustomAttributeSelectedValue WHERE rfiUid ${if (rfiUid == null) "IS" else "="} ? AND customAttributeUid ${if (customAttributeUid == null) "IS" else "="} ?
        """.trimMargin(), 2) {
      bindString(0, rfiUid?.let { RfiCustomAttributeSelectedValueAdapter.rfiUidAdapter.encode(it) })
      bindString(1, customAttributeUid?.let { RfiCustomAttributeSelectedValueAdapter.customAttributeUidAdapter.encode(it) })
    }
    notifyQueries(-1209671479) { emit ->
      emit("RfiCustomAttributeSelectedValue")
    }
  }

  public fun upsert(value: RfiCustomAttributeSelectedValue) {
    // INSERT OR REPLACE removes any existing row that conflicts on a unique key before inserting,
    // so an existing row is overwritten rather than failing.
    driver.execute(929323094, """
        |INSERT OR REPLACE INTO RfiCustomAttributeSelectedValue (uid, customAttributeUid, rfiUid, possibleValueId) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindString(0, RfiCustomAttributeSelectedValueAdapter.uidAdapter.encode(value.uid))
      bindString(1, value.customAttributeUid?.let { RfiCustomAttributeSelectedValueAdapter.customAttributeUidAdapter.encode(it) })
      bindString(2, value.rfiUid?.let { RfiCustomAttributeSelectedValueAdapter.rfiUidAdapter.encode(it) })
      bindString(3, value.possibleValueId?.let { RfiCustomAttributeSelectedValueAdapter.possibleValueIdAdapter.encode(it) })
    }
    notifyQueries(929323094) { emit ->
      emit("RfiCustomAttributeSelectedValue")
    }
  }
}
