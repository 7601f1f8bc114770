/*
 * Reads and writes rows of the GGSubmittalV2Attachment table through an SqlDriver. The adapters in
 * GGSubmittalV2AttachmentAdapter convert the custom identifier, integer and date-time types to and
 * from the strings and longs the columns hold. Reads return Query objects that map each cursor row
 * through a caller-supplied lambda or into a GGSubmittalV2Attachment. Every write runs its
 * statement with driver.execute and then calls notifyQueries with the table name, so any Query
 * that depends on GGSubmittalV2Attachment is told to refetch. Each per-column setter binds the new
 * value at index 0 and the row's uid at index 1.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Extending TransacterImpl supplies the driver field, notifyQueries and transaction support, so a
 * caller can group several of these writes in one transaction. The adapter field is the only other
 * state. It is read on every bind and every decode, so it must convert both ways consistently for
 * stored rows to read back correctly.
 */
public class GGSubmittalV2AttachmentQueries(
  driver: SqlDriver,
  internal val GGSubmittalV2AttachmentAdapter: GGSubmittalV2Attachment.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads columns strictly by position 0 to 19, because SELECT * returns them in the table's
   * declared order, which must match this mapper's parameter order. uid, itemId, name and
   * isFileUploaded are forced non-null with !!, so a NULL stored in any of them throws when that
   * row is read. The other columns keep a stored NULL as null and call their adapter only on a
   * present value. urnVersion and revision are read as Long and decoded to Int, while taskId,
   * createdAt and updatedAt are decoded from strings.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGSubmittalAttachmentUid,
    itemId: GGSubmittalItemUid,
    taskId: GGSubmittalTaskUid?,
    name: String,
    isFileUploaded: Boolean,
    url: String?,
    asyncState: String?,
    uploadUrn: String?,
    urn: String?,
    urnVersion: Int?,
    revisionFolderUrn: String?,
    revision: Int?,
    urnTypeId: String?,
    categoryId: String?,
    urnPage: String?,
    resourceUrns: String?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
  ) -> T): Query<T> = Query(-32879734, arrayOf("GGSubmittalV2Attachment"), driver, "GGSubmittalV2Attachment.sq", "selectAll", "SELECT * FROM GGSubmittalV2Attachment") { cursor ->
    mapper(
      GGSubmittalV2AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalV2AttachmentAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { GGSubmittalV2AttachmentAdapter.taskIdAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getLong(9)?.let { GGSubmittalV2AttachmentAdapter.urnVersionAdapter.decode(it) },
      cursor.getString(10),
      cursor.getLong(11)?.let { GGSubmittalV2AttachmentAdapter.revisionAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17)?.let { GGSubmittalV2AttachmentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(18)?.let { GGSubmittalV2AttachmentAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(19),
    )
  }

  /**
   * Passes every decoded column straight into the GGSubmittalV2Attachment constructor in the same
   * order. The returned Query can be executed once or listened to for changes to the table.
   */
  public fun selectAll(): Query<GGSubmittalV2Attachment> = selectAll { uid, itemId, taskId, name,
      isFileUploaded, url, asyncState, uploadUrn, urn, urnVersion, revisionFolderUrn, revision,
      urnTypeId, categoryId, urnPage, resourceUrns, createdBy, createdAt, updatedAt, updatedBy ->
    GGSubmittalV2Attachment(
      uid,
      itemId,
      taskId,
      name,
      isFileUploaded,
      url,
      asyncState,
      uploadUrn,
      urn,
      urnVersion,
      revisionFolderUrn,
      revision,
      urnTypeId,
      categoryId,
      urnPage,
      resourceUrns,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Decodes each row exactly as selectAll does, but names the twenty columns explicitly. The
   * positions 0 to 19 that the cursor reads are therefore fixed by this column list rather than by
   * how the table is declared. trimMargin strips the leading bars so the driver receives plain
   * SQL.
   */
  public fun <T : Any> selectAllAttachments(mapper: (
    uid: GGSubmittalAttachmentUid,
    itemId: GGSubmittalItemUid,
    taskId: GGSubmittalTaskUid?,
    name: String,
    isFileUploaded: Boolean,
    url: String?,
    asyncState: String?,
    uploadUrn: String?,
    urn: String?,
    urnVersion: Int?,
    revisionFolderUrn: String?,
    revision: Int?,
    urnTypeId: String?,
    categoryId: String?,
    urnPage: String?,
    resourceUrns: String?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
  ) -> T): Query<T> = Query(541683142, arrayOf("GGSubmittalV2Attachment"), driver, "GGSubmittalV2Attachment.sq", "selectAllAttachments", """
  |SELECT
  |    uid,
  |    itemId,
  |    taskId,
  |    name,
  |    isFileUploaded,
  |    url,
  |    asyncState,
  |    uploadUrn,
  |    urn,
  |    urnVersion,
  |    revisionFolderUrn,
  |    revision,
  |    urnTypeId,
  |    categoryId,
  |    urnPage,
  |    resourceUrns,
  |    createdBy,
  |    createdAt,
  |    updatedAt,
  |    updatedBy
  |FROM GGSubmittalV2Attachment
  """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalV2AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalV2AttachmentAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { GGSubmittalV2AttachmentAdapter.taskIdAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getLong(9)?.let { GGSubmittalV2AttachmentAdapter.urnVersionAdapter.decode(it) },
      cursor.getString(10),
      cursor.getLong(11)?.let { GGSubmittalV2AttachmentAdapter.revisionAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17)?.let { GGSubmittalV2AttachmentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(18)?.let { GGSubmittalV2AttachmentAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(19),
    )
  }

  /**
   * Maps each row to GGSubmittalV2Attachment; the query selects its twenty columns in table order.
   */
  public fun selectAllAttachments(): Query<GGSubmittalV2Attachment> = selectAllAttachments { uid,
      itemId, taskId, name, isFileUploaded, url, asyncState, uploadUrn, urn, urnVersion,
      revisionFolderUrn, revision, urnTypeId, categoryId, urnPage, resourceUrns, createdBy,
      createdAt, updatedAt, updatedBy ->
    GGSubmittalV2Attachment(
      uid,
      itemId,
      taskId,
      name,
      isFileUploaded,
      url,
      asyncState,
      uploadUrn,
      urn,
      urnVersion,
      revisionFolderUrn,
      revision,
      urnTypeId,
      categoryId,
      urnPage,
      resourceUrns,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Writes one whole attachment in a single statement. Under SQLite's INSERT OR REPLACE, a row
   * that clashes on a unique or primary key is removed and this one inserted in its place, so
   * every column is overwritten, including those left null in the argument.
   */
  public fun upsert(GGSubmittalV2Attachment: GGSubmittalV2Attachment) {
    // The final argument 20 is the parameter count and must equal both the number of placeholders
    // and the number of binds below. The binder lambda fills them by zero-based index, in the same
    // order as the column list.
    driver.execute(-1896546614, """
        |INSERT OR REPLACE INTO GGSubmittalV2Attachment (uid, itemId, taskId, name, isFileUploaded, url, asyncState, uploadUrn, urn, urnVersion, revisionFolderUrn, revision, urnTypeId, categoryId, urnPage, resourceUrns, createdBy, createdAt, updatedAt, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 20) {
          // Non-null keys are encoded through their adapters before binding. Every lookup by uid
          // in this class encodes through uidAdapter the same way, which keeps stored and searched
          // values matching.
          bindString(0, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(GGSubmittalV2Attachment.uid))
          bindString(1, GGSubmittalV2AttachmentAdapter.itemIdAdapter.encode(GGSubmittalV2Attachment.itemId))
          // A null taskId is bound as SQL NULL without calling the adapter; only a present value
          // is encoded.
          bindString(2,
              GGSubmittalV2Attachment.taskId?.let {
                GGSubmittalV2AttachmentAdapter.taskIdAdapter.encode(it)
              })
          bindString(3, GGSubmittalV2Attachment.name)
          // bindBoolean passes the flag to the driver, and cursor.getBoolean in both selects reads
          // it back from the same column index 4.
          bindBoolean(4, GGSubmittalV2Attachment.isFileUploaded)
          bindString(5, GGSubmittalV2Attachment.url)
          bindString(6, GGSubmittalV2Attachment.asyncState)
          bindString(7, GGSubmittalV2Attachment.uploadUrn)
          bindString(8, GGSubmittalV2Attachment.urn)
          // The Int is converted through urnVersionAdapter to the Long that bindLong takes, and
          // null stays NULL. The selects reverse this with getLong and decode at index 9.
          bindLong(9, GGSubmittalV2Attachment.urnVersion?.let { GGSubmittalV2AttachmentAdapter.urnVersionAdapter.encode(it) })
          bindString(10, GGSubmittalV2Attachment.revisionFolderUrn)
          bindLong(11, GGSubmittalV2Attachment.revision?.let { GGSubmittalV2AttachmentAdapter.revisionAdapter.encode(it) })
          bindString(12, GGSubmittalV2Attachment.urnTypeId)
          bindString(13, GGSubmittalV2Attachment.categoryId)
          bindString(14, GGSubmittalV2Attachment.urnPage)
          bindString(15, GGSubmittalV2Attachment.resourceUrns)
          bindString(16, GGSubmittalV2Attachment.createdBy)
          // createdAt and updatedAt are stored as the strings their adapters produce. Any ordering
          // or comparison of these columns in SQL therefore follows that string form.
          bindString(17,
              GGSubmittalV2Attachment.createdAt?.let {
                GGSubmittalV2AttachmentAdapter.createdAtAdapter.encode(it)
              })
          bindString(18,
              GGSubmittalV2Attachment.updatedAt?.let {
                GGSubmittalV2AttachmentAdapter.updatedAtAdapter.encode(it)
              })
          bindString(19, GGSubmittalV2Attachment.updatedBy)
        }
    // Runs after the statement, so listening queries refetch data that already includes this
    // write.
    notifyQueries(-1896546614, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Removes every row whose uid is in the collection, in one statement whose placeholder list
   * grows with the collection size. Uids with no matching row are ignored, and a duplicate uid
   * only binds the same value twice.
   */
  public fun delete(uid: Collection<GGSubmittalAttachmentUid>) {
    // createArguments builds the parenthesised placeholder list that is spliced into the SQL text;
    // for example, three uids give "(?, ?, ?)".
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with each collection size, so no single
    // fixed statement exists to reuse. The parameter count uid.size matches the placeholders.
    driver.execute(null, """DELETE FROM GGSubmittalV2Attachment WHERE uid IN $uidIndexes""",
        uid.size) {
      // forEachIndexed binds the i-th uid at index i. With three uids, they land at indexes 0, 1
      // and 2, matching the three placeholders.
      uid.forEachIndexed { index, uid_ ->
              bindString(index, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid_))
      }
    }
    // The table name is still emitted, so listening queries refetch after any delete, including
    // one that matched no rows.
    notifyQueries(1901357894, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Empties the table with zero bound parameters. Listening queries are notified afterwards and
   * then see an empty result.
   */
  public fun deleteAll() {
    driver.execute(1324386427, """DELETE FROM GGSubmittalV2Attachment""", 0)
    notifyQueries(1324386427, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Changes a row's key. The first argument is the new uid and the second selects the row by its
   * current uid, so swapping them renames the wrong row or matches nothing.
   */
  public fun setSubmittalAttachmentUid(AttachmentUid: GGSubmittalAttachmentUid,
      uid: GGSubmittalAttachmentUid) {
    // When no row has the old uid, nothing changes, but listeners are still notified.
    driver.execute(1370042477, """
        |UPDATE GGSubmittalV2Attachment
        | SET uid = ?
        | WHERE uid = ?
        """.trimMargin(), 2) {
          // Index 0 fills SET uid and index 1 fills WHERE uid. Both pass through uidAdapter, so
          // the new key is stored in the same encoding that later lookups search for.
          bindString(0, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(AttachmentUid))
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1370042477, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Moves an attachment to another item by rewriting itemId on the row with the given uid. A uid
   * that matches no row leaves the table unchanged.
   */
  public fun setSubmittalAttachmentItemId(itemId: GGSubmittalItemUid,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(-472035759, """
        |UPDATE GGSubmittalV2Attachment
        | SET itemId = ?
        | WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, GGSubmittalV2AttachmentAdapter.itemIdAdapter.encode(itemId))
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-472035759, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Passing null clears the task link by storing SQL NULL in taskId.
   */
  public fun setSubmittalAttachmentTaskId(taskId: GGSubmittalTaskUid?,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(-174246845, """
        |UPDATE GGSubmittalV2Attachment
        | SET taskId = ?
        | WHERE uid = ?
        """.trimMargin(), 2) {
          // The adapter runs only for a non-null taskId, matching how the selects decode index 2.
          bindString(0,
              taskId?.let {
                GGSubmittalV2AttachmentAdapter.taskIdAdapter.encode(it)
              })
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-174246845, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * name is bound as plain text. Because the parameter type is the non-null String, this method
   * cannot write a NULL that the selects' !! at index 3 would reject.
   */
  public fun setSubmittalAttachmentName(name: String, uid: GGSubmittalAttachmentUid) {
    driver.execute(-478572018, """
        |UPDATE GGSubmittalV2Attachment
        |  SET name = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, name)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-478572018, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Updates only the upload flag, which the selects read back at index 4.
   */
  public fun setSubmittalAttachmentIsFileUploaded(isFileUploaded: Boolean,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(-1524662775, """
        |UPDATE GGSubmittalV2Attachment
        |  SET isFileUploaded = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindBoolean(0, isFileUploaded)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1524662775, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * As with the other string setters, null clears the column, and the text is stored as given with
   * no adapter.
   */
  public fun setSubmittalAttachmentUrl(url: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(1370042764, """
        |UPDATE GGSubmittalV2Attachment
        |  SET url = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, url)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1370042764, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Stores asyncState as passed. No value is checked here, so any string, or null, is accepted.
   */
  public fun setSubmittalAttachmentAsyncState(asyncState: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(1150167224, """
        |UPDATE GGSubmittalV2Attachment
        |  SET asyncState = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, asyncState)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1150167224, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Sets uploadUrn on the row selected by uid. Like each setter here, it touches one column and
   * leaves the rest of the row as it was.
   */
  public fun setSubmittalAttachmentUploadUrn(uploadUrn: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(-1588193779, """
        |UPDATE GGSubmittalV2Attachment
        |  SET uploadUrn = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, uploadUrn)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1588193779, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Writes urn as raw text. urnVersion and revision are separate columns with their own setters,
   * so changing urn does not reset them.
   */
  public fun setSubmittalAttachmentUrn(urn: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(1370042766, """
        |UPDATE GGSubmittalV2Attachment
        |  SET urn = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, urn)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1370042766, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * The Int passes through urnVersionAdapter into the Long column, the inverse of the decode at
   * index 9 in the selects.
   */
  public fun setSubmittalAttachmentUrnVersion(urnVersion: Int?, uid: GGSubmittalAttachmentUid) {
    driver.execute(1591887722, """
        |UPDATE GGSubmittalV2Attachment
        |  SET urnVersion = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindLong(0, urnVersion?.let { GGSubmittalV2AttachmentAdapter.urnVersionAdapter.encode(it) })
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1591887722, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * revisionFolderUrn is stored unconverted, and null clears it.
   */
  public fun setSubmittalAttachmentRevisionFolderUrn(revisionFolderUrn: String?,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(62207461, """
        |UPDATE GGSubmittalV2Attachment
        |  SET revisionFolderUrn = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, revisionFolderUrn)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(62207461, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Uses the same Int-to-Long path as urnVersion, through revisionAdapter, and the value is read
   * back at index 11.
   */
  public fun setSubmittalAttachmentRevision(revision: Int?, uid: GGSubmittalAttachmentUid) {
    driver.execute(202200542, """
        |UPDATE GGSubmittalV2Attachment
        |  SET revision = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindLong(0, revision?.let { GGSubmittalV2AttachmentAdapter.revisionAdapter.encode(it) })
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(202200542, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Stores urnTypeId as text without any check on its value.
   */
  public fun setSubmittalAttachmentUrnTypeId(urnTypeId: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(-1372984029, """
        |UPDATE GGSubmittalV2Attachment
        |  SET urnTypeId = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, urnTypeId)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1372984029, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Stores categoryId as text, and null clears the category.
   */
  public fun setSubmittalAttachmentCategoryId(categoryId: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(-449796100, """
        |UPDATE GGSubmittalV2Attachment
        |  SET categoryId = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, categoryId)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-449796100, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Stores urnPage unconverted, and null clears it.
   */
  public fun setSubmittalAttachmentUrnPage(urnPage: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(262115645, """
        |UPDATE GGSubmittalV2Attachment
        |  SET urnPage = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, urnPage)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(262115645, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * resourceUrns is written as one string exactly as given; nothing here splits or joins it.
   */
  public fun setSubmittalAttachmentResourceUrns(resourceUrns: String?,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(727404243, """
        |UPDATE GGSubmittalV2Attachment
        |  SET resourceUrns = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, resourceUrns)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(727404243, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Sets only createdBy as plain text. Unlike upsert, it leaves createdAt untouched, so callers
   * must update the two separately.
   */
  public fun setSubmittalAttachmentCreatedBy(createdBy: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(2066059196, """
        |UPDATE GGSubmittalV2Attachment
        |  SET createdBy = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, createdBy)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(2066059196, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Encodes the date-time through createdAtAdapter, the same conversion upsert uses at index 17,
   * so rows written either way read back alike.
   */
  public fun setSubmittalAttachmentCreatedAt(createdAt: AbsoluteDateTime?,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(2066059160, """
        |UPDATE GGSubmittalV2Attachment
        |  SET createdAt = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          // A null createdAt skips the adapter and clears the column.
          bindString(0,
              createdAt?.let {
                GGSubmittalV2AttachmentAdapter.createdAtAdapter.encode(it)
              })
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(2066059160, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * Sets only updatedAt, through updatedAtAdapter as upsert does at index 18. None of the other
   * setters here touch this column.
   */
  public fun setSubmittalAttachmentUpdatedAt(updatedAt: AbsoluteDateTime?,
      uid: GGSubmittalAttachmentUid) {
    driver.execute(-481507157, """
        |UPDATE GGSubmittalV2Attachment
        |  SET updatedAt = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0,
              updatedAt?.let {
                GGSubmittalV2AttachmentAdapter.updatedAtAdapter.encode(it)
              })
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-481507157, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }

  /**
   * updatedBy is stored as given, and null clears it. As with every setter here, the notification
   * fires even when no row matched the uid.
   */
  public fun setSubmittalAttachmentUpdatedBy(updatedBy: String?, uid: GGSubmittalAttachmentUid) {
    driver.execute(-481507121, """
        |UPDATE GGSubmittalV2Attachment
        |  SET updatedBy = ?
        |  WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, updatedBy)
          bindString(1, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-481507121, { emit ->
      emit("GGSubmittalV2Attachment")
    })
  }
}
