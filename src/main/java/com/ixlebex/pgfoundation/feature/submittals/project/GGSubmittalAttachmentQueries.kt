/*
 * Reads and writes rows of the GGSubmittalAttachment table through a SqlDriver, converting typed
 * columns such as uids, item ids, whole numbers and date-times with the adapters held in
 * GGSubmittalAttachmentAdapter. Reads go through two Query builders that decode each cursor row by
 * position into a caller-supplied mapper, and their no-argument overloads map that row into a
 * GGSubmittalAttachment. Writes are a whole-row upsert, a batch delete, a table wipe and one
 * single-column UPDATE per field keyed by uid. Each write runs its statement on the driver and
 * then calls notifyQueries with the table name, so live Query objects on that table re-run. Column
 * positions in the reads and bind indexes in the writes must match the same column order.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Gets transaction, notifyQueries and createArguments from SQLDelight's TransacterImpl. Each
 * method here runs as its own statement unless the caller wraps several calls in transaction { },
 * so a series of setters is not atomic by itself.
 */
public class GGSubmittalAttachmentQueries(
  driver: SqlDriver,
  GGSubmittalAttachmentAdapter: GGSubmittalAttachment.Adapter,
) : TransacterImpl(driver) {
  /**
   * Shared by every read and write. Each write calls encode before binding and each read calls
   * decode after reading the cursor, so an adapter's encode and decode must be exact inverses or
   * values change on a round trip.
   */
  internal val GGSubmittalAttachmentAdapter: GGSubmittalAttachment.Adapter =
      GGSubmittalAttachmentAdapter

  /**
   * Returns a lazy Query that only hits the database when executed. It re-runs when a write
   * notifies the "GGSubmittalAttachment" table. SELECT * ties cursor indexes 0..21 to the table's
   * physical column order. The five non-null columns (uid, name, isFileUploaded, isResponse,
   * isReview) are read with !!, so a stored NULL in any of them throws while the row is being
   * mapped. Nullable converted columns are decoded only when non-null, so a NULL urnVersion
   * reaches the mapper as null and not as 0.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGSubmittalAttachmentUid,
    itemId: GGSubmittalItemUid?,
    name: String,
    isFileUploaded: Boolean,
    url: String?,
    asyncState: String?,
    uploadUrn: String?,
    urn: String?,
    urnVersion: Int?,
    revisionFolderUrn: String?,
    isResponse: Boolean,
    revision: Int?,
    urnTypeId: String?,
    categoryId: String?,
    attachmentTypeId: String?,
    urnPage: String?,
    resourceUrns: String?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    isReview: Boolean,
  ) -> T): Query<T> = Query(-1616029146, arrayOf("GGSubmittalAttachment"), driver, "GGSubmittalAttachment.sq", "selectAll", "SELECT * FROM GGSubmittalAttachment") { cursor ->
    mapper(
      GGSubmittalAttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalAttachmentAdapter.itemIdAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)?.let { GGSubmittalAttachmentAdapter.urnVersionAdapter.decode(it) },
      cursor.getString(9),
      cursor.getBoolean(10)!!,
      cursor.getLong(11)?.let { GGSubmittalAttachmentAdapter.revisionAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)?.let { GGSubmittalAttachmentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(19)?.let { GGSubmittalAttachmentAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(20),
      cursor.getBoolean(21)!!
    )
  }

  /**
   * Passes the 22 decoded values straight into the GGSubmittalAttachment constructor in the same
   * order as the mapper parameters. Reordering either list would silently swap same-typed fields,
   * such as two String? columns.
   */
  public fun selectAll(): Query<GGSubmittalAttachment> = selectAll { uid, itemId, name, isFileUploaded, url, asyncState, uploadUrn, urn, urnVersion, revisionFolderUrn, isResponse, revision, urnTypeId, categoryId, attachmentTypeId, urnPage, resourceUrns, createdBy, createdAt, updatedAt, updatedBy, isReview ->
    GGSubmittalAttachment(
      uid,
      itemId,
      name,
      isFileUploaded,
      url,
      asyncState,
      uploadUrn,
      urn,
      urnVersion,
      revisionFolderUrn,
      isResponse,
      revision,
      urnTypeId,
      categoryId,
      attachmentTypeId,
      urnPage,
      resourceUrns,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy,
      isReview
    )
  }

  /**
   * Returns the same row shape as selectAll, but it names each column explicitly. Cursor index
   * 0..21 therefore follows this SELECT list and not the table's physical layout. It has its own
   * query identifier, so the driver caches it separately from selectAll.
   */
  public fun <T : Any> selectAllAttachments(mapper: (
    uid: GGSubmittalAttachmentUid,
    itemId: GGSubmittalItemUid?,
    name: String,
    isFileUploaded: Boolean,
    url: String?,
    asyncState: String?,
    uploadUrn: String?,
    urn: String?,
    urnVersion: Int?,
    revisionFolderUrn: String?,
    isResponse: Boolean,
    revision: Int?,
    urnTypeId: String?,
    categoryId: String?,
    attachmentTypeId: String?,
    urnPage: String?,
    resourceUrns: String?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    isReview: Boolean,
  ) -> T): Query<T> = Query(-1844288086, arrayOf("GGSubmittalAttachment"), driver, "GGSubmittalAttachment.sq", "selectAllAttachments", """
      |SELECT
      | GGSubmittalAttachment.uid,
      | GGSubmittalAttachment.itemId,
      | GGSubmittalAttachment.name,
      | GGSubmittalAttachment.isFileUploaded,
      | GGSubmittalAttachment.url,
      | GGSubmittalAttachment.asyncState,
      | GGSubmittalAttachment.uploadUrn,
      | GGSubmittalAttachment.urn,
      | GGSubmittalAttachment.urnVersion,
      | GGSubmittalAttachment.revisionFolderUrn,
      | GGSubmittalAttachment.isResponse,
      | GGSubmittalAttachment.revision,
      | GGSubmittalAttachment.urnTypeId,
      | GGSubmittalAttachment.categoryId,
      | GGSubmittalAttachment.attachmentTypeId,
      | GGSubmittalAttachment.urnPage,
      | GGSubmittalAttachment.resourceUrns,
      | GGSubmittalAttachment.createdBy,
      | GGSubmittalAttachment.createdAt,
      | GGSubmittalAttachment.updatedAt,
      | GGSubmittalAttachment.updatedBy,
      | GGSubmittalAttachment.isReview
      |FROM GGSubmittalAttachment
      """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalAttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalAttachmentAdapter.itemIdAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)?.let { GGSubmittalAttachmentAdapter.urnVersionAdapter.decode(it) },
      cursor.getString(9),
      cursor.getBoolean(10)!!,
      cursor.getLong(11)?.let { GGSubmittalAttachmentAdapter.revisionAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)?.let { GGSubmittalAttachmentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(19)?.let { GGSubmittalAttachmentAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(20),
      cursor.getBoolean(21)!!
    )
  }

  /**
   * Builds GGSubmittalAttachment objects from selectAllAttachments rows. Because the SELECT lists
   * the columns, this result stays correct even if the table later gains or reorders columns.
   */
  public fun selectAllAttachments(): Query<GGSubmittalAttachment> = selectAllAttachments { uid,
      itemId, name, isFileUploaded, url, asyncState, uploadUrn, urn, urnVersion, revisionFolderUrn,
      isResponse, revision, urnTypeId, categoryId, attachmentTypeId, urnPage, resourceUrns,
      createdBy, createdAt, updatedAt, updatedBy, isReview ->
    GGSubmittalAttachment(
      uid,
      itemId,
      name,
      isFileUploaded,
      url,
      asyncState,
      uploadUrn,
      urn,
      urnVersion,
      revisionFolderUrn,
      isResponse,
      revision,
      urnTypeId,
      categoryId,
      attachmentTypeId,
      urnPage,
      resourceUrns,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy,
      isReview
    )
  }

  /**
   * Uses SQLite INSERT OR REPLACE, so if the new row collides with an existing row on a unique or
   * primary key, the old row is deleted and this one is inserted. All 22 columns come from the
   * object, so any null field overwrites the stored value. Use the per-column setters to change a
   * single field.
   */
  public fun upsert(GGSubmittalAttachment: GGSubmittalAttachment) {
    driver.execute(1937888686, """
        |INSERT OR REPLACE INTO GGSubmittalAttachment (uid, itemId, name, isFileUploaded, url, asyncState, uploadUrn, urn, urnVersion, revisionFolderUrn, isResponse, revision, urnTypeId, categoryId, attachmentTypeId, urnPage, resourceUrns, createdBy, createdAt, updatedAt, updatedBy, isReview) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 22) {
      // SqlDriver bind indexes are zero-based and line up with the 22 placeholders in the column
      // list above. Index 0 is uid and index 21 is isReview.
      bindString(0, GGSubmittalAttachmentAdapter.uidAdapter.encode(GGSubmittalAttachment.uid))
      bindString(1, GGSubmittalAttachment.itemId?.let { GGSubmittalAttachmentAdapter.itemIdAdapter.encode(it) })
      bindString(2, GGSubmittalAttachment.name)
      bindBoolean(3, GGSubmittalAttachment.isFileUploaded)
      bindString(4, GGSubmittalAttachment.url)
      bindString(5, GGSubmittalAttachment.asyncState)
      bindString(6, GGSubmittalAttachment.uploadUrn)
      bindString(7, GGSubmittalAttachment.urn)
      // urnVersion is already an Int, so toInt() changes nothing. The adapter turns it into the
      // Long that bindLong needs. A null urnVersion skips the adapter and binds SQL NULL, for
      // example urnVersion = null stores NULL in column 8.
      bindLong(8, GGSubmittalAttachment.urnVersion?.toInt()?.let {
          GGSubmittalAttachmentAdapter.urnVersionAdapter.encode(it) })
      bindString(9, GGSubmittalAttachment.revisionFolderUrn)
      bindBoolean(10, GGSubmittalAttachment.isResponse)
      // Works the same way as urnVersion: revision goes through revisionAdapter into a Long, or
      // binds NULL when absent, which selectAll later reads back as null through getLong(11).
      bindLong(11, GGSubmittalAttachment.revision?.toInt()?.let {
          GGSubmittalAttachmentAdapter.revisionAdapter.encode(it) })
      bindString(12, GGSubmittalAttachment.urnTypeId)
      bindString(13, GGSubmittalAttachment.categoryId)
      bindString(14, GGSubmittalAttachment.attachmentTypeId)
      bindString(15, GGSubmittalAttachment.urnPage)
      bindString(16, GGSubmittalAttachment.resourceUrns)
      bindString(17, GGSubmittalAttachment.createdBy)
      // Date-times are stored as text through their adapters and read back with getString plus
      // decode. Both timestamps therefore depend on the adapters producing strings that decode to
      // the same AbsoluteDateTime.
      bindString(18, GGSubmittalAttachment.createdAt?.let { GGSubmittalAttachmentAdapter.createdAtAdapter.encode(it) })
      bindString(19, GGSubmittalAttachment.updatedAt?.let { GGSubmittalAttachmentAdapter.updatedAtAdapter.encode(it) })
      bindString(20, GGSubmittalAttachment.updatedBy)
      bindBoolean(21, GGSubmittalAttachment.isReview)
    }
    // The identifier matches the execute call above. The emitted table name is what makes
    // selectAll and selectAllAttachments queries on this table re-run.
    notifyQueries(1937888686) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Deletes every row whose uid is in the collection with a single statement. If a uid appears
   * twice, both copies are bound and the IN list still matches the row once. Uids with no matching
   * row are ignored.
   */
  public fun delete(uid: Collection<GGSubmittalAttachmentUid>) {
    // Builds one placeholder per uid, for example three uids give a parenthesised list of three ?
    // marks. The SQL text therefore changes with the collection size.
    val uidIndexes = createArguments(count = uid.size)
    // Passes null as the identifier because the statement text varies with the argument count, so
    // one cached prepared statement cannot serve every size. The parameter count uid.size must
    // equal the number of placeholders from createArguments.
    driver.execute(null, """DELETE FROM GGSubmittalAttachment WHERE uid IN $uidIndexes""",
        uid.size) {
      // Binds each uid at its iteration position, which matches the placeholder order from
      // createArguments. The name uid_ avoids shadowing the collection parameter.
      uid.forEachIndexed { index, uid_ ->
      bindString(index, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid_))
      }
    }
    // Uses a fixed identifier even though execute used null. Listeners are notified through the
    // emitted table name, not through the statement cache.
    notifyQueries(1440825898) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Removes every row with no parameters. Listeners are still notified, so open queries re-run and
   * return empty results.
   */
  public fun deleteAll() {
    driver.execute(-258762985, """DELETE FROM GGSubmittalAttachment""", 0)
    notifyQueries(-258762985) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * The first argument is the new uid that goes into SET, and the second is the current uid
   * matched by WHERE. setSubmittalAttachmentUid(newUid, oldUid) moves the row from oldUid to
   * newUid. If no row has oldUid, nothing changes, but listeners are still notified.
   */
  public fun setSubmittalAttachmentUid(AttachmentUid: GGSubmittalAttachmentUid,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(-1091336439, """
    |UPDATE GGSubmittalAttachment
    | SET uid = ?
    | WHERE uid = ?
    """.trimMargin(), 2) {
      // Both uids go through the same uidAdapter encoding. The WHERE match therefore only works if
      // the stored uid was written by this adapter, for example by upsert.
      bindString(0, GGSubmittalAttachmentAdapter.uidAdapter.encode(AttachmentUid))
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-1091336439) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * A null itemId binds SQL NULL, which clears the row's link to an item. selectAll then returns
   * that row with itemId null.
   */
  public fun setSubmittalAttachmentItemId(itemId: GGSubmittalItemUid?,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(565322293, """
    |UPDATE GGSubmittalAttachment
    | SET itemId = ?
    | WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, itemId?.let { GGSubmittalAttachmentAdapter.itemIdAdapter.encode(it) })
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(565322293) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * name is non-null in the reads, and this setter only accepts a non-null String. This keeps the
   * !! read of column 2 from failing for rows changed here.
   */
  public fun setSubmittalAttachmentName(name: String, uid: GGSubmittalAttachmentUid) {
    driver.execute(528092914, """
    |UPDATE GGSubmittalAttachment
    |  SET name = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, name)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(528092914) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * bindBoolean stores the flag in the driver's boolean form, and getBoolean(3)!! reads it back.
   * Rows written with other tools must hold a value that getBoolean understands.
   */
  public fun setSubmittalAttachmentIsFileUploaded(isFileUploaded: Boolean,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(1130638829, """
    |UPDATE GGSubmittalAttachment
    |  SET isFileUploaded = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindBoolean(0, isFileUploaded)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(1130638829) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Like the other String? setters, passing null clears the column instead of leaving it
   * unchanged.
   */
  public fun setSubmittalAttachmentUrl(url: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(-1091336152, """
    |UPDATE GGSubmittalAttachment
    |  SET url = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, url)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-1091336152) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Stores asyncState as free text with no adapter, so any string is accepted unchanged.
   */
  public fun setSubmittalAttachmentAsyncState(asyncState: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(575564444, """
    |UPDATE GGSubmittalAttachment
    |  SET asyncState = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, asyncState)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(575564444) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Updates only uploadUrn and leaves urn and urnVersion untouched. Callers that need these
   * columns to agree must update each one.
   */
  public fun setSubmittalAttachmentUploadUrn(uploadUrn: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(55838633, """
    |UPDATE GGSubmittalAttachment
    |  SET uploadUrn = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, uploadUrn)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(55838633) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Writes urn alone; the statement's rows-affected count is dropped, so whether a row matched uid
   * is invisible to callers.
   */
  public fun setSubmittalAttachmentUrn(urn: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(-1091336150, """
    |UPDATE GGSubmittalAttachment
    |  SET urn = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, urn)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-1091336150) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Follows the same path as upsert's index 8: Int through urnVersionAdapter to a Long, or NULL
   * when urnVersion is null.
   */
  public fun setSubmittalAttachmentUrnVersion(urnVersion: Int?, uid: GGSubmittalAttachmentUid) {
    driver.execute(1017284942, """
    |UPDATE GGSubmittalAttachment
    |  SET urnVersion = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindLong(0, urnVersion?.toInt()?.let { GGSubmittalAttachmentAdapter.urnVersionAdapter.encode(it) })
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(1017284942) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Stores revisionFolderUrn as plain text. Setting null clears it for the matching uid.
   */
  public fun setSubmittalAttachmentRevisionFolderUrn(revisionFolderUrn: String?,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(-555365503, """
    |UPDATE GGSubmittalAttachment
    |  SET revisionFolderUrn = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, revisionFolderUrn)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-555365503) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * isResponse is non-null in the reads, so this setter only takes a Boolean and never writes
   * NULL.
   */
  public fun setSubmittalAttachmentIsResponse(isResponse: Boolean,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(840443570, """
    |UPDATE GGSubmittalAttachment
    |  SET isResponse = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindBoolean(0, isResponse)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(840443570) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * revision is encoded through revisionAdapter exactly as upsert does at index 11. Values written
   * here decode the same way in selectAll.
   */
  public fun setSubmittalAttachmentRevision(revision: Int?, uid: GGSubmittalAttachmentUid) {
    driver.execute(670875842, """
    |UPDATE GGSubmittalAttachment
    |  SET revision = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindLong(0, revision?.toInt()?.let { GGSubmittalAttachmentAdapter.revisionAdapter.encode(it) })
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(670875842) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Updates only urnTypeId. A null value clears it.
   */
  public fun setSubmittalAttachmentUrnTypeId(urnTypeId: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(271048383, """
    |UPDATE GGSubmittalAttachment
    |  SET urnTypeId = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, urnTypeId)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(271048383) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Stores categoryId as unconverted text. A null value clears the column.
   */
  public fun setSubmittalAttachmentCategoryId(categoryId: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(-1024398880, """
    |UPDATE GGSubmittalAttachment
    |  SET categoryId = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, categoryId)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-1024398880) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * The method name leaves out "Attachment" before TypeId, but the column it sets is
   * attachmentTypeId, index 14 in the reads.
   */
  public fun setSubmittalAttachmentTypeId(attachmentTypeId: String?,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(885180572, """
    |UPDATE GGSubmittalAttachment
    |  SET attachmentTypeId = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, attachmentTypeId)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(885180572) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Stores urnPage as a nullable string. Like every other setter, it does nothing when the uid
   * matches no row.
   */
  public fun setSubmittalAttachmentUrnPage(urnPage: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(-1939523111, """
    |UPDATE GGSubmittalAttachment
    |  SET urnPage = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, urnPage)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-1939523111) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * resourceUrns is kept as one nullable string with no adapter. Any structure inside it is
   * handled by callers, not by this query.
   */
  public fun setSubmittalAttachmentResourceUrns(resourceUrns: String?,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(-1710053449, """
    |UPDATE GGSubmittalAttachment
    |  SET resourceUrns = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, resourceUrns)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-1710053449) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Sets only createdBy. It does not touch createdAt or the updated columns.
   */
  public fun setSubmittalAttachmentCreatedBy(createdBy: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(-584875688, """
    |UPDATE GGSubmittalAttachment
    |  SET createdBy = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, createdBy)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-584875688) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Encodes through createdAtAdapter into text, or binds NULL. Stored values must stay decodable
   * by the same adapter when selectAll reads column 18.
   */
  public fun setSubmittalAttachmentCreatedAt(createdAt: AbsoluteDateTime?,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(-584875724, """
    |UPDATE GGSubmittalAttachment
    |  SET createdAt = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, createdAt?.let { GGSubmittalAttachmentAdapter.createdAtAdapter.encode(it) })
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-584875724) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Does not change updatedBy. Callers that track who changed a row need a separate
   * setSubmittalAttachmentUpdatedBy call, ideally inside one transaction.
   */
  public fun setSubmittalAttachmentUpdatedAt(updatedAt: AbsoluteDateTime?,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(1162525255, """
    |UPDATE GGSubmittalAttachment
    |  SET updatedAt = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, updatedAt?.let { GGSubmittalAttachmentAdapter.updatedAtAdapter.encode(it) })
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(1162525255) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * Writes updatedBy as plain text. The matching timestamp is set separately through
   * setSubmittalAttachmentUpdatedAt.
   */
  public fun setSubmittalAttachmentUpdatedBy(updatedBy: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(1162525291, """
    |UPDATE GGSubmittalAttachment
    |  SET updatedBy = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, updatedBy)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(1162525291) { emit ->
      emit("GGSubmittalAttachment")
    }
  }

  /**
   * isReview is the last column, read with getBoolean(21)!!. This setter only takes a non-null
   * Boolean, so reads of rows changed here cannot fail on that column.
   */
  public fun setSubmittalAttachmentIsReview(isReview: Boolean, uid: GGSubmittalAttachmentUid) {
    driver.execute(671347209, """
    |UPDATE GGSubmittalAttachment
    |  SET isReview = ?
    |  WHERE uid = ?
    """.trimMargin(), 2) {
      bindBoolean(0, isReview)
      bindString(1, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(671347209) { emit ->
      emit("GGSubmittalAttachment")
    }
  }
}
