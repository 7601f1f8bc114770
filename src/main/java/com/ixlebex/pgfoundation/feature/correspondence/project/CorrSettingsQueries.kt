/*
 * Maps the CorrSettings table through a SqlDriver. The two reading queries pass each cursor row to
 * a caller's mapper, or to the CorrSettings constructor, with the uid decoded by the adapter.
 * Upsert, delete by uid and delete all each run a statement and then notify the "CorrSettings"
 * table. Any Query listening on that table is then told its results changed. A withUid query binds
 * its encoded uid again each time it executes.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.CorrSettingsUid

/**
 * The adapter is shared by every method here, so the uid is encoded and decoded the same way on
 * reads and writes.
 */
public class CorrSettingsQueries(
  driver: SqlDriver,
  private val CorrSettingsAdapter: CorrSettings.Adapter
) : TransacterImpl(driver) {
  /**
   * SELECT * FROM CorrSettings
   */
  public fun <T : Any> selectAll(mapper: (
    uid: CorrSettingsUid,
    emailAddress: String?,
    attachmentsFolder: String?,
    isEnabled: Boolean,
    createUIDefault: Boolean,
    bulkUIDefault: Boolean
  ) -> T): Query<T> = Query(1_190_121_661, arrayOf("CorrSettings"), driver, "CorrSettings.sq", "selectAll", "SELECT * FROM CorrSettings") { cursor ->
    mapper(
      CorrSettingsAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!
    )
  }

  /**
   * SELECT * FROM CorrSettings
   */
  public fun selectAll(): Query<CorrSettings> = selectAll { uid, emailAddress, attachmentsFolder,
      isEnabled, createUIDefault, bulkUIDefault ->
    CorrSettings(
      uid,
      emailAddress,
      attachmentsFolder,
      isEnabled,
      createUIDefault,
      bulkUIDefault
    )
  }

  /**
   * SELECT * FROM CorrSettings WHERE uid = ?
   */
  public fun <T : Any> withUid(settingsId: CorrSettingsUid, mapper: (
    uid: CorrSettingsUid,
    emailAddress: String?,
    attachmentsFolder: String?,
    isEnabled: Boolean,
    createUIDefault: Boolean,
    bulkUIDefault: Boolean
  ) -> T): Query<T> = WithUidQuery(settingsId) { cursor ->
    mapper(
      CorrSettingsAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!
    )
  }

  /**
   * SELECT * FROM CorrSettings WHERE uid = ?
   */
  public fun withUid(settingsId: CorrSettingsUid): Query<CorrSettings> = withUid(settingsId) {
      // The lambda's parameter order matches the column order 0 to 5 of SELECT *, so it forwards
      // each value straight into CorrSettings.
      uid, emailAddress, attachmentsFolder, isEnabled, createUIDefault, bulkUIDefault ->
    CorrSettings(
      uid,
      emailAddress,
      attachmentsFolder,
      isEnabled,
      createUIDefault,
      bulkUIDefault
    )
  }

  /**
   * INSERT OR REPLACE INTO CorrSettings (uid, emailAddress, attachmentsFolder, isEnabled, createUIDefault, bulkUIDefault)
   * VALUES (?, ?, ?, ?, ?, ?)
   */
  public fun upsert(settings: CorrSettings) {
    // INSERT OR REPLACE swaps out a row that hits a key conflict instead of failing. The same
    // number serves as both the statement id and the notify id.
    driver.execute(-1_817_067_913, "INSERT OR REPLACE INTO CorrSettings (uid, emailAddress, attachmentsFolder, isEnabled, createUIDefault, bulkUIDefault) VALUES (?, ?, ?, ?, ?, ?)", 6) {
          // Bind indexes start at 0 and follow the column list above; the uid is stored in the
          // adapter's encoded string form.
          bindString(0, CorrSettingsAdapter.uidAdapter.encode(settings.uid))
          bindString(1, settings.emailAddress)
          bindString(2, settings.attachmentsFolder)
          bindBoolean(3, settings.isEnabled)
          bindBoolean(4, settings.createUIDefault)
          bindBoolean(5, settings.bulkUIDefault)
        }
    // Notifying only after execute means listeners re-read data that already holds the new row.
    notifyQueries(-1_817_067_913) { emit ->
      emit("CorrSettings")
    }
  }

  /**
   * DELETE FROM CorrSettings WHERE uid IN ?
   */
  public fun delete(uid: Collection<CorrSettingsUid>) {
    // The placeholder count tracks the collection, so three uids give "(?, ?, ?)" bound at indexes
    // 0, 1 and 2.
    val uidIndexes = createArguments(count = uid.size)
    // A null identifier is passed because the SQL text changes with the collection size, so one
    // cached statement cannot serve every call.
    driver.execute(null, "DELETE FROM CorrSettings WHERE uid IN $uidIndexes", uid.size) {
        uid.forEachIndexed { index, uid_ ->
          bindString(index, CorrSettingsAdapter.uidAdapter.encode(uid_))
      }
      }
    notifyQueries(1_980_836_595) { emit ->
      emit("CorrSettings")
    }
  }

  /**
   * DELETE FROM CorrSettings
   */
  public fun deleteAll() {
    // With no parameters the bind count is 0 and no binder lambda is needed.
    driver.execute(-1_747_579_474, """DELETE FROM CorrSettings""", 0)
    notifyQueries(-1_747_579_474) { emit ->
      emit("CorrSettings")
    }
  }

  /**
   * Keeps settingsId so that each execute binds it again, instead of capturing one fixed result.
   */
  private inner class WithUidQuery<out T : Any>(
    public val settingsId: CorrSettingsUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Registers on the whole table, so any write here notifies this query, even for other uids.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CorrSettings", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CorrSettings", listener = listener)
    }

    /**
     * The mapper reads the same column positions as selectAll, so both queries decode rows the
     * same way.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1_081_057_634, """SELECT * FROM CorrSettings WHERE uid = ?""", mapper, 1) {
        bindString(0, CorrSettingsAdapter.uidAdapter.encode(settingsId))
      }

    override fun toString(): String = "CorrSettings.sq:withUid"
  }
}
