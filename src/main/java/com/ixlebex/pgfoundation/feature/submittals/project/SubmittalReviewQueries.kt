/*
 * Reads, writes and deletes rows of the SubmittalReview table through a SQLDelight driver,
 * converting between stored column values and domain types with the injected adapter. Reads return
 * Query objects whose mapper decodes the nine columns by position, so the table's column order
 * must match the indexes used here. Writes bind the same nine values in the same order. After each
 * write or delete, listeners registered on the SubmittalReview table are notified, which makes any
 * live selectAll or forUid query run again.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.SubmittalFileGroupUid
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.SubmittalReviewResponseUid
import com.ixlebex.pgfoundation.SubmittalReviewUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Transactions come from TransacterImpl. The adapter supplies the encode and decode pair for every
 * column that is not stored as its own primitive type.
 */
class SubmittalReviewQueries(
  driver: SqlDriver,
  private val SubmittalReviewAdapter: SubmittalReview.Adapter
) : TransacterImpl(driver) {
  /**
   * Columns 0 to 4 and 8 are read with !!, so a NULL in any of them throws while mapping. Only
   * reviewedBy, fileGroupUid and packageUid may be NULL, and the last two are decoded only when
   * present.
   */
  public fun <T : Any> selectAll(
    mapper: (
      uid: SubmittalReviewUid,
      createdAt: AbsoluteDateTime,
      createdBy: String,
      isOfficialReview: Boolean,
      packageVersion: Int,
      reviewedBy: String?,
      fileGroupUid: SubmittalFileGroupUid?,
      packageUid: SubmittalPackageUid?,
      reviewResponseUid: SubmittalReviewResponseUid
    ) -> T
  ): Query<T> = Query(634649713, arrayOf("SubmittalReview"), driver, "SubmittalReview.sq",
      "selectAll", "SELECT * FROM SubmittalReview") { cursor ->
    mapper(
      SubmittalReviewAdapter.uidAdapter.decode(cursor.getString(0)!!),
      SubmittalReviewAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SubmittalReviewAdapter.packageVersionAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5),
      cursor.getString(6)?.let {
          SubmittalReviewAdapter.fileGroupUidAdapter.decode(
              it
          )
      },
      cursor.getString(7)?.let {
          SubmittalReviewAdapter.packageUidAdapter.decode(
              it
          )
      },
      SubmittalReviewAdapter.reviewResponseUidAdapter.decode(cursor.getString(8)!!)
    )
  }

  /**
   * Default mapper that builds a SubmittalReview from the decoded columns, passed in the same
   * order as the constructor takes them.
   */
  public fun selectAll(): Query<SubmittalReview> = selectAll { uid, createdAt, createdBy,
      isOfficialReview, packageVersion, reviewedBy, fileGroupUid, packageUid, reviewResponseUid ->
    SubmittalReview(
      uid,
      createdAt,
      createdBy,
      isOfficialReview,
      packageVersion,
      reviewedBy,
      fileGroupUid,
      packageUid,
      reviewResponseUid
    )
  }

  /**
   * Uses the same column decoding as selectAll, but the rows come from ForUidQuery, which binds
   * the encoded uid as its only parameter.
   */
  public fun <T : Any> forUid(uid: SubmittalReviewUid,
      mapper: (
    uid: SubmittalReviewUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    isOfficialReview: Boolean,
    packageVersion: Int,
    reviewedBy: String?,
    fileGroupUid: SubmittalFileGroupUid?,
    packageUid: SubmittalPackageUid?,
    reviewResponseUid: SubmittalReviewResponseUid
  ) -> T): Query<T> = ForUidQuery(uid) { cursor ->
    mapper(
      SubmittalReviewAdapter.uidAdapter.decode(cursor.getString(0)!!),
      SubmittalReviewAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SubmittalReviewAdapter.packageVersionAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5),
      cursor.getString(6)?.let { SubmittalReviewAdapter.fileGroupUidAdapter.decode(it) },
      cursor.getString(7)?.let { SubmittalReviewAdapter.packageUidAdapter.decode(it) },
      SubmittalReviewAdapter.reviewResponseUidAdapter.decode(cursor.getString(8)!!)
    )
  }

  public fun forUid(uid: SubmittalReviewUid): Query<SubmittalReview> = forUid(uid) { uid_,
      createdAt, createdBy, isOfficialReview, packageVersion, reviewedBy, fileGroupUid, packageUid,
      reviewResponseUid ->
    SubmittalReview(
      uid_,
      createdAt,
      createdBy,
      isOfficialReview,
      packageVersion,
      reviewedBy,
      fileGroupUid,
      packageUid,
      reviewResponseUid
    )
  }

  public fun upsert(review: SubmittalReview) {
    // INSERT OR REPLACE inserts a new row, or replaces the existing row when the insert would
    // break a unique constraint on the table. The 9 is the parameter count and must match the
    // number of placeholders.
    driver.execute(1608535875, """INSERT OR REPLACE INTO SubmittalReview (uid, createdAt, createdBy, isOfficialReview, packageVersion, reviewedBy, fileGroupUid, packageUid, reviewResponseUid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        9) {
          bindString(0, SubmittalReviewAdapter.uidAdapter.encode(review.uid))
          bindString(1, SubmittalReviewAdapter.createdAtAdapter.encode(review.createdAt))
          bindString(2, review.createdBy)
          bindBoolean(3, review.isOfficialReview)
          bindLong(4, SubmittalReviewAdapter.packageVersionAdapter.encode(review.packageVersion))
          // reviewedBy, fileGroupUid and packageUid may be null, and in that case SQL NULL is
          // bound.
          bindString(5, review.reviewedBy)
          bindString(6,
              review.fileGroupUid?.let { SubmittalReviewAdapter.fileGroupUidAdapter.encode(it) })
          bindString(7,
              review.packageUid?.let { SubmittalReviewAdapter.packageUidAdapter.encode(it) })
          bindString(8,
              SubmittalReviewAdapter.reviewResponseUidAdapter.encode(review.reviewResponseUid))
        }
    // Tells listeners on SubmittalReview to run their queries again, so open selectAll and forUid
    // results refresh after the write.
    notifyQueries(1608535875) { emit ->
      emit("SubmittalReview")
    }
  }

  public fun delete(uid: Collection<SubmittalReviewUid>) {
    // createArguments builds a placeholder list sized to the collection; for example, three uids
    // give (?, ?, ?), which are bound by index below.
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with the collection size, so one cached
    // statement could not serve every call.
    driver.execute(null, """DELETE FROM SubmittalReview WHERE uid IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, uid_ ->
        bindString(index, SubmittalReviewAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(1111473087) { emit ->
      emit("SubmittalReview")
    }
  }

  /**
   * Query for a single uid. Its listeners attach to the whole table, so any write to
   * SubmittalReview triggers a re-run even when this row is unchanged.
   */
  private inner class ForUidQuery<out T : Any>(
    public val uid: SubmittalReviewUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SubmittalReview", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SubmittalReview", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1178129627, """SELECT * FROM SubmittalReview WHERE uid=?""", mapper, 1) {
      bindString(0, SubmittalReviewAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "SubmittalReview.sq:forUid"
  }
}
