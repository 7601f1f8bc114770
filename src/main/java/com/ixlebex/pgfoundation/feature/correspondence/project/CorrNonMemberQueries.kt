/*
 * Reads, writes and deletes CorrNonMember rows through a SQLDelight driver. Both readers select
 * every column with SELECT * and share mapCursor, which reads columns by position, so the table's
 * first ten columns must follow the mapper's parameter order. Each write ends by notifying
 * listeners on CorrNonMember, the one table that both readers watch.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.CorrNonMemberUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Runs the statements for the CorrNonMember table. CorrNonMemberAdapter converts between the
 * stored strings and the typed uid and audit values.
 */
public class CorrNonMemberQueries(
  driver: SqlDriver,
  private val CorrNonMemberAdapter: CorrNonMember.Adapter,
) : TransacterImpl(driver) {
  /**
   * The Query listens on CorrNonMember only. Since mapCursor reads only indices 0 to 9, a column
   * added after those positions would be ignored here.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: CorrNonMemberUid,
    projectId: String?,
    emailAddress: String?,
    name: String?,
    company: String?,
    role: String?,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = Query(-1757284590, arrayOf("CorrNonMember"), driver, "CorrNonMember.sq",
      "selectAll", "SELECT * FROM CorrNonMember") { cursor ->
    mapCursor(cursor, mapper)
  }

  /**
   * Uses the same mapping as selectAll, but through WithUidQuery so the uid is bound on each run.
   * A uid with no row gives an empty result.
   */
  public fun <T : Any> withUid(uid: CorrNonMemberUid, mapper: (
    uid: CorrNonMemberUid,
    projectId: String?,
    emailAddress: String?,
    name: String?,
    company: String?,
    role: String?,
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
  public fun upsert(nonMember: CorrNonMember) {
    driver.execute(1425385917,
        """INSERT OR REPLACE INTO CorrNonMember (uid, projectId, emailAddress, name, company, role, createdBy, updatedBy, createdAt, updatedAt) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        10) {
          // Indices 0 to 9 follow the INSERT column list. projectId through role are plain
          // nullable strings bound as they are, so a null gives SQL NULL.
          bindString(0, CorrNonMemberAdapter.uidAdapter.encode(nonMember.uid))
          bindString(1, nonMember.projectId)
          bindString(2, nonMember.emailAddress)
          bindString(3, nonMember.name)
          bindString(4, nonMember.company)
          bindString(5, nonMember.role)
          // Nullable audit values reach their adapters only when present, since ColumnAdapter
          // works on non-null values; a null binds SQL NULL.
          bindString(6, nonMember.createdBy?.let { CorrNonMemberAdapter.createdByAdapter.encode(it) })
          bindString(7, nonMember.updatedBy?.let { CorrNonMemberAdapter.updatedByAdapter.encode(it) })
          bindString(8, nonMember.createdAt?.let { CorrNonMemberAdapter.createdAtAdapter.encode(it) })
          bindString(9, nonMember.updatedAt?.let { CorrNonMemberAdapter.updatedAtAdapter.encode(it) })
        }
    notifyQueries(1425385917) { emit ->
      emit("CorrNonMember")
    }
  }

  /**
   * One placeholder per uid, so the SQL text changes with the collection size and runs with a
   * null identifier.
   */
  public fun delete(uid: Collection<CorrNonMemberUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM CorrNonMember WHERE uid IN $uidIndexes""", uid.size) {
      // Index i receives the i-th uid in iteration order, filling the placeholders built just
      // above.
      uid.forEachIndexed { index, uid_ ->
        bindString(index, CorrNonMemberAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(-1188421466) { emit ->
      emit("CorrNonMember")
    }
  }

  public fun deleteAll() {
    // Removes every row without any parameters, then notifies the same table as the other writes.
    driver.execute(1843416341, """DELETE FROM CorrNonMember""", 0)
    notifyQueries(1843416341) { emit ->
      emit("CorrNonMember")
    }
  }

  /**
   * Only column 0 is asserted non-null, so a NULL uid throws NullPointerException. Columns 6 to 9
   * are decoded only when non-null: a row with createdAt NULL, for example, passes null to the
   * mapper without calling createdAtAdapter.
   */
  private fun <T : Any> mapCursor(cursor: SqlCursor, mapper: (
    CorrNonMemberUid,
    String?,
    String?,
    String?,
    String?,
    String?,
    OxygenUid?,
    OxygenUid?,
    AbsoluteDateTime?,
    AbsoluteDateTime?,
  ) -> T): T = mapper(
      CorrNonMemberAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)?.let { CorrNonMemberAdapter.createdByAdapter.decode(it) },
      cursor.getString(7)?.let { CorrNonMemberAdapter.updatedByAdapter.decode(it) },
      cursor.getString(8)?.let { CorrNonMemberAdapter.createdAtAdapter.decode(it) },
      cursor.getString(9)?.let { CorrNonMemberAdapter.updatedAtAdapter.decode(it) }
  )

  /**
   * Keeps the uid to bind on every run. Listeners are keyed on the table name, so any write here
   * re-runs the query, whichever row changed.
   */
  private inner class WithUidQuery<out T : Any>(
    public val uid: CorrNonMemberUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("CorrNonMember", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CorrNonMember", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1256478611, """SELECT * FROM CorrNonMember WHERE uid = ?""", mapper,
        1) {
      // Encodes with the same uidAdapter that upsert uses, so the bound string matches the stored
      // key.
      bindString(0, CorrNonMemberAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "CorrNonMember.sq:withUid"
  }
}
