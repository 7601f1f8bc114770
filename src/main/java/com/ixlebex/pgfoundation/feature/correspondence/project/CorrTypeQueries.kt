/*
 * Runs the SQL for the CorrType table and hands each row to a caller-supplied mapper. Both reads,
 * selectAll and withUid, decode rows through mapCursor, so the column order is defined in one
 * place. Each write (upsert, delete, deleteAll) executes its statement and then calls
 * notifyQueries with the "CorrType" key. Any Query registered on that key then re-runs, so a
 * caller holding selectAll or withUid sees the change without asking again.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.CorrTypeUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Runs the statements for the CorrType table. CorrTypeAdapter converts between the stored strings
 * and the typed uid, list and audit values.
 */
public class CorrTypeQueries(
  driver: SqlDriver,
  private val CorrTypeAdapter: CorrType.Adapter,
) : TransacterImpl(driver) {
  /**
   * Uses a fixed statement id and registers under "CorrType", so every write in this class makes
   * it re-run. There is no ORDER BY, so row order is whatever the database returns.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: CorrTypeUid,
    projectId: String?,
    title: String?,
    initials: String?,
    isActive: Boolean,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = Query(-1310950343, arrayOf("CorrType"), driver, "CorrType.sq", "selectAll",
      "SELECT * FROM CorrType") { cursor ->
    mapCursor(cursor, mapper)
  }

  /**
   * The uid is kept inside WithUidQuery and bound again on each run, so a re-run after a write
   * reads the current row for that uid.
   */
  public fun <T : Any> withUid(uid: CorrTypeUid, mapper: (
    uid: CorrTypeUid,
    projectId: String?,
    title: String?,
    initials: String?,
    isActive: Boolean,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = WithUidQuery(uid) { cursor ->
    mapCursor(cursor, mapper)
  }

  /**
   * INSERT OR REPLACE rewrites every column of a row with the same uid.
   */
  public fun upsert(type: CorrType) {
    // The column list, the bind indexes 0 to 9 and the read order in mapCursor must all stay in
    // step. Moving one column without the others puts values into the wrong fields.
    driver.execute(-1914567286,
        """INSERT OR REPLACE INTO CorrType (uid, projectId, title, initials, isActive, permittedActions, createdBy, updatedBy, createdAt, updatedAt) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        10) {
          // The uid and permittedActions are encoded without a null check, so both must always be
          // present. The four audit fields go through let, so a null is bound as SQL NULL and
          // never reaches its adapter.
          bindString(0, CorrTypeAdapter.uidAdapter.encode(type.uid))
          bindString(1, type.projectId)
          bindString(2, type.title)
          bindString(3, type.initials)
          bindBoolean(4, type.isActive)
          bindString(5, CorrTypeAdapter.permittedActionsAdapter.encode(type.permittedActions))
          bindString(6, type.createdBy?.let { CorrTypeAdapter.createdByAdapter.encode(it) })
          bindString(7, type.updatedBy?.let { CorrTypeAdapter.updatedByAdapter.encode(it) })
          bindString(8, type.createdAt?.let { CorrTypeAdapter.createdAtAdapter.encode(it) })
          bindString(9, type.updatedAt?.let { CorrTypeAdapter.updatedAtAdapter.encode(it) })
        }
    // Runs after execute so that listeners re-query the table only once the new row is written.
    notifyQueries(-1914567286) { emit ->
      emit("CorrType")
    }
  }

  /**
   * One placeholder per uid, so the SQL text changes with the collection size and runs with a
   * null identifier.
   */
  public fun delete(uid: Collection<CorrTypeUid>) {
    // createArguments builds one placeholder per element. For example, two uids give "(?,?)" and
    // bind indexes 0 and 1.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM CorrType WHERE uid IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, uid_ ->
        bindString(index, CorrTypeAdapter.uidAdapter.encode(uid_))
      }
    }
    // Notification uses a fixed id even though the statement id is null, because listeners are
    // keyed by table name and not by statement.
    notifyQueries(1032961047) { emit ->
      emit("CorrType")
    }
  }

  public fun deleteAll() {
    // Takes no bind arguments, hence the parameter count of 0. It still notifies, so open queries
    // re-run and come back empty.
    driver.execute(-260232236, """DELETE FROM CorrType""", 0)
    notifyQueries(-260232236) { emit ->
      emit("CorrType")
    }
  }

  /**
   * Reads columns by position, which relies on SELECT * returning them in table order: uid,
   * projectId, title, initials, isActive, permittedActions and then the four audit columns. A NULL
   * in uid, isActive or permittedActions throws at the !! assertion. NULLs in the other columns
   * reach the mapper as null.
   */
  private fun <T : Any> mapCursor(cursor: SqlCursor, mapper: (
    CorrTypeUid,
    String?,
    String?,
    String?,
    Boolean,
    List<DbEnum<CorrespondencePermittedActions>>,
    OxygenUid?,
    OxygenUid?,
    AbsoluteDateTime?,
    AbsoluteDateTime?,
  ) -> T): T = mapper(
      CorrTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getBoolean(4)!!,
      CorrTypeAdapter.permittedActionsAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let { CorrTypeAdapter.createdByAdapter.decode(it) },
      cursor.getString(7)?.let { CorrTypeAdapter.updatedByAdapter.decode(it) },
      cursor.getString(8)?.let { CorrTypeAdapter.createdAtAdapter.decode(it) },
      cursor.getString(9)?.let { CorrTypeAdapter.updatedAtAdapter.decode(it) }
  )

  /**
   * A Query subclass is needed so the uid can be bound per execution. Its listeners are keyed on
   * "CorrType", the same key the writes notify.
   */
  private inner class WithUidQuery<out T : Any>(
    public val uid: CorrTypeUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("CorrType", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CorrType", listener = listener)
    }

    // The fixed statement id is possible here because the SQL text never changes; only the bound
    // uid does.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1603404690, """SELECT * FROM CorrType WHERE uid = ?""", mapper, 1) {
      bindString(0, CorrTypeAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "CorrType.sq:withUid"
  }
}
