/*
 * Gives typed reads and writes over the SubmittalFileGroup table through an SqlDriver, with every
 * column value converted by the matching adapter in SubmittalFileGroupAdapter. Reads return Query
 * objects that run their SQL and map each cursor row only when executed. Writes run their
 * statement and then notify listeners under the table name "SubmittalFileGroup", so any listening
 * query built here re-runs after a write.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.SubmittalFileGroupUid
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public class SubmittalFileGroupQueries(
  driver: SqlDriver,
  private val SubmittalFileGroupAdapter: SubmittalFileGroup.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position from SELECT *, in the order uid, packageUid, documentUid,
   * createdAt; a null in column 0 or 2 fails the non-null assertion, while columns 1 and 3 map to
   * null.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: SubmittalFileGroupUid,
    submittalPackageUid: SubmittalPackageUid?,
    documentUid: DocumentUid,
    createdAt: AbsoluteDateTime?,
  ) -> T): Query<T> = Query(-869764958, arrayOf("SubmittalFileGroup"), driver, "SubmittalFileGroup.sq",
      "selectAll", "SELECT * FROM SubmittalFileGroup", { cursor ->
    mapper(
      SubmittalFileGroupAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SubmittalFileGroupAdapter.packageUidAdapter.decode(it) },
      SubmittalFileGroupAdapter.documentUidAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)?.let { SubmittalFileGroupAdapter.createdAtAdapter.decode(it) }
    )
  }
  )

  public fun selectAll(): Query<SubmittalFileGroup> = selectAll { uid, submittalPackageUid,
      documentUid, createdAt ->
    SubmittalFileGroup(
      uid,
      submittalPackageUid,
      documentUid,
      createdAt
    )
  }

  /**
   * DISTINCT yields each document once, even when several groups point to it.
   */
  public fun selectAllDocuments(): Query<DocumentUid> = Query(-931227594,
      arrayOf("SubmittalFileGroup"), driver, "SubmittalFileGroup.sq", "selectAllDocuments", """
  |SELECT DISTINCT documentUid FROM SubmittalFileGroup
  """.trimMargin(), { cursor ->
    SubmittalFileGroupAdapter.documentUidAdapter.decode(cursor.getString(0)!!)
  }
  )

  /**
   * Returns a ForUidQuery so the uid is bound afresh on every execution rather than fixed into the
   * SQL text.
   */
  public fun <T : Any> forUid(uid: SubmittalFileGroupUid, mapper: (
    uid: SubmittalFileGroupUid,
    submittalPackageUid: SubmittalPackageUid?,
    documentUid: DocumentUid,
    createdAt: AbsoluteDateTime?,
  ) -> T): Query<T> = ForUidQuery(uid) { cursor ->
    mapper(
      SubmittalFileGroupAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SubmittalFileGroupAdapter.packageUidAdapter.decode(it) },
      SubmittalFileGroupAdapter.documentUidAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)?.let { SubmittalFileGroupAdapter.createdAtAdapter.decode(it) }
    )
  }

  public fun forUid(uid: SubmittalFileGroupUid): Query<SubmittalFileGroup> = forUid(uid) { uid_,
      submittalPackageUid, documentUid, createdAt ->
    SubmittalFileGroup(
      uid_,
      submittalPackageUid,
      documentUid,
      createdAt
    )
  }

  /**
   * With INSERT OR REPLACE, SQLite deletes any existing row that conflicts on a unique key before
   * inserting, so a repeat upsert for the same uid replaces that row.
   */
  public fun upsert(SubmittalFileGroup: SubmittalFileGroup) {
    driver.execute(840347826,
        "INSERT OR REPLACE INTO SubmittalFileGroup (uid, packageUid, documentUid, createdAt) VALUES (?, ?, ?, ?)",
        4) {
          bindString(0, SubmittalFileGroupAdapter.uidAdapter.encode(SubmittalFileGroup.uid))
          bindString(1, SubmittalFileGroup.packageUid?.let { SubmittalFileGroupAdapter.packageUidAdapter.encode(it) })
          bindString(2, SubmittalFileGroupAdapter.documentUidAdapter.encode(SubmittalFileGroup.documentUid))
          bindString(3, SubmittalFileGroup.createdAt?.let { SubmittalFileGroupAdapter.createdAtAdapter.encode(it)
              })
        }
    // Runs after the write so that listeners re-query data that already includes the new row.
    notifyQueries(840347826) { emit ->
      emit("SubmittalFileGroup")
    }
  }

  public fun delete(uid: Collection<SubmittalFileGroupUid>) {
    // Builds one placeholder per uid, for example three uids give "(?, ?, ?)"; because the SQL
    // text changes with the count, the statement is run with a null identifier.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM SubmittalFileGroup WHERE uid IN $uidIndexes""", 
        uid.size) {
      // Placeholder i is bound to the i-th uid in the collection's iteration order.
      uid.forEachIndexed { index, uid_ ->
        bindString(index, SubmittalFileGroupAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(343285038) { emit ->
      emit("SubmittalFileGroup")
    }
  }

  /**
   * Listens on the whole table, so a write to any row, not only this uid, triggers a re-run.
   */
  private inner class ForUidQuery<out T : Any>(
    public val uid: SubmittalFileGroupUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SubmittalFileGroup", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SubmittalFileGroup", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(409941578, """SELECT * FROM SubmittalFileGroup WHERE uid=?""", mapper,
        1) {
      bindString(0, SubmittalFileGroupAdapter.uidAdapter.encode(uid))
    }

    /**
     * Labels the query by its .sq file and query name.
     */
    override fun toString(): String = "SubmittalFileGroup.sq:forUid"
  }
}
