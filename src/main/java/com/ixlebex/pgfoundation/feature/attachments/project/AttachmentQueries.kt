/*
 * Gives typed read and write access to the Attachment table on top of a SqlDriver. Each read comes
 * in two forms. The generic form decodes the sixteen columns of a cursor row through the adapters
 * in AttachmentAdapter and hands them to a caller's mapper. The convenience form supplies a mapper
 * that builds an Attachment. The generic forms put their SQL in inner Query subclasses, which bind
 * parameters only when the query runs and listen on the "Attachment" table. Every write runs its
 * statement and then calls notifyQueries with "Attachment", so those listeners know their live
 * queries must run again.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The driver is held through TransacterImpl, so the inherited transaction helpers can group
 * several of these writes. AttachmentAdapter encodes and decodes the uid, tipVersionUrn,
 * createdAt, createdBy, attachmentType and domainType columns. Every bind and every read of those
 * columns goes through it, so a lookup only matches a stored row when encode yields the same text
 * that was written.
 */
public class AttachmentQueries(
  driver: SqlDriver,
  internal val AttachmentAdapter: Attachment.Adapter
) : TransacterImpl(driver) {
  /**
   * Returns every row, including rows flagged isDeletedLocally. There is no WHERE or ORDER BY, so
   * row order is whatever SQLite returns. The library Query factory is used because the SQL has no
   * parameters. Listing "Attachment" ties the query to the same notifications the inner query
   * classes receive. Columns are read by position 0 to 15, so SELECT * must return them in this
   * order. The !! on the non-null columns throws if the stored value is NULL. Positions 6, 7, 8,
   * 10 and 11 may be null, and the adapters for 7 and 8 run only on a present value.
   */
  public fun <T : Any> fetchAll(mapper: (
    uid: AttachmentUid,
    lineageUrn: String,
    fileName: String,
    displayName: String,
    fileType: String,
    fileSize: Long,
    storageUrn: String?,
    tipVersionUrn: URN?,
    createdAt: AbsoluteDateTime?,
    createdBy: OxygenUid,
    binaryPath: String?,
    thumbnailPath: String?,
    domainEntityId: String,
    attachmentType: DbEnum<AttachmentType>,
    domainType: DbEnum<AttachmentDomain>,
    isDeletedLocally: Boolean
  ) -> T): Query<T> = Query(297843649, arrayOf("Attachment"), driver, "Attachment.sq", "fetchAll",
      "SELECT * FROM Attachment") { cursor ->
    mapper(
      AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6),
      cursor.getString(7)?.let { AttachmentAdapter.tipVersionUrnAdapter.decode(it) },
      cursor.getString(8)?.let { AttachmentAdapter.createdAtAdapter.decode(it) },
      AttachmentAdapter.createdByAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12)!!,
      AttachmentAdapter.attachmentTypeAdapter.decode(cursor.getString(13)!!),
      AttachmentAdapter.domainTypeAdapter.decode(cursor.getString(14)!!),
      cursor.getBoolean(15)!!
    )
  }

  /**
   * Copies the sixteen decoded values into Attachment in column order. Adding or reordering a
   * column therefore means changing the mapper signature, every cursor read and this constructor
   * call together.
   */
  public fun fetchAll(): Query<Attachment> = fetchAll { uid, lineageUrn, fileName, displayName,
      fileType, fileSize, storageUrn, tipVersionUrn, createdAt, createdBy, binaryPath,
      thumbnailPath, domainEntityId, attachmentType, domainType, isDeletedLocally ->
    Attachment(
      uid,
      lineageUrn,
      fileName,
      displayName,
      fileType,
      fileSize,
      storageUrn,
      tipVersionUrn,
      createdAt,
      createdBy,
      binaryPath,
      thumbnailPath,
      domainEntityId,
      attachmentType,
      domainType,
      isDeletedLocally
    )
  }

  /**
   * Delegates the SQL and the binding to ByUidQuery and decodes each row exactly as fetchAll does.
   * Because of LIMIT 1 the result has at most one row, and none when the uid is absent. A locally
   * deleted row is still returned, since this query does not check isDeletedLocally.
   */
  public fun <T : Any> byUid(uid: AttachmentUid, mapper: (
    uid: AttachmentUid,
    lineageUrn: String,
    fileName: String,
    displayName: String,
    fileType: String,
    fileSize: Long,
    storageUrn: String?,
    tipVersionUrn: URN?,
    createdAt: AbsoluteDateTime?,
    createdBy: OxygenUid,
    binaryPath: String?,
    thumbnailPath: String?,
    domainEntityId: String,
    attachmentType: DbEnum<AttachmentType>,
    domainType: DbEnum<AttachmentDomain>,
    isDeletedLocally: Boolean
  ) -> T): Query<T> = ByUidQuery(uid) { cursor ->
    mapper(
      AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6),
      cursor.getString(7)?.let { AttachmentAdapter.tipVersionUrnAdapter.decode(it) },
      cursor.getString(8)?.let { AttachmentAdapter.createdAtAdapter.decode(it) },
      AttachmentAdapter.createdByAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12)!!,
      AttachmentAdapter.attachmentTypeAdapter.decode(cursor.getString(13)!!),
      AttachmentAdapter.domainTypeAdapter.decode(cursor.getString(14)!!),
      cursor.getBoolean(15)!!
    )
  }

  /**
   * The lambda parameter uid shadows the method argument. What reaches Attachment is the decoded
   * column value, not the requested uid.
   */
  public fun byUid(uid: AttachmentUid): Query<Attachment> = byUid(uid) { uid, lineageUrn,
      fileName, displayName, fileType, fileSize, storageUrn, tipVersionUrn, createdAt, createdBy,
      binaryPath, thumbnailPath, domainEntityId, attachmentType, domainType, isDeletedLocally ->
    Attachment(
      uid,
      lineageUrn,
      fileName,
      displayName,
      fileType,
      fileSize,
      storageUrn,
      tipVersionUrn,
      createdAt,
      createdBy,
      binaryPath,
      thumbnailPath,
      domainEntityId,
      attachmentType,
      domainType,
      isDeletedLocally
    )
  }

  /**
   * Returns rows that match all three keys and have isDeletedLocally equal to 0, with the newest
   * createdAt first. The filter values are captured in ByDomainEntityQuery, so every re-run after
   * a notification uses the same entity, domainType and attachmentType.
   */
  public fun <T : Any> byDomainEntity(
    domainEntityId: String,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
    mapper: (
      uid: AttachmentUid,
      lineageUrn: String,
      fileName: String,
      displayName: String,
      fileType: String,
      fileSize: Long,
      storageUrn: String?,
      tipVersionUrn: URN?,
      createdAt: AbsoluteDateTime?,
      createdBy: OxygenUid,
      binaryPath: String?,
      thumbnailPath: String?,
      domainEntityId: String,
      attachmentType: DbEnum<AttachmentType>,
      domainType: DbEnum<AttachmentDomain>,
      isDeletedLocally: Boolean
    ) -> T
  ): Query<T> = ByDomainEntityQuery(domainEntityId, domainType, attachmentType) { cursor ->
    mapper(
      AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6),
      cursor.getString(7)?.let { AttachmentAdapter.tipVersionUrnAdapter.decode(it) },
      cursor.getString(8)?.let { AttachmentAdapter.createdAtAdapter.decode(it) },
      AttachmentAdapter.createdByAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12)!!,
      AttachmentAdapter.attachmentTypeAdapter.decode(cursor.getString(13)!!),
      AttachmentAdapter.domainTypeAdapter.decode(cursor.getString(14)!!),
      cursor.getBoolean(15)!!
    )
  }

  /**
   * The trailing underscores keep the lambda parameters from shadowing the method arguments. The
   * values passed on are the ones read from the row.
   */
  public fun byDomainEntity(
    domainEntityId: String,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
  ): Query<Attachment> = byDomainEntity(domainEntityId, domainType, attachmentType) { uid,
      lineageUrn, fileName, displayName, fileType, fileSize, storageUrn, tipVersionUrn, createdAt,
      createdBy, binaryPath, thumbnailPath, domainEntityId_, attachmentType_, domainType_,
      isDeletedLocally ->
    Attachment(
      uid,
      lineageUrn,
      fileName,
      displayName,
      fileType,
      fileSize,
      storageUrn,
      tipVersionUrn,
      createdAt,
      createdBy,
      binaryPath,
      thumbnailPath,
      domainEntityId_,
      attachmentType_,
      domainType_,
      isDeletedLocally
    )
  }

  /**
   * Same filter and order as byDomainEntity, narrowed to rows whose fileType equals one of the
   * given strings. The comparison is SQLite's plain text equality, so "PDF" and "pdf" are
   * different values. The placeholder list is rebuilt on each run from fileTypes.size, so the
   * collection's size at execution time decides the SQL.
   */
  public fun <T : Any> byFileTypes(
    domainEntityId: String,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
    fileTypes: Collection<String>,
    mapper: (
      uid: AttachmentUid,
      lineageUrn: String,
      fileName: String,
      displayName: String,
      fileType: String,
      fileSize: Long,
      storageUrn: String?,
      tipVersionUrn: URN?,
      createdAt: AbsoluteDateTime?,
      createdBy: OxygenUid,
      binaryPath: String?,
      thumbnailPath: String?,
      domainEntityId: String,
      attachmentType: DbEnum<AttachmentType>,
      domainType: DbEnum<AttachmentDomain>,
      isDeletedLocally: Boolean
    ) -> T
  ): Query<T> = ByFileTypesQuery(domainEntityId, domainType, attachmentType, fileTypes) { cursor ->
    mapper(
      AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6),
      cursor.getString(7)?.let { AttachmentAdapter.tipVersionUrnAdapter.decode(it) },
      cursor.getString(8)?.let { AttachmentAdapter.createdAtAdapter.decode(it) },
      AttachmentAdapter.createdByAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12)!!,
      AttachmentAdapter.attachmentTypeAdapter.decode(cursor.getString(13)!!),
      AttachmentAdapter.domainTypeAdapter.decode(cursor.getString(14)!!),
      cursor.getBoolean(15)!!
    )
  }

  /**
   * Wraps the generic byFileTypes with a mapper that builds Attachment from the decoded row
   * values, passed in column order.
   */
  public fun byFileTypes(
    domainEntityId: String,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
    fileTypes: Collection<String>,
  ): Query<Attachment> = byFileTypes(domainEntityId, domainType, attachmentType, fileTypes) { uid,
      lineageUrn, fileName, displayName, fileType, fileSize, storageUrn, tipVersionUrn, createdAt,
      createdBy, binaryPath, thumbnailPath, domainEntityId_, attachmentType_, domainType_,
      isDeletedLocally ->
    Attachment(
      uid,
      lineageUrn,
      fileName,
      displayName,
      fileType,
      fileSize,
      storageUrn,
      tipVersionUrn,
      createdAt,
      createdBy,
      binaryPath,
      thumbnailPath,
      domainEntityId_,
      attachmentType_,
      domainType_,
      isDeletedLocally
    )
  }

  /**
   * Filters by a collection of domainEntityId values together with one domainType and one
   * attachmentType, and applies no fileType condition. Rows from all listed entities are merged
   * into one list ordered by createdAt descending. Locally deleted rows are excluded.
   */
  public fun <T : Any> byIdsFileTypes(
    domainEntitiesId: Collection<String>,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
    mapper: (
      uid: AttachmentUid,
      lineageUrn: String,
      fileName: String,
      displayName: String,
      fileType: String,
      fileSize: Long,
      storageUrn: String?,
      tipVersionUrn: URN?,
      createdAt: AbsoluteDateTime?,
      createdBy: OxygenUid,
      binaryPath: String?,
      thumbnailPath: String?,
      domainEntityId: String,
      attachmentType: DbEnum<AttachmentType>,
      domainType: DbEnum<AttachmentDomain>,
      isDeletedLocally: Boolean
    ) -> T
  ): Query<T> = ByIdsFileTypesQuery(domainEntitiesId, domainType, attachmentType) { cursor ->
    mapper(
      AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6),
      cursor.getString(7)?.let { AttachmentAdapter.tipVersionUrnAdapter.decode(it) },
      cursor.getString(8)?.let { AttachmentAdapter.createdAtAdapter.decode(it) },
      AttachmentAdapter.createdByAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12)!!,
      AttachmentAdapter.attachmentTypeAdapter.decode(cursor.getString(13)!!),
      AttachmentAdapter.domainTypeAdapter.decode(cursor.getString(14)!!),
      cursor.getBoolean(15)!!
    )
  }

  /**
   * Builds Attachment from the row values. Here the domainEntityId lambda parameter needs no
   * underscore, because the method argument is named domainEntitiesId.
   */
  public fun byIdsFileTypes(
    domainEntitiesId: Collection<String>,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
  ): Query<Attachment> = byIdsFileTypes(domainEntitiesId, domainType, attachmentType) { uid,
      lineageUrn, fileName, displayName, fileType, fileSize, storageUrn, tipVersionUrn, createdAt,
      createdBy, binaryPath, thumbnailPath, domainEntityId, attachmentType_, domainType_,
      isDeletedLocally ->
    Attachment(
      uid,
      lineageUrn,
      fileName,
      displayName,
      fileType,
      fileSize,
      storageUrn,
      tipVersionUrn,
      createdAt,
      createdBy,
      binaryPath,
      thumbnailPath,
      domainEntityId,
      attachmentType_,
      domainType_,
      isDeletedLocally
    )
  }

  /**
   * Returns only the uids of rows in the triple whose storageUrn is NULL or the empty string,
   * decoded through uidAdapter. isDeletedLocally is not checked, so locally deleted rows are
   * included. getUploadedAttachmentsByAttachmentType selects the exact complement over the same
   * triple, so the two results together cover every row of it.
   */
  public fun getAttachmentsWithoutStorageUrnByAttachmentType(
    domainEntityId: String,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
  ): Query<AttachmentUid> = GetAttachmentsWithoutStorageUrnByAttachmentTypeQuery(domainEntityId,
      domainType, attachmentType) { cursor ->
    AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Complement of the query above: storageUrn must be non-null and non-empty. Locally deleted rows
   * are again included.
   */
  public fun getUploadedAttachmentsByAttachmentType(
    domainEntityId: String,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
  ): Query<AttachmentUid> = GetUploadedAttachmentsByAttachmentTypeQuery(domainEntityId, domainType,
      attachmentType) { cursor ->
    AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Returns uids of rows flagged isDeletedLocally = 1, which are exactly the rows of the triple
   * that byDomainEntity hides.
   */
  public fun getDeletedLocallyByAttachmentType(
    domainEntityId: String,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
  ): Query<AttachmentUid> = GetDeletedLocallyByAttachmentTypeQuery(domainEntityId, domainType,
      attachmentType) { cursor ->
    AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * COUNT(*) always yields exactly one row, so getLong(0)!! has a value to read even when nothing
   * matches; in that case the result is 0. Locally deleted rows are counted, unlike in
   * byDomainEntity. A zero here therefore means the triple has no rows at all.
   */
  public fun countAttachmentsByAttachmentType(
    domainEntityId: String,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
  ): Query<Long> = CountAttachmentsByAttachmentTypeQuery(domainEntityId, domainType,
      attachmentType) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * EXISTS yields a single 0 or 1, which getBoolean reads as false or true. One matching row of
   * any deletion state is enough for true.
   */
  public fun hasAttachmentsByAttachmentType(
    domainEntityId: String,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
  ): Query<Boolean> = HasAttachmentsByAttachmentTypeQuery(domainEntityId, domainType,
      attachmentType) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * True only when at least one row of the triple has isDeletedLocally = 1. It is false for a
   * triple with no rows.
   */
  public fun hasDeletedAttachmentsByAttachmentType(
    domainEntityId: String,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
  ): Query<Boolean> = HasDeletedAttachmentsByAttachmentTypeQuery(domainEntityId, domainType,
      attachmentType) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * A null storageUrn writes SQL NULL. getAttachmentsWithoutStorageUrnByAttachmentType then
   * reports that row the same way it reports an empty string.
   */
  public fun updateStorageUrn(storageUrn: String?, uid: AttachmentUid) {
    driver.execute(-2021508135, """UPDATE Attachment SET storageUrn = ? WHERE uid = ?""", 2) {
          bindString(0, storageUrn)
          bindString(1, AttachmentAdapter.uidAdapter.encode(uid))
        }
    // Runs after the statement so that listeners re-querying see the new value. It fires even when
    // no row had that uid and nothing changed.
    notifyQueries(-2021508135, { emit ->
      emit("Attachment")
    })
  }

  /**
   * Removes the row whose stored uid equals the encoded argument. An unknown uid deletes nothing
   * but still notifies listeners.
   */
  public fun delete(uid: AttachmentUid) {
    driver.execute(595328869, """DELETE FROM Attachment WHERE uid = ?""", 1) {
          bindString(0, AttachmentAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(595328869, { emit ->
      emit("Attachment")
    })
  }

  /**
   * Deletes every listed uid in one statement. For three uids, createArguments gives "(?, ?, ?)"
   * and the values bind at indices 0, 1 and 2. The execute identifier is null because the SQL text
   * changes with the collection size. notifyQueries still uses a fixed identifier, since it only
   * needs to name the table.
   */
  public fun deleteMany(uid: Collection<AttachmentUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM Attachment WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
              bindString(index + 0, AttachmentAdapter.uidAdapter.encode(uid_))
          }

        }
    notifyQueries(-48742556, { emit ->
      emit("Attachment")
    })
  }

  /**
   * Removes every row of that domainType, whatever its domainEntityId or attachmentType.
   */
  public fun deleteByDomainType(domainType: DbEnum<AttachmentDomain>) {
    driver.execute(-390471206, """DELETE FROM Attachment WHERE domainType = ?""", 1) {
          bindString(0, AttachmentAdapter.domainTypeAdapter.encode(domainType))
        }
    notifyQueries(-390471206, { emit ->
      emit("Attachment")
    })
  }

  /**
   * Sets or clears the soft-delete flag on every row of the triple at once. The rows stay in the
   * table, so the count and has queries still see them. Passing false makes them show up again in
   * byDomainEntity, byFileTypes and byIdsFileTypes.
   */
  public fun setDeleteLocallyByAttachmentType(
    isDeleted: Boolean,
    domainEntityId: String,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
  ) {
    driver.execute(1337853785,
        """UPDATE Attachment SET isDeletedLocally = ? WHERE domainEntityId = ? AND domainType = ? AND attachmentType = ?""",
        4) {
      // The bind indices follow the placeholder order in the SQL: the flag first, then the three
      // WHERE keys.
      bindBoolean(0, isDeleted)
      bindString(1, domainEntityId)
      bindString(2, AttachmentAdapter.domainTypeAdapter.encode(domainType))
      bindString(3, AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
    }
    notifyQueries(1337853785, { emit ->
      emit("Attachment")
    })
  }

  /**
   * Same as the method above, limited to one uid. If that uid belongs to a different triple, no
   * row matches and nothing changes, though listeners are still notified.
   */
  public fun setDeleteLocallyByAttachmentTypeAndUid(
    isDeleted: Boolean,
    domainEntityId: String,
    domainType: DbEnum<AttachmentDomain>,
    attachmentType: DbEnum<AttachmentType>,
    attachmentUid: AttachmentUid,
  ) {
    driver.execute(772750258,
        """UPDATE Attachment SET isDeletedLocally = ? WHERE domainEntityId = ? AND domainType = ? AND attachmentType = ? AND uid = ?""",
        5) {
      bindBoolean(0, isDeleted)
      bindString(1, domainEntityId)
      bindString(2, AttachmentAdapter.domainTypeAdapter.encode(domainType))
      bindString(3, AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
      bindString(4, AttachmentAdapter.uidAdapter.encode(attachmentUid))
    }
    notifyQueries(772750258, { emit ->
      emit("Attachment")
    })
  }

  /**
   * INSERT OR REPLACE means that when the new row breaks a uniqueness constraint, SQLite deletes
   * the old row and inserts this one. Every column is therefore overwritten, including storageUrn
   * and isDeletedLocally. A caller that wants to keep those values must carry them in the
   * attachment it passes. Bind indices 0 to 15 follow the column list in the statement.
   */
  public fun upsert(attachment: Attachment) {
    driver.execute(1092391657,
        """INSERT OR REPLACE INTO Attachment (uid, lineageUrn, fileName, displayName, fileType, fileSize, storageUrn, tipVersionUrn, createdAt, createdBy, binaryPath, thumbnailPath, domainEntityId, attachmentType, domainType, isDeletedLocally) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        16) {
      bindString(0, AttachmentAdapter.uidAdapter.encode(attachment.uid))
      bindString(1, attachment.lineageUrn)
      bindString(2, attachment.fileName)
      bindString(3, attachment.displayName)
      bindString(4, attachment.fileType)
      bindLong(5, attachment.fileSize)
      bindString(6, attachment.storageUrn)
      // The nullable adapter-backed fields are encoded only when present; otherwise NULL is bound.
      // This mirrors the ?.let decoding in the read methods.
      bindString(7, attachment.tipVersionUrn?.let { AttachmentAdapter.tipVersionUrnAdapter.encode(it)
          })
      bindString(8, attachment.createdAt?.let { AttachmentAdapter.createdAtAdapter.encode(it) })
      bindString(9, AttachmentAdapter.createdByAdapter.encode(attachment.createdBy))
      bindString(10, attachment.binaryPath)
      bindString(11, attachment.thumbnailPath)
      bindString(12, attachment.domainEntityId)
      bindString(13, AttachmentAdapter.attachmentTypeAdapter.encode(attachment.attachmentType))
      bindString(14, AttachmentAdapter.domainTypeAdapter.encode(attachment.domainType))
      bindBoolean(15, attachment.isDeletedLocally)
    }
    notifyQueries(1092391657, { emit ->
      emit("Attachment")
    })
  }

  /**
   * Keeps uid as a property so execute binds it afresh on every run, including re-runs triggered
   * by notifyQueries.
   */
  internal inner class ByUidQuery<out T : Any>(
    public val uid: AttachmentUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Registers under the "Attachment" key, the same string every write in this class emits. Any
     * insert, update or delete here therefore reaches this query's listeners.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * LIMIT 1 stops the scan at the first match, so the cursor holds zero or one row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1921731713, """SELECT * FROM Attachment WHERE uid = ? LIMIT 1""",
        mapper, 1) {
      bindString(0, AttachmentAdapter.uidAdapter.encode(uid))
    }

    /**
     * This label is what the query reports when printed.
     */
    override fun toString(): String = "Attachment.sq:byUid"
  }

  /**
   * Holds the three filter values for byDomainEntity so each execution binds the same keys.
   */
  internal inner class ByDomainEntityQuery<out T : Any>(
    public val domainEntityId: String,
    public val domainType: DbEnum<AttachmentDomain>,
    public val attachmentType: DbEnum<AttachmentType>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * isDeletedLocally is compared with 0, so the boolean must be stored as an integer flag. ORDER
     * BY createdAt sorts the encoded createdAt text, so the order is chronological only if that
     * encoding sorts that way as text. SQLite treats NULL as the smallest value, so rows without
     * createdAt come last in this descending order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1894954872,
        """
    |SELECT * FROM Attachment
    |WHERE domainEntityId = ? AND
    |domainType = ? AND
    |attachmentType = ? AND
    |isDeletedLocally = 0
    |ORDER BY createdAt DESC
    """.trimMargin(), mapper, 3) {
      bindString(0, domainEntityId)
      bindString(1, AttachmentAdapter.domainTypeAdapter.encode(domainType))
      bindString(2, AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
    }

    override fun toString(): String = "Attachment.sq:byDomainEntity"
  }

  /**
   * Unlike the fixed-arity queries, this one keeps fileTypes as a collection, so the SQL text
   * itself depends on the data.
   */
  internal inner class ByFileTypesQuery<out T : Any>(
    public val domainEntityId: String,
    public val domainType: DbEnum<AttachmentDomain>,
    public val attachmentType: DbEnum<AttachmentType>,
    public val fileTypes: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * Example: with fileTypes of size 2, the IN list is "(?, ?)" and 5 parameters are bound.
     * Indices 0 to 2 take entity, domainType and attachmentType, and indices 3 and 4 take the two
     * file types.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val fileTypesIndexes = createArguments(count = fileTypes.size)
      // The identifier is null because the SQL text varies with the collection size and cannot be
      // cached under one fixed key.
      return driver.executeQuery(null, """
          |SELECT
          |*
          |FROM Attachment
          |WHERE domainEntityId = ?
          |AND domainType = ?
          |AND attachmentType = ?
          |AND isDeletedLocally = 0
          |AND fileType IN $fileTypesIndexes
          |ORDER BY createdAt DESC
          """.trimMargin(), mapper, 3 + fileTypes.size) {
            bindString(0, domainEntityId)
            bindString(1, AttachmentAdapter.domainTypeAdapter.encode(domainType))
            bindString(2, AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
            // The offset of 3 skips the three fixed parameters that come before the IN list in the
            // SQL. Changing that order means changing this offset.
            fileTypes.forEachIndexed { index, fileTypes_ ->
              bindString(index + 3, fileTypes_)
            }

      }
    }

    override fun toString(): String = "Attachment.sq:byFileTypes"
  }

  /**
   * Keeps domainEntitiesId as a collection, so the placeholder count is decided at each execution.
   */
  internal inner class ByIdsFileTypesQuery<out T : Any>(
    public val domainEntitiesId: Collection<String>,
    public val domainType: DbEnum<AttachmentDomain>,
    public val attachmentType: DbEnum<AttachmentType>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * Here the IN list comes first in the SQL. With three ids, they bind at 0, 1 and 2, domainType
     * at 3 and attachmentType at 4, for 2 + 3 = 5 parameters.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val domainEntitiesIdIndexes = createArguments(count = domainEntitiesId.size)
      // The identifier is null for the same reason as in ByFileTypesQuery: the text changes with
      // the number of ids.
      return driver.executeQuery(null, """
          |SELECT
          |*
          |FROM Attachment
          |WHERE domainEntityId IN $domainEntitiesIdIndexes
          |AND domainType = ?
          |AND attachmentType = ?
          |AND isDeletedLocally = 0
          |ORDER BY createdAt DESC
          """.trimMargin(), mapper, 2 + domainEntitiesId.size) {
            domainEntitiesId.forEachIndexed { index, domainEntitiesId_ ->
              bindString(index + 0, domainEntitiesId_)
            }

            // The two fixed keys are bound after the ids, at indices shifted by the collection
            // size. Moving the IN clause in the SQL would require changing these offsets.
            bindString(domainEntitiesId.size + 0, AttachmentAdapter.domainTypeAdapter.encode(domainType))
            bindString(domainEntitiesId.size + 1, AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
          }
    }

    override fun toString(): String = "Attachment.sq:byIdsFileTypes"
  }

  /**
   * Carries the triple for getAttachmentsWithoutStorageUrnByAttachmentType. Its mapper reads only
   * column 0, the uid.
   */
  internal inner class GetAttachmentsWithoutStorageUrnByAttachmentTypeQuery<out T : Any>(
    public val domainEntityId: String,
    public val domainType: DbEnum<AttachmentDomain>,
    public val attachmentType: DbEnum<AttachmentType>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * The parentheses keep the OR inside the storageUrn test, so the three key filters apply to
     * both the NULL case and the empty-string case.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(456682334,
        """SELECT Attachment.uid FROM Attachment WHERE domainEntityId = ? AND domainType = ? AND attachmentType = ? AND (storageUrn IS NULL OR storageUrn = '')""",
        mapper, 3) {
      bindString(0, domainEntityId)
      bindString(1, AttachmentAdapter.domainTypeAdapter.encode(domainType))
      bindString(2, AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
    }

    override fun toString(): String =
        "Attachment.sq:getAttachmentsWithoutStorageUrnByAttachmentType"
  }

  /**
   * Carries the triple for getDeletedLocallyByAttachmentType.
   */
  internal inner class GetDeletedLocallyByAttachmentTypeQuery<out T : Any>(
    public val domainEntityId: String,
    public val domainType: DbEnum<AttachmentDomain>,
    public val attachmentType: DbEnum<AttachmentType>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * Here the flag is compared with 1, the opposite of the 0 filter in the list queries. A row is
     * therefore never in both result sets.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1415354415,
        """SELECT Attachment.uid FROM Attachment WHERE isDeletedLocally = 1 AND domainEntityId = ? AND domainType = ? AND attachmentType = ?""",
        mapper, 3) {
      bindString(0, domainEntityId)
      bindString(1, AttachmentAdapter.domainTypeAdapter.encode(domainType))
      bindString(2, AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
    }

    override fun toString(): String = "Attachment.sq:getDeletedLocallyByAttachmentType"
  }

  /**
   * Carries the triple for getUploadedAttachmentsByAttachmentType.
   */
  internal inner class GetUploadedAttachmentsByAttachmentTypeQuery<out T : Any>(
    public val domainEntityId: String,
    public val domainType: DbEnum<AttachmentDomain>,
    public val attachmentType: DbEnum<AttachmentType>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * Both conditions are needed, because NULL != '' evaluates to NULL in SQL and would not
     * exclude NULL rows on its own.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2124669176,
        """SELECT Attachment.uid FROM Attachment WHERE domainEntityId = ? AND domainType = ? AND attachmentType = ? AND storageUrn IS NOT NULL AND storageUrn != ''""",
        mapper, 3) {
      bindString(0, domainEntityId)
      bindString(1, AttachmentAdapter.domainTypeAdapter.encode(domainType))
      bindString(2, AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
    }

    override fun toString(): String = "Attachment.sq:getUploadedAttachmentsByAttachmentType"
  }

  /**
   * Carries the triple for countAttachmentsByAttachmentType. Its mapper expects a single integer
   * column.
   */
  internal inner class CountAttachmentsByAttachmentTypeQuery<out T : Any>(
    public val domainEntityId: String,
    public val domainType: DbEnum<AttachmentDomain>,
    public val attachmentType: DbEnum<AttachmentType>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * No isDeletedLocally condition, so soft-deleted rows are counted.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(36143535,
        """SELECT COUNT(*) FROM Attachment WHERE domainEntityId = ? AND domainType = ? AND attachmentType = ?""",
        mapper, 3) {
      bindString(0, domainEntityId)
      bindString(1, AttachmentAdapter.domainTypeAdapter.encode(domainType))
      bindString(2, AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
    }

    override fun toString(): String = "Attachment.sq:countAttachmentsByAttachmentType"
  }

  /**
   * Carries the triple for hasAttachmentsByAttachmentType.
   */
  internal inner class HasAttachmentsByAttachmentTypeQuery<out T : Any>(
    public val domainEntityId: String,
    public val domainType: DbEnum<AttachmentDomain>,
    public val attachmentType: DbEnum<AttachmentType>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * EXISTS stops at the first matching row and always returns one row containing 0 or 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-824727612,
        """SELECT EXISTS(SELECT 1 FROM Attachment WHERE domainEntityId = ? AND domainType = ? AND attachmentType = ?)""",
        mapper, 3) {
      bindString(0, domainEntityId)
      bindString(1, AttachmentAdapter.domainTypeAdapter.encode(domainType))
      bindString(2, AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
    }

    override fun toString(): String = "Attachment.sq:hasAttachmentsByAttachmentType"
  }

  /**
   * Carries the triple for hasDeletedAttachmentsByAttachmentType.
   */
  internal inner class HasDeletedAttachmentsByAttachmentTypeQuery<out T : Any>(
    public val domainEntityId: String,
    public val domainType: DbEnum<AttachmentDomain>,
    public val attachmentType: DbEnum<AttachmentType>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * Like the query above, but only rows already flagged by setDeleteLocallyByAttachmentType or
     * setDeleteLocallyByAttachmentTypeAndUid can make it true.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1171857813,
        """SELECT EXISTS(SELECT 1 FROM Attachment WHERE domainEntityId = ? AND domainType = ? AND attachmentType = ? AND isDeletedLocally = 1)""",
        mapper, 3) {
      bindString(0, domainEntityId)
      bindString(1, AttachmentAdapter.domainTypeAdapter.encode(domainType))
      bindString(2, AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
    }

    override fun toString(): String = "Attachment.sq:hasDeletedAttachmentsByAttachmentType"
  }
}
