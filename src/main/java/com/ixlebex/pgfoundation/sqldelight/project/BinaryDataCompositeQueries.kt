/*
 * Builds read-only queries that join binary file records (BinaryData) with their download state
 * (BinaryDataState). Depending on the query, they also join the owning Sheet, Document, submittal
 * attachment or RFI attachment rows. Each public method either runs fixed SQL through the library
 * Query factory or wraps an inner Query subclass whose execute expands one "?" per element of a
 * collection parameter and binds values in placeholder order. Rows become values by reading cursor
 * columns by position and decoding custom types through the two adapters given at construction.
 * Every query registers listeners on the tables its SQL reads, so listeners are notified when any
 * of those tables change.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataState

/**
 * The driver is handed to TransacterImpl, which exposes it to the inner query classes and supplies
 * createArguments. BinaryDataAdapter converts BinaryData's custom columns and
 * BinaryDataStateAdapter converts status and priority. Both are used when decoding rows and when
 * encoding bound parameters.
 */
public class BinaryDataCompositeQueries(
  driver: SqlDriver,
  internal val BinaryDataAdapter: BinaryData.Adapter,
  internal val BinaryDataStateAdapter: BinaryDataState.Adapter,
) : TransacterImpl(driver) {
  /**
   * Returns every binary of one of the given types whose state is in statuses, mapped from 17
   * columns: the BinaryData columns at 0 to 13, then state status, priority and overwrite. The
   * positional reads rely on data.* expanding in that column order, so reordering the table's
   * columns shifts every later read. Columns read with !! throw if the row holds NULL.
   * downloadURL, storageSize and the nullable decoded columns stay null when the column is NULL.
   */
  public fun <T : Any> byTypeAndStatusesWithCurrent(
    types: Collection<BinaryType>,
    isCurrent: Boolean?,
    statuses: Collection<BinaryDownloadStatus>,
    mapper: (
      uid: BinaryUid,
      downloadURL: String?,
      headers: RequestHeaders.Headers?,
      relativeFilePath: String,
      ownerUid: String,
      revision: Long,
      type: BinaryType,
      remoteHost: BinaryResourceRemote,
      initialPriority: BinaryDownloadPriority,
      parentUid: BinaryUid?,
      overwritable: Boolean,
      shouldPurge: Boolean,
      storageSize: Long?,
      userCreatedAt: AbsoluteDateTime?,
      status: BinaryDownloadStatus,
      priority: BinaryDownloadPriority,
      overwrite: Boolean,
    ) -> T,
  ): Query<T> = ByTypeAndStatusesWithCurrentQuery(types, isCurrent, statuses) { cursor ->
    mapper(
      BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)?.let { BinaryDataAdapter.headersAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(6)!!),
      BinaryDataAdapter.remoteHostAdapter.decode(cursor.getString(7)!!),
      BinaryDataAdapter.initialPriorityAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9)?.let { BinaryDataAdapter.parentUidAdapter.decode(it) },
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12),
      cursor.getString(13)?.let { BinaryDataAdapter.userCreatedAtAdapter.decode(it) },
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(14)!!),
      BinaryDataStateAdapter.priorityAdapter.decode(cursor.getLong(15)!!),
      cursor.getBoolean(16)!!
    )
  }

  /**
   * Same query as the generic overload, building a ByTypeAndStatusesWithCurrent through its
   * constructor reference. The constructor's parameter order must match the mapper's 17 arguments.
   */
  public fun byTypeAndStatusesWithCurrent(
    types: Collection<BinaryType>,
    isCurrent: Boolean?,
    statuses: Collection<BinaryDownloadStatus>,
  ): Query<ByTypeAndStatusesWithCurrent> = byTypeAndStatusesWithCurrent(types, isCurrent,
      statuses, ::ByTypeAndStatusesWithCurrent)

  /**
   * Returns uid, type and status of sheet-type binaries that have an owning Sheet row, filtered by
   * status and by the sheet's isCurrent flag. Columns 0, 1 and 2 match the SELECT list in
   * UidsSheetsByStatusesWithCurrentQuery.
   */
  public fun <T : Any> uidsSheetsByStatusesWithCurrent(
    isCurrent: Boolean,
    statuses: Collection<BinaryDownloadStatus>,
    mapper: (
      uid: BinaryUid,
      type: BinaryType,
      status: BinaryDownloadStatus,
    ) -> T,
  ): Query<T> = UidsSheetsByStatusesWithCurrentQuery(isCurrent, statuses) { cursor ->
    mapper(
      BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(1)!!),
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * Wraps each row in a UidsSheetsByStatusesWithCurrent value through an explicit lambda, passing
   * arguments in uid, type, status order.
   */
  public fun uidsSheetsByStatusesWithCurrent(isCurrent: Boolean,
      statuses: Collection<BinaryDownloadStatus>): Query<UidsSheetsByStatusesWithCurrent> =
      uidsSheetsByStatusesWithCurrent(isCurrent, statuses) { uid, type, status ->
    UidsSheetsByStatusesWithCurrent(
      uid,
      type,
      status
    )
  }

  /**
   * Counts distinct uids of sheet-type binaries whose owning Sheet exists and whose status is
   * listed, ignoring isCurrent. COUNT without GROUP BY yields one non-null row, so an empty match
   * gives 0 and the !! read does not throw.
   */
  public fun countAllUidsSheetsByStatuses(statuses: Collection<BinaryDownloadStatus>):
      Query<Long> = CountAllUidsSheetsByStatusesQuery(statuses) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Like countAllUidsSheetsByStatuses, but keeps only sheets whose isCurrent equals the argument
   * or is NULL. For example, isCurrent = false counts binaries of sheets marked false plus sheets
   * with no flag, but not those marked true.
   */
  public fun countUidsSheetsByStatusesWithCurrent(
    isCurrent: Boolean,
    statuses: Collection<BinaryDownloadStatus>,
  ): Query<Long> =
      CountUidsSheetsByStatusesWithCurrentQuery(isCurrent, statuses) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Groups all binaries by type, status and owning sheet's isCurrent, and passes each group's row
   * count to mapper. The SQL has no parameters, so it goes through the Query factory with an
   * identifier, the watched tables, the source file and the label. The Sheet join applies only
   * when type is 'SHEET', so every other type, and any SHEET binary without a matching Sheet row,
   * falls into a group whose isCurrent is null. That is why column 3 is read without !!.
   */
  public fun <T : Any> binariesCount(mapper: (
    COUNT: Long,
    type: BinaryType,
    status: BinaryDownloadStatus,
    isCurrent: Boolean?,
  ) -> T): Query<T> = Query(1343054268, arrayOf("BinaryData", "BinaryDataState", "Sheet"), driver,
      "BinaryDataComposite.sq", "binariesCount", """
  |SELECT COUNT(*), binaryData.type, state.status, sheet.isCurrent
  |FROM BinaryData binaryData
  |JOIN BinaryDataState state ON binaryData.uid = state.uid
  |LEFT JOIN Sheet sheet ON binaryData.ownerUid = sheet.uid AND binaryData.type = 'SHEET'
  |GROUP BY binaryData.type, state.status, sheet.isCurrent
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(1)!!),
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)
    )
  }

  /**
   * Builds one BinariesCount per group. The first lambda parameter is named COUNT to mirror the
   * selected column.
   */
  public fun binariesCount(): Query<BinariesCount> = binariesCount { COUNT, type, status, isCurrent
      ->
    BinariesCount(
      COUNT,
      type,
      status,
      isCurrent
    )
  }

  /**
   * Returns sheet, sheet thumbnail and sheet PDF binaries whose ownerUid matches no Sheet row,
   * with no status filter. The LEFT JOIN keeps every binary and fills sheet columns with NULL when
   * nothing matches; WHERE sheet.uid IS NULL then keeps only those unmatched rows. Reads use the
   * same 17-column layout as byTypeAndStatusesWithCurrent, so both mappers must change together if
   * BinaryData's columns change.
   */
  public fun <T : Any> orphanedSheetBinaries(mapper: (
    uid: BinaryUid,
    downloadURL: String?,
    headers: RequestHeaders.Headers?,
    relativeFilePath: String,
    ownerUid: String,
    revision: Long,
    type: BinaryType,
    remoteHost: BinaryResourceRemote,
    initialPriority: BinaryDownloadPriority,
    parentUid: BinaryUid?,
    overwritable: Boolean,
    shouldPurge: Boolean,
    storageSize: Long?,
    userCreatedAt: AbsoluteDateTime?,
    status: BinaryDownloadStatus,
    priority: BinaryDownloadPriority,
    overwrite: Boolean,
  ) -> T): Query<T> = Query(1625923779, arrayOf("BinaryData", "BinaryDataState", "Sheet"), driver,
      "BinaryDataComposite.sq", "orphanedSheetBinaries", """
  |SELECT binaryData.*, state.status, state.priority, state.overwrite
  |  FROM BinaryData binaryData
  |  JOIN BinaryDataState state ON binaryData.uid = state.uid
  |  LEFT JOIN Sheet sheet
  |    ON binaryData.ownerUid = sheet.uid
  | WHERE (binaryData.type = 'SHEET' OR binaryData.type = 'SHEET_THUMBNAIL' OR binaryData.type = 'SHEET_PDF') AND sheet.uid IS NULL
  """.trimMargin()) { cursor ->
    mapper(
      BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)?.let { BinaryDataAdapter.headersAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(6)!!),
      BinaryDataAdapter.remoteHostAdapter.decode(cursor.getString(7)!!),
      BinaryDataAdapter.initialPriorityAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9)?.let { BinaryDataAdapter.parentUidAdapter.decode(it) },
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12),
      cursor.getString(13)?.let { BinaryDataAdapter.userCreatedAtAdapter.decode(it) },
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(14)!!),
      BinaryDataStateAdapter.priorityAdapter.decode(cursor.getLong(15)!!),
      cursor.getBoolean(16)!!
    )
  }

  /**
   * Maps rows into OrphanedSheetBinaries through its constructor reference.
   */
  public fun orphanedSheetBinaries(): Query<OrphanedSheetBinaries> = orphanedSheetBinaries(::OrphanedSheetBinaries)

  /**
   * Returns binaries of the given child types that have no Document row whose uid equals ownerUid
   * and whose internalVersion equals the binary's revision. A binary whose document exists at
   * another version also counts: revision 3 against a document at internalVersion 4 finds no match
   * and is returned. Rows use the shared 17-column layout.
   */
  public fun <T : Any> orphanedDocumentBinaries(childTypes: Collection<BinaryType>,
      mapper: (
    uid: BinaryUid,
    downloadURL: String?,
    headers: RequestHeaders.Headers?,
    relativeFilePath: String,
    ownerUid: String,
    revision: Long,
    type: BinaryType,
    remoteHost: BinaryResourceRemote,
    initialPriority: BinaryDownloadPriority,
    parentUid: BinaryUid?,
    overwritable: Boolean,
    shouldPurge: Boolean,
    storageSize: Long?,
    userCreatedAt: AbsoluteDateTime?,
    status: BinaryDownloadStatus,
    priority: BinaryDownloadPriority,
    overwrite: Boolean,
  ) -> T): Query<T> = OrphanedDocumentBinariesQuery(childTypes) { cursor ->
    mapper(
      BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)?.let { BinaryDataAdapter.headersAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(6)!!),
      BinaryDataAdapter.remoteHostAdapter.decode(cursor.getString(7)!!),
      BinaryDataAdapter.initialPriorityAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9)?.let { BinaryDataAdapter.parentUidAdapter.decode(it) },
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12),
      cursor.getString(13)?.let { BinaryDataAdapter.userCreatedAtAdapter.decode(it) },
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(14)!!),
      BinaryDataStateAdapter.priorityAdapter.decode(cursor.getLong(15)!!),
      cursor.getBoolean(16)!!
    )
  }

  /**
   * Maps rows into OrphanedDocumentBinaries through its constructor reference.
   */
  public fun orphanedDocumentBinaries(childTypes: Collection<BinaryType>):
      Query<OrphanedDocumentBinaries> = orphanedDocumentBinaries(childTypes, ::OrphanedDocumentBinaries)

  /**
   * Returns uid, type and status of SUBMITTALS_ATTACHMENT binaries whose owning
   * GGSubmittalV2Attachment row has the categoryId written in the SQL, limited to the given
   * statuses.
   */
  public fun <T : Any> submittalsV2attachmentFinalResponseBinaryUids(statuses:
      Collection<BinaryDownloadStatus>, mapper: (
    uid: BinaryUid,
    type: BinaryType,
    status: BinaryDownloadStatus,
  ) -> T): Query<T> =
      SubmittalsV2attachmentFinalResponseBinaryUidsQuery(statuses) { cursor ->
    mapper(
      BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(1)!!),
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * Wraps each row in a SubmittalsV2attachmentFinalResponseBinaryUids value, in uid, type, status
   * order.
   */
  public
      fun submittalsV2attachmentFinalResponseBinaryUids(statuses: Collection<BinaryDownloadStatus>):
      Query<SubmittalsV2attachmentFinalResponseBinaryUids> =
      submittalsV2attachmentFinalResponseBinaryUids(statuses) { uid, type, status ->
    SubmittalsV2attachmentFinalResponseBinaryUids(
      uid,
      type,
      status
    )
  }

  /**
   * Counts distinct SUBMITTALS_ATTACHMENT binaries that have an owning GGSubmittalV2Attachment row
   * and a listed status, across every categoryId. For the same statuses, its result is therefore
   * never below submittalsV2attachmentFinalResponseBinaryCount.
   */
  public fun submittalsV2attachmentTotalBinaryCount(statuses: Collection<BinaryDownloadStatus>):
      Query<Long> =
      SubmittalsV2attachmentTotalBinaryCountQuery(statuses) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts distinct uids among the rows that submittalsV2attachmentFinalResponseBinaryUids lists
   * for the same statuses.
   */
  public fun submittalsV2attachmentFinalResponseBinaryCount(statuses:
      Collection<BinaryDownloadStatus>):
      Query<Long> =
      SubmittalsV2attachmentFinalResponseBinaryCountQuery(statuses) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns uid, type and status of binaries owned by an Attachment of type 'rfiOfficialResponse'
   * whose domainEntityId names an existing RfiV3 row, limited to the given statuses. The uid is
   * taken from BinaryDataState, which equals BinaryData's uid through the join.
   */
  public fun <T : Any> rfiV3AttachmentFinalResponseBinaryUids(statuses:
      Collection<BinaryDownloadStatus>, mapper: (
    uid: BinaryUid,
    type: BinaryType,
    status: BinaryDownloadStatus,
  ) -> T): Query<T> =
      RfiV3AttachmentFinalResponseBinaryUidsQuery(statuses) { cursor ->
    mapper(
      BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(1)!!),
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * Wraps each row in RfiV3AttachmentFinalResponseBinaryUids, in uid, type, status order.
   */
  public fun rfiV3AttachmentFinalResponseBinaryUids(statuses: Collection<BinaryDownloadStatus>):
      Query<RfiV3AttachmentFinalResponseBinaryUids> =
      rfiV3AttachmentFinalResponseBinaryUids(statuses) { uid, type, status ->
    RfiV3AttachmentFinalResponseBinaryUids(
      uid,
      type,
      status
    )
  }

  /**
   * Counts distinct uids over the same joins and filters as
   * rfiV3AttachmentFinalResponseBinaryUids, returning 0 when nothing matches.
   */
  public fun rfiV3AttachmentFinalResponseBinaryUidCount(statuses:
      Collection<BinaryDownloadStatus>):
      Query<Long> =
      RfiV3AttachmentFinalResponseBinaryUidCountQuery(statuses) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Its SQL text depends on its arguments: the IN placeholder counts follow the sizes of types and
   * statuses, and the operator follows whether isCurrent is null. The properties are kept so
   * execute can rebuild and rebind the statement each time the query runs or re-runs after a
   * change.
   */
  internal inner class ByTypeAndStatusesWithCurrentQuery<out T : Any>(
    public val types: Collection<BinaryType>,
    public val isCurrent: Boolean?,
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the three tables the SQL reads, so a change to any of them notifies the listener.
     * This list must stay in step with removeListener and with the FROM and JOIN clauses.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BinaryData", "BinaryDataState", "Sheet", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", "Sheet", listener = listener)
    }

    /**
     * Passes no statement identifier, since the SQL text varies with the collection sizes.
     * Parameters bind in placeholder order: types first, then isCurrent twice, then statuses. For
     * example, two types and three statuses give 2 + 2 + 3 = 7 parameters: types at 0 and 1,
     * isCurrent at 2 and 3, statuses at 4 to 6.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments yields one "?" per element inside parentheses, so three types produce "(?,
      // ?, ?)".
      val typesPlaceholders = createArguments(count = types.size)
      val statusesPlaceholders = createArguments(count = statuses.size)
      // The Sheet join also requires a sheet type, so for any other type sheet.isCurrent is NULL
      // and passes the isCurrent filter. When isCurrent is null, "? IS NULL" is true and the
      // filter admits every row whichever operator is spliced in.
      return driver.executeQuery(null, """
          |SELECT data.*, state.status, state.priority, state.overwrite
          |FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |LEFT JOIN Sheet sheet ON data.ownerUid = sheet.uid
          |AND (data.type = 'SHEET' OR data.type = 'SHEET_THUMBNAIL' OR data.type = 'SHEET_PDF')
          |WHERE type IN $typesPlaceholders
          |AND (? IS NULL OR (sheet.isCurrent ${if (isCurrent == null) "IS" else "="} ? OR sheet.isCurrent IS NULL))
          |AND state.status IN $statusesPlaceholders
          """.trimMargin(), mapper, 2 + types.size + statuses.size) {
        // Types fill positions 0 until types.size, in the order the collection iterates.
        types.forEachIndexed { index, type ->
          bindString(index, BinaryDataAdapter.typeAdapter.encode(type))
        }
        // isCurrent fills both the null check and the comparison
        bindBoolean(types.size, isCurrent)
        // This second copy of isCurrent is read by the comparison after IS or =.
        bindBoolean(types.size + 1, isCurrent)
        // Statuses start after the types and both isCurrent slots, hence the offset of types.size
        // + 2.
        statuses.forEachIndexed { index, status ->
          bindString(index + types.size + 2, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    override fun toString(): String = "BinaryDataComposite.sq:byTypeAndStatusesWithCurrent"
  }

  /**
   * Inner query behind uidsSheetsByStatusesWithCurrent. Only the number of status placeholders
   * varies, and isCurrent is non-null, so the comparison is always "=".
   */
  internal inner class UidsSheetsByStatusesWithCurrentQuery<out T : Any>(
    public val isCurrent: Boolean,
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BinaryData", "BinaryDataState", "Sheet", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", "Sheet", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesPlaceholders = createArguments(count = statuses.size)
      // The inner JOIN on Sheet drops binaries of non-sheet type and those without a matching
      // sheet. Unlike byTypeAndStatusesWithCurrent, a NULL isCurrent here can only come from the
      // sheet row itself.
      return driver.executeQuery(null, """
          |SELECT data.uid, data.type, state.status
          |FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |JOIN Sheet sheet ON data.ownerUid = sheet.uid
          |AND (data.type = 'SHEET' OR data.type = 'SHEET_THUMBNAIL' OR data.type = 'SHEET_PDF')
          |WHERE (sheet.isCurrent = ? OR sheet.isCurrent IS NULL)
          |AND state.status IN $statusesPlaceholders
          """.trimMargin(), mapper, 1 + statuses.size) {
        // isCurrent takes index 0 because its placeholder precedes the IN list. Statuses follow
        // from index 1, so three statuses use indices 1 to 3 out of 1 + 3 = 4 parameters.
        bindBoolean(0, isCurrent)
        statuses.forEachIndexed { index, status ->
          bindString(index + 1, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    override fun toString(): String = "BinaryDataComposite.sq:uidsSheetsByStatusesWithCurrent"
  }

  /**
   * Inner query behind countAllUidsSheetsByStatuses; its only parameters are the statuses.
   */
  internal inner class CountAllUidsSheetsByStatusesQuery<out T : Any>(
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BinaryData", "BinaryDataState", "Sheet", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", "Sheet", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesPlaceholders = createArguments(count = statuses.size)
      // The status filter sits in the Sheet join's ON clause instead of a WHERE. With inner joins
      // this removes the same rows a WHERE would.
      return driver.executeQuery(null, """
          |SELECT COUNT(DISTINCT data.uid)
          |FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |JOIN Sheet sheet ON data.ownerUid = sheet.uid
          |AND (data.type = 'SHEET' OR data.type = 'SHEET_THUMBNAIL' OR data.type = 'SHEET_PDF')
          |AND state.status IN $statusesPlaceholders
          """.trimMargin(), mapper, statuses.size) {
        // Statuses are the only parameters, so they bind from index 0.
        statuses.forEachIndexed { index, status ->
          bindString(index, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    override fun toString(): String = "BinaryDataComposite.sq:countAllUidsSheetsByStatuses"
  }

  /**
   * Inner query behind countUidsSheetsByStatusesWithCurrent. It uses the same FROM, JOIN and WHERE
   * clauses as UidsSheetsByStatusesWithCurrentQuery but counts distinct uids instead of listing
   * rows.
   */
  internal inner class CountUidsSheetsByStatusesWithCurrentQuery<out T : Any>(
    public val isCurrent: Boolean,
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BinaryData", "BinaryDataState", "Sheet", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", "Sheet", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesPlaceholders = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT COUNT(DISTINCT data.uid)
          |FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |JOIN Sheet sheet ON data.ownerUid = sheet.uid
          |AND (data.type = 'SHEET' OR data.type = 'SHEET_THUMBNAIL' OR data.type = 'SHEET_PDF')
          |WHERE (sheet.isCurrent = ? OR sheet.isCurrent IS NULL)
          |AND state.status IN $statusesPlaceholders
          """.trimMargin(), mapper, 1 + statuses.size) {
        // isCurrent binds at index 0 and statuses from index 1, matching the placeholder order in
        // the SQL.
        bindBoolean(0, isCurrent)
        statuses.forEachIndexed { index, status ->
          bindString(index + 1, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    override fun toString(): String =
        "BinaryDataComposite.sq:countUidsSheetsByStatusesWithCurrent"
  }

  /**
   * Inner query behind orphanedDocumentBinaries. It watches Document instead of Sheet because the
   * anti-join is against Document.
   */
  internal inner class OrphanedDocumentBinariesQuery<out T : Any>(
    public val childTypes: Collection<BinaryType>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BinaryData", "BinaryDataState", "Document", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", "Document", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val childTypesPlaceholders = createArguments(count = childTypes.size)
      // The version condition is part of the LEFT JOIN's ON clause, so a document with the right
      // uid but another internalVersion leaves doc.uid NULL and the binary is kept. Moving that
      // condition into the WHERE would change which rows count as orphaned.
      return driver.executeQuery(null, """
          |SELECT binaryData.*, state.status, state.priority, state.overwrite
          |   FROM BinaryData binaryData
          |   JOIN BinaryDataState state ON binaryData.uid = state.uid
          |   LEFT JOIN Document doc
          |     ON binaryData.ownerUid = doc.uid
          |    AND binaryData.revision = doc.internalVersion
          |  WHERE doc.uid IS NULL
          |    AND binaryData.type IN $childTypesPlaceholders
          """.trimMargin(), mapper, childTypes.size) {
        // childTypes are the only parameters and fill the IN list from index 0. They are encoded
        // with the same type adapter that decodes column 6.
        childTypes.forEachIndexed { index, childType ->
          bindString(index, BinaryDataAdapter.typeAdapter.encode(childType))
        }
      }
    }

    override fun toString(): String = "BinaryDataComposite.sq:orphanedDocumentBinaries"
  }

  /**
   * Inner query behind submittalsV2attachmentFinalResponseBinaryUids. categoryId is compared
   * against a value written into the SQL, so only statuses are bound.
   */
  internal inner class SubmittalsV2attachmentFinalResponseBinaryUidsQuery<out T : Any>(
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BinaryData", "BinaryDataState", "GGSubmittalV2Attachment", listener =
          listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", "GGSubmittalV2Attachment", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesPlaceholders = createArguments(count = statuses.size)
      // Both joins are inner, so a binary without an owning GGSubmittalV2Attachment row or without
      // a BinaryDataState row is never returned.
      return driver.executeQuery(null, """
          |SELECT bd.uid, bd.type, state.status
          |FROM BinaryData bd
          |JOIN GGSubmittalV2Attachment sa ON bd.ownerUid = sa.uid
          |JOIN BinaryDataState state ON bd.uid = state.uid
          |WHERE
          |    bd.type = 'SUBMITTALS_ATTACHMENT' AND
          |    sa.categoryId = "4" AND
          |    state.status IN $statusesPlaceholders
          """.trimMargin(), mapper, statuses.size) {
        statuses.forEachIndexed { index, status ->
          bindString(index, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    override fun toString(): String =
        "BinaryDataComposite.sq:submittalsV2attachmentFinalResponseBinaryUids"
  }

  /**
   * Inner query behind submittalsV2attachmentTotalBinaryCount. Its SQL has no categoryId test,
   * unlike the final-response queries.
   */
  internal inner class SubmittalsV2attachmentTotalBinaryCountQuery<out T : Any>(
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BinaryData", "GGSubmittalV2Attachment", "BinaryDataState", listener =
          listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BinaryData", "GGSubmittalV2Attachment", "BinaryDataState", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesPlaceholders = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT COUNT(DISTINCT bd.uid)
          |FROM BinaryData bd
          |JOIN GGSubmittalV2Attachment sa ON bd.ownerUid = sa.uid
          |JOIN BinaryDataState state ON bd.uid = state.uid
          |WHERE
          |    bd.type = 'SUBMITTALS_ATTACHMENT' AND
          |    state.status IN $statusesPlaceholders
          """.trimMargin(), mapper, statuses.size) {
        statuses.forEachIndexed { index, status ->
          bindString(index, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    override fun toString(): String =
        "BinaryDataComposite.sq:submittalsV2attachmentTotalBinaryCount"
  }

  /**
   * Inner query behind submittalsV2attachmentFinalResponseBinaryCount. It uses the same joins and
   * filters as SubmittalsV2attachmentFinalResponseBinaryUidsQuery, reduced to COUNT(DISTINCT
   * bd.uid).
   */
  internal inner class SubmittalsV2attachmentFinalResponseBinaryCountQuery<out T : Any>(
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BinaryData", "GGSubmittalV2Attachment", "BinaryDataState", listener =
          listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BinaryData", "GGSubmittalV2Attachment", "BinaryDataState", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesPlaceholders = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT COUNT(DISTINCT bd.uid)
          |FROM BinaryData bd
          |JOIN GGSubmittalV2Attachment sa ON bd.ownerUid = sa.uid
          |JOIN BinaryDataState state ON bd.uid = state.uid
          |WHERE
          |    bd.type = 'SUBMITTALS_ATTACHMENT' AND
          |    sa.categoryId = "4" AND
          |    state.status IN $statusesPlaceholders
          """.trimMargin(), mapper, statuses.size) {
        statuses.forEachIndexed { index, status ->
          bindString(index, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    override fun toString(): String =
        "BinaryDataComposite.sq:submittalsV2attachmentFinalResponseBinaryCount"
  }

  /**
   * Inner query behind rfiV3AttachmentFinalResponseBinaryUids. It also watches Attachment and
   * RfiV3, since a change to either can add or remove result rows.
   */
  internal inner class RfiV3AttachmentFinalResponseBinaryUidsQuery<out T : Any>(
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BinaryDataState", "BinaryData", "Attachment", "RfiV3", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BinaryDataState", "BinaryData", "Attachment", "RfiV3", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesPlaceholders = createArguments(count = statuses.size)
      // The RfiV3 join keeps only attachments whose domainEntityId matches an existing RfiV3 uid,
      // so official-response attachments of other entities are excluded. Statuses bind from index
      // 0.
      return driver.executeQuery(null, """
          |SELECT bds.uid, bd.type, bds.status
          |FROM BinaryDataState bds
          |JOIN BinaryData bd ON bd.uid = bds.uid
          |JOIN Attachment a ON bd.ownerUid = a.uid
          |-- filter attachments before WHERE clause to do fewer strcompares
          |INNER JOIN RfiV3 rfi ON rfi.uid = a.domainEntityId
          |WHERE
          |    a.attachmentType = 'rfiOfficialResponse' AND
          |    bds.status IN $statusesPlaceholders
          """.trimMargin(), mapper, statuses.size) {
        statuses.forEachIndexed { index, status ->
          bindString(index, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    override fun toString(): String =
        "BinaryDataComposite.sq:rfiV3AttachmentFinalResponseBinaryUids"
  }

  /**
   * Inner query behind rfiV3AttachmentFinalResponseBinaryUidCount. Its SQL mirrors
   * RfiV3AttachmentFinalResponseBinaryUidsQuery, with COUNT(DISTINCT bds.uid) as its only column.
   */
  internal inner class RfiV3AttachmentFinalResponseBinaryUidCountQuery<out T : Any>(
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BinaryDataState", "BinaryData", "Attachment", "RfiV3", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BinaryDataState", "BinaryData", "Attachment", "RfiV3", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesPlaceholders = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT COUNT(DISTINCT bds.uid)
          |FROM BinaryDataState bds
          |JOIN BinaryData bd ON bd.uid = bds.uid
          |JOIN Attachment a ON bd.ownerUid = a.uid
          |-- filter attachments before WHERE clause to do fewer strcompares
          |INNER JOIN RfiV3 rfi ON rfi.uid = a.domainEntityId
          |WHERE
          |    a.attachmentType = 'rfiOfficialResponse' AND
          |    bds.status IN $statusesPlaceholders
          """.trimMargin(), mapper, statuses.size) {
        statuses.forEachIndexed { index, status ->
          bindString(index, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    override fun toString(): String =
        "BinaryDataComposite.sq:rfiV3AttachmentFinalResponseBinaryUidCount"
  }
}
