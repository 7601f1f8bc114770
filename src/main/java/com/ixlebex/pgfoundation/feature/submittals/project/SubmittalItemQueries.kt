/*
 * Reads, upserts and deletes rows of the SubmittalItem table through a SqlDriver, converting
 * between stored text and domain types with the adapters in SubmittalItem.Adapter. Each read
 * returns a Query whose mapper decodes cursor columns 0 to 16 in the order SELECT * yields them,
 * and the mapper-free overloads turn those values into SubmittalItem objects. Each write runs its
 * statement and then calls notifyQueries with the table name "SubmittalItem". Listeners registered
 * on that table, as ForUidQuery registers them, are then told to re-run.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.SubmittalItemUid
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Inherits notifyQueries and createArguments from TransacterImpl, and every column conversion goes
 * through the single adapter bundle passed in here.
 */
public class SubmittalItemQueries(
  driver: SqlDriver,
  private val SubmittalItemAdapter: SubmittalItem.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indices assume the table's physical column order, so reordering or inserting a schema
   * column shifts every later value. uid and createdAt are read with !!, so a NULL in either
   * throws NullPointerException. Other text columns reach their adapter only when non-null, and
   * getLong(5) yields null for a NULL lead time.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: SubmittalItemUid,
    name: String?,
    createdAt: AbsoluteDateTime,
    description: String?,
    designReviewDueDate: RelativeDate?,
    leadTimeInDays: Long?,
    packageUid: SubmittalPackageUid?,
    requiredOnJobDate: RelativeDate?,
    specBullet: String?,
    specDoc: String?,
    specHeading: String?,
    specPage: String?,
    specSection: String?,
    specSectionName: String?,
    specSubsectionName: String?,
    submittalDueDate: RelativeDate?,
    submittalType: String?,
  ) -> T): Query<T> = Query(1_876_436_246, arrayOf("SubmittalItem"), driver, "SubmittalItem.sq",
      "selectAll", "SELECT * FROM SubmittalItem") { cursor ->
    mapper(
      SubmittalItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      SubmittalItemAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4)?.let { SubmittalItemAdapter.designReviewDueDateAdapter.decode(it) },
      cursor.getLong(5),
      cursor.getString(6)?.let { SubmittalItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(7)?.let { SubmittalItemAdapter.requiredOnJobDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15)?.let { SubmittalItemAdapter.submittalDueDateAdapter.decode(it) },
      cursor.getString(16)
    )
  }

  /**
   * Arguments go to SubmittalItem positionally, so this list must keep the same order as the
   * mapper's parameters or fields land in the wrong properties.
   */
  public fun selectAll(): Query<SubmittalItem> = selectAll { uid, name, createdAt, description,
      designReviewDueDate, leadTimeInDays, packageUid, requiredOnJobDate, specBullet, specDoc,
      specHeading, specPage, specSection, specSectionName, specSubsectionName, submittalDueDate,
      submittalType ->
    SubmittalItem(
      uid,
      name,
      createdAt,
      description,
      designReviewDueDate,
      leadTimeInDays,
      packageUid,
      requiredOnJobDate,
      specBullet,
      specDoc,
      specHeading,
      specPage,
      specSection,
      specSectionName,
      specSubsectionName,
      submittalDueDate,
      submittalType
    )
  }

  /**
   * Repeats the decoding in selectAll column for column, so a change to how a column is read must
   * be made in both places. Only the SQL and the bound uid differ, and both live in ForUidQuery.
   */
  public fun <T : Any> forUid(uid: SubmittalItemUid, mapper: (
    uid: SubmittalItemUid,
    name: String?,
    createdAt: AbsoluteDateTime,
    description: String?,
    designReviewDueDate: RelativeDate?,
    leadTimeInDays: Long?,
    packageUid: SubmittalPackageUid?,
    requiredOnJobDate: RelativeDate?,
    specBullet: String?,
    specDoc: String?,
    specHeading: String?,
    specPage: String?,
    specSection: String?,
    specSectionName: String?,
    specSubsectionName: String?,
    submittalDueDate: RelativeDate?,
    submittalType: String?,
  ) -> T): Query<T> = ForUidQuery(uid) { cursor ->
    mapper(
      SubmittalItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      SubmittalItemAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4)?.let { SubmittalItemAdapter.designReviewDueDateAdapter.decode(it) },
      cursor.getLong(5),
      cursor.getString(6)?.let { SubmittalItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(7)?.let { SubmittalItemAdapter.requiredOnJobDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15)?.let { SubmittalItemAdapter.submittalDueDateAdapter.decode(it) },
      cursor.getString(16)
    )
  }

  /**
   * The lambda names its first value uid_ so it does not shadow the uid argument being queried.
   */
  public fun forUid(uid: SubmittalItemUid): Query<SubmittalItem> =
      forUid(uid) { uid_, name, createdAt, description, designReviewDueDate, leadTimeInDays,
      packageUid, requiredOnJobDate, specBullet, specDoc, specHeading, specPage, specSection,
      specSectionName, specSubsectionName, submittalDueDate, submittalType ->
    SubmittalItem(
      uid_,
      name,
      createdAt,
      description,
      designReviewDueDate,
      leadTimeInDays,
      packageUid,
      requiredOnJobDate,
      specBullet,
      specDoc,
      specHeading,
      specPage,
      specSection,
      specSectionName,
      specSubsectionName,
      submittalDueDate,
      submittalType
    )
  }

  /**
   * INSERT OR REPLACE means a row that conflicts on a unique constraint is removed and replaced by
   * this one, instead of the statement failing.
   */
  public fun upsert(item: SubmittalItem) {
    // The 17 is the number of placeholders, and it must equal both the column list and the bind
    // calls below.
    driver.execute(-124_489_538,
        """INSERT OR REPLACE INTO SubmittalItem (uid, name, createdAt, description, designReviewDueDate, leadTimeInDays, packageUid, requiredOnJobDate, specBullet, specDoc, specHeading, specPage, specSection, specSectionName, specSubsectionName, submittalDueDate, submittalType) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        17) {
          // Bind indices are zero-based and follow the column list, so index 5 is leadTimeInDays
          // and index 15 is submittalDueDate.
          bindString(0, SubmittalItemAdapter.uidAdapter.encode(item.uid))
          bindString(1, item.name)
          bindString(2, SubmittalItemAdapter.createdAtAdapter.encode(item.createdAt))
          bindString(3, item.description)
          // A null date skips the adapter, and bindString then receives null, which stores SQL
          // NULL.
          bindString(4, item.designReviewDueDate?.let {
                SubmittalItemAdapter.designReviewDueDateAdapter.encode(it)
              })
          bindLong(5, item.leadTimeInDays)
          bindString(6, item.packageUid?.let { SubmittalItemAdapter.packageUidAdapter.encode(it) })
          bindString(7, item.requiredOnJobDate?.let {
                SubmittalItemAdapter.requiredOnJobDateAdapter.encode(it)
              })
          bindString(8, item.specBullet)
          bindString(9, item.specDoc)
          bindString(10, item.specHeading)
          bindString(11, item.specPage)
          bindString(12, item.specSection)
          bindString(13, item.specSectionName)
          bindString(14, item.specSubsectionName)
          bindString(15, item.submittalDueDate?.let {
                SubmittalItemAdapter.submittalDueDateAdapter.encode(it)
              })
          bindString(16, item.submittalType)
        }
    // Emitting "SubmittalItem" wakes every query listening on that table, including selectAll
    // results and each ForUidQuery.
    notifyQueries(-124_489_538) { emit -> emit("SubmittalItem") }
  }

  /**
   * Removes every row whose uid appears in the collection. A uid listed twice only adds a repeated
   * placeholder and matches the same row.
   */
  public fun delete(uid: Collection<SubmittalItemUid>) {
    // createArguments builds the parenthesised placeholder list sized to the collection, so three
    // uids give three placeholders.
    val uidIndexes = createArguments(count = uid.size)
    // One placeholder per uid in the IN list, bound in iteration order.
    driver.execute(null, "DELETE FROM SubmittalItem WHERE uid IN $uidIndexes", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, SubmittalItemAdapter.uidAdapter.encode(uid_))
          }
        }
    // Listeners are notified with the table name, just as after an upsert.
    notifyQueries(-621_552_326) { emit -> emit("SubmittalItem") }
  }

  /**
   * Keeps the uid so each execution binds it again and re-reads the current row after a
   * notification.
   */
  private inner class ForUidQuery<out T : Any>(
    public val uid: SubmittalItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The listener is keyed to the whole table, so a write to any SubmittalItem row notifies this
     * query, not only writes to its own uid.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("SubmittalItem", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SubmittalItem", listener = listener)
    }

    /**
     * The uid is encoded with the same adapter used by upsert and delete, so the comparison is
     * made on identical stored text.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-554_895_786,
        """SELECT * FROM SubmittalItem WHERE uid=?""", mapper, 1) {
          bindString(0, SubmittalItemAdapter.uidAdapter.encode(uid))
        }

    /**
     * Names the query by its source file and label, which is what appears when the query is
     * printed or logged.
     */
    override fun toString(): String = "SubmittalItem.sq:forUid"
  }
}
