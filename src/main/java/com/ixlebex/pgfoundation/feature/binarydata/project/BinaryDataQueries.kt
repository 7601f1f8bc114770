/*
 * Reads and writes the BinaryData table, which describes each downloadable binary, and the
 * BinaryDataState table, which holds a download status, priority and overwrite flag per uid. Most
 * reads inner-join the two tables on uid and pass every column of both to a mapper, so a binary
 * without a state row is absent from those results. The typed overloads build the row classes by
 * passing their constructors as that mapper. Each write runs through the driver and then notifies
 * listeners on the table it touched, and the query objects register for the tables they read. A
 * new binary needs upsertBinary before syncInsertsToBinaryStateTable, because the state row is
 * copied out of BinaryData.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

/**
 * Holds the column adapters that encode values on the way in and decode them on the way out.
 * BinaryDataAdapter covers the BinaryData columns (uid, headers, type, remote host, initial
 * priority, parent uid, creation date), and BinaryDataStateAdapter covers status, priority and the
 * state table's uid. TransacterImpl supplies driver, notifyQueries and createArguments, which
 * every method below uses. It also offers transactions, so callers can group writes such as
 * upsertBinary and syncInsertsToBinaryStateTable.
 */
public class BinaryDataQueries(
  driver: SqlDriver,
  internal val BinaryDataAdapter: BinaryData.Adapter,
  internal val BinaryDataStateAdapter: BinaryDataState.Adapter,
) : TransacterImpl(driver) {
  /**
   * Returns those of the given uids that have a BinaryData row and does not look at
   * BinaryDataState, so a uid whose state row is missing still counts as existing. IN matches each
   * stored row once, so a uid passed twice comes back once. For input {a, b, c} with rows stored
   * for a and c, the result holds a and c in whatever order the database returns.
   */
  public fun keysThatAlreadyExist(uids: Collection<BinaryUid>): Query<BinaryUid> =
      KeysThatAlreadyExistQuery(uids) { cursor ->
    BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Columns read with !! (uid, relativeFilePath, ownerUid, revision, type, remoteHost,
   * initialPriority, overwritable, shouldPurge and the three state columns) throw a
   * NullPointerException during mapping if the stored value is NULL. The others may reach the
   * mapper as null. The same column layout is repeated in every full-row mapper below, so a change to
   * one must be made to all.
   */
  public fun <T : Any> allBinaries(mapper: (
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
  ) -> T): Query<T> = Query(-1792697459, arrayOf("BinaryData", "BinaryDataState"), driver,
      "BinaryData.sq", "allBinaries",
      """
      |SELECT data.*, state.status, state.priority, state.overwrite FROM BinaryData data
      |JOIN BinaryDataState state ON data.uid = state.uid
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
   * AllBinaries' constructor takes the seventeen values in the same order as the mapper parameters
   * above.
   */
  public fun allBinaries(): Query<AllBinaries> = allBinaries(::AllBinaries)

  /**
   * Uses the same columns as allBinaries but keeps only rows whose shouldPurge flag is set;
   * markAsPurgableForUids sets that flag and markAsNonPurgableForUids clears it. A row whose
   * shouldPurge is NULL does not satisfy the comparison with TRUE, so it is left out.
   */
  public fun <T : Any> allPurgableBinaries(mapper: (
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
  ) -> T): Query<T> = Query(-1664314111, arrayOf("BinaryData", "BinaryDataState"), driver,
      "BinaryData.sq", "allPurgableBinaries",
      """
      |SELECT data.*, state.status, state.priority, state.overwrite FROM BinaryData data
      |JOIN BinaryDataState state ON data.uid = state.uid
      |WHERE data.shouldPurge = TRUE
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
   * This typed form builds each row through the AllPurgableBinaries constructor, using the
   * seventeen-column order of the mapper above.
   */
  public fun allPurgableBinaries(): Query<AllPurgableBinaries> = allPurgableBinaries(::AllPurgableBinaries)

  /**
   * Looks up one binary by uid through BinaryForUidQuery. Because the two tables are inner-joined,
   * the result is empty when either the BinaryData row or its state row is missing.
   */
  public fun <T : Any> binaryForUid(binaryUid: BinaryUid, mapper: (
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
  ) -> T): Query<T> = BinaryForUidQuery(binaryUid) { cursor ->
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
   * This typed form wraps the single row, if any, in BinaryForUid.
   */
  public fun binaryForUid(binaryUid: BinaryUid): Query<BinaryForUid> = binaryForUid(binaryUid, ::BinaryForUid)

  /**
   * Fetches all the given uids in one statement. Rows come back in database order, not in the
   * order of binaryUids, so the result can be shorter than the input and arranged differently.
   */
  public fun <T : Any> binariesForUids(binaryUids: Collection<BinaryUid>, mapper: (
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
  ) -> T): Query<T> = BinariesForUidsQuery(binaryUids) { cursor ->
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
   * This typed form builds each row through BinariesForUids.
   */
  public fun binariesForUids(binaryUids: Collection<BinaryUid>): Query<BinariesForUids> =
      binariesForUids(binaryUids, ::BinariesForUids)

  /**
   * Returns the binaries of one owner whose current status is one of statuses. Each status is
   * encoded with the state table's status adapter, the same encoding that the status writers
   * store.
   */
  public fun <T : Any> byOwnerUidAndStatus(
    ownerUid: String,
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
  ): Query<T> = ByOwnerUidAndStatusQuery(ownerUid, statuses) { cursor ->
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
   * This typed form builds each row through ByOwnerUidAndStatus.
   */
  public fun byOwnerUidAndStatus(ownerUid: String, statuses: Collection<BinaryDownloadStatus>):
      Query<ByOwnerUidAndStatus> = byOwnerUidAndStatus(ownerUid, statuses, ::ByOwnerUidAndStatus)

  /**
   * Works like byOwnerUidAndStatus for several owners at once. Both collections expand into IN
   * lists; the owners are bound first and the statuses after them.
   */
  public fun <T : Any> byOwnerUidsAndStatus(
    ownerUids: Collection<String>,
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
  ): Query<T> = ByOwnerUidsAndStatusQuery(ownerUids, statuses) { cursor ->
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
   * This typed form builds each row through ByOwnerUidsAndStatus.
   */
  public fun byOwnerUidsAndStatus(ownerUids: Collection<String>,
      statuses: Collection<BinaryDownloadStatus>): Query<ByOwnerUidsAndStatus> =
      byOwnerUidsAndStatus(ownerUids, statuses, ::ByOwnerUidsAndStatus)

  /**
   * Returns every binary of one owner and one type, in no fixed order; firstByOwnerUidAndType
   * applies the same filter but returns at most one row.
   */
  public fun <T : Any> byOwnerUidAndType(
    ownerUid: String,
    type: BinaryType,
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
  ): Query<T> = ByOwnerUidAndTypeQuery(ownerUid, type) { cursor ->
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
   * This typed form builds each row through ByOwnerUidAndType.
   */
  public fun byOwnerUidAndType(ownerUid: String, type: BinaryType): Query<ByOwnerUidAndType> =
      byOwnerUidAndType(ownerUid, type, ::ByOwnerUidAndType)

  /**
   * Returns at most one row. When several binaries match, the statement has no ORDER BY, so which
   * one comes back is not fixed.
   */
  public fun <T : Any> firstByOwnerUidAndType(
    ownerUid: String,
    type: BinaryType,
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
  ): Query<T> = FirstByOwnerUidAndTypeQuery(ownerUid, type) { cursor ->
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
   * This typed form wraps the row in FirstByOwnerUidAndType.
   */
  public fun firstByOwnerUidAndType(ownerUid: String, type: BinaryType): Query<FirstByOwnerUidAndType> =
      firstByOwnerUidAndType(ownerUid, type, ::FirstByOwnerUidAndType)

  /**
   * Matches the owner, the revision and any of the given types, and returns at most one row with
   * no ordering. When two types both match, either row may be the one returned.
   */
  public fun <T : Any> firstByOwnerUidAndTypesAndRevision(
    ownerUid: String,
    types: Collection<BinaryType>,
    revision: Long,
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
  ): Query<T> = FirstByOwnerUidAndTypesAndRevisionQuery(ownerUid, types, revision) { cursor ->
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
   * This typed form wraps the row in FirstByOwnerUidAndTypesAndRevision.
   */
  public fun firstByOwnerUidAndTypesAndRevision(
    ownerUid: String,
    types: Collection<BinaryType>,
    revision: Long,
  ): Query<FirstByOwnerUidAndTypesAndRevision> = firstByOwnerUidAndTypesAndRevision(ownerUid, types, revision, ::FirstByOwnerUidAndTypesAndRevision)

  /**
   * A row matches when its owner is in ownerUids and its type is in types. For example, owners
   * {o1, o2} with types {T} return every binary of type T that belongs to o1 or to o2.
   */
  public fun <T : Any> byOwnerUidsAndTypes(
    ownerUids: Collection<String>,
    types: Collection<BinaryType>,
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
  ): Query<T> = ByOwnerUidsAndTypesQuery(ownerUids, types) { cursor ->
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
   * This typed form builds each row through ByOwnerUidsAndTypes.
   */
  public fun byOwnerUidsAndTypes(ownerUids: Collection<String>, types: Collection<BinaryType>):
      Query<ByOwnerUidsAndTypes> = byOwnerUidsAndTypes(ownerUids, types, ::ByOwnerUidsAndTypes)

  /**
   * Returns every binary of one type, joined with its state.
   */
  public fun <T : Any> byType(type: BinaryType, mapper: (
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
  ) -> T): Query<T> = ByTypeQuery(type) { cursor ->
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
   * This typed form builds each row through ByType.
   */
  public fun byType(type: BinaryType): Query<ByType> = byType(type, ::ByType)

  /**
   * Matches relativeFilePath exactly. That column is upsertBinary's conflict target, and ON
   * CONFLICT on a column requires a unique constraint on it, so at most one row comes back.
   */
  public fun <T : Any> byRelativeFilePath(relativeFilePath: String, mapper: (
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
  ) -> T): Query<T> = ByRelativeFilePathQuery(relativeFilePath) { cursor ->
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
   * This typed form wraps the row in ByRelativeFilePath.
   */
  public fun byRelativeFilePath(relativeFilePath: String): Query<ByRelativeFilePath> =
      byRelativeFilePath(relativeFilePath, ::ByRelativeFilePath)

  /**
   * Looks up several paths at once. A path with no stored row is simply absent from the result, so
   * the result can be shorter than relativeFilePaths.
   */
  public fun <T : Any> byRelativeFilePaths(relativeFilePaths: Collection<String>, mapper: (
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
  ) -> T): Query<T> = ByRelativeFilePathsQuery(relativeFilePaths) { cursor ->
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
   * This typed form builds each row through ByRelativeFilePaths.
   */
  public fun byRelativeFilePaths(relativeFilePaths: Collection<String>): Query<ByRelativeFilePaths> =
      byRelativeFilePaths(relativeFilePaths, ::ByRelativeFilePaths)

  /**
   * Returns every binary whose status is in statuses, whatever its owner or type.
   */
  public fun <T : Any> byStatuses(statuses: Collection<BinaryDownloadStatus>, mapper: (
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
  ) -> T): Query<T> = ByStatusesQuery(statuses) { cursor ->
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
   * This typed form builds each row through ByStatuses.
   */
  public fun byStatuses(statuses: Collection<BinaryDownloadStatus>): Query<ByStatuses> =
      byStatuses(statuses, ::ByStatuses)

  /**
   * Filters on a single type and a single status, both bound as encoded strings.
   */
  public fun <T : Any> byTypeAndStatus(
    type: BinaryType,
    status: BinaryDownloadStatus,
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
  ): Query<T> = ByTypeAndStatusQuery(type, status) { cursor ->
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
   * This typed form builds each row through ByTypeAndStatus.
   */
  public fun byTypeAndStatus(type: BinaryType, status: BinaryDownloadStatus): Query<ByTypeAndStatus> =
      byTypeAndStatus(type, status, ::ByTypeAndStatus)

  /**
   * Returns the uid, type and status of binaries that match any of the types and any of the
   * statuses. The other BinaryData columns are not read.
   */
  public fun <T : Any> uidsByTypeAndStatuses(
    types: Collection<BinaryType>,
    statuses: Collection<BinaryDownloadStatus>,
    mapper: (
      uid: BinaryUid,
      type: BinaryType,
      binaryDownloadStatus: BinaryDownloadStatus,
    ) -> T,
  ): Query<T> = UidsByTypeAndStatusesQuery(types, statuses) { cursor ->
    mapper(
      BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(1)!!),
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * The mapper receives only uid, type and status, so these rows are lighter than a full binary row.
   */
  public fun uidsByTypeAndStatuses(types: Collection<BinaryType>,
      statuses: Collection<BinaryDownloadStatus>): Query<UidsByTypeAndStatuses> =
      uidsByTypeAndStatuses(types, statuses, ::UidsByTypeAndStatuses)

  /**
   * status is read with !! here, so a NULL status throws while mapping.
   */
  public fun <T : Any> refrencedUidsByTypeAndStatuses(
    types: Collection<BinaryType>,
    statuses: Collection<BinaryDownloadStatus>,
    mapper: (
      uid: BinaryUid,
      type: BinaryType,
      status: BinaryDownloadStatus,
    ) -> T,
  ): Query<T> = RefrencedUidsByTypeAndStatusesQuery(types, statuses) { cursor ->
    mapper(
      BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(1)!!),
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * This typed form builds each row through RefrencedUidsByTypeAndStatuses.
   */
  public fun refrencedUidsByTypeAndStatuses(types: Collection<BinaryType>,
      statuses: Collection<BinaryDownloadStatus>): Query<RefrencedUidsByTypeAndStatuses> =
      refrencedUidsByTypeAndStatuses(types, statuses, ::RefrencedUidsByTypeAndStatuses)

  /**
   * Counts the distinct binary uids that match the types and statuses and whose owner has a
   * RelationshipEntity row with isDeleted = 0. DISTINCT stops one binary from counting twice when
   * its ownerUid matches several relationship rows. refrencedUidsByTypeAndStatuses has no
   * DISTINCT, so there such a binary appears once for each matching row.
   */
  public fun countReferencedUidsByTypeAndStatuses(
    types: Collection<BinaryType>,
    statuses: Collection<BinaryDownloadStatus>,
  ): Query<Long> = CountReferencedUidsByTypeAndStatusesQuery(types, statuses) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The date filter is strict and compares the encoded userCreatedAt values. Rows without a
   * userCreatedAt never match. A null date matches nothing, because a comparison with NULL is
   * never true.
   */
  public fun <T : Any> uidsByTypeAndStatuesCreatedBeforeDate(
    types: Collection<BinaryType>,
    date: AbsoluteDateTime?,
    statuses: Collection<BinaryDownloadStatus>,
    mapper: (
      uid: BinaryUid,
      type: BinaryType,
      binaryDownloadStatus: BinaryDownloadStatus,
    ) -> T,
  ): Query<T> = UidsByTypeAndStatuesCreatedBeforeDateQuery(types, date, statuses) { cursor ->
    mapper(
      BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(1)!!),
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * This typed form builds each row through UidsByTypeAndStatuesCreatedBeforeDate.
   */
  public fun uidsByTypeAndStatuesCreatedBeforeDate(
    types: Collection<BinaryType>,
    date: AbsoluteDateTime?,
    statuses: Collection<BinaryDownloadStatus>,
  ): Query<UidsByTypeAndStatuesCreatedBeforeDate> =
      uidsByTypeAndStatuesCreatedBeforeDate(types, date, statuses,
      ::UidsByTypeAndStatuesCreatedBeforeDate)

  /**
   * Mirrors the before-date query but uses > instead of <. A binary created exactly at date
   * therefore appears in neither result.
   */
  public fun <T : Any> uidsByTypeAndStatuesCreatedAfterDate(
    types: Collection<BinaryType>,
    date: AbsoluteDateTime?,
    statuses: Collection<BinaryDownloadStatus>,
    mapper: (
      uid: BinaryUid,
      type: BinaryType,
      binaryDownloadStatus: BinaryDownloadStatus,
    ) -> T,
  ): Query<T> = UidsByTypeAndStatuesCreatedAfterDateQuery(types, date, statuses) { cursor ->
    mapper(
      BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(1)!!),
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * This typed form builds each row through UidsByTypeAndStatuesCreatedAfterDate.
   */
  public fun uidsByTypeAndStatuesCreatedAfterDate(
    types: Collection<BinaryType>,
    date: AbsoluteDateTime?,
    statuses: Collection<BinaryDownloadStatus>,
  ): Query<UidsByTypeAndStatuesCreatedAfterDate> =
      uidsByTypeAndStatuesCreatedAfterDate(types, date, statuses,
      ::UidsByTypeAndStatuesCreatedAfterDate)

  /**
   * Counts the distinct uids that uidsByTypeAndStatuesCreatedAfterDate would list for the same
   * arguments, including the rule that a null date yields 0.
   */
  public fun countUidsByTypeAndStatusesCreatedAfterDate(
    types: Collection<BinaryType>,
    date: AbsoluteDateTime?,
    statuses: Collection<BinaryDownloadStatus>,
  ): Query<Long> = CountUidsByTypeAndStatusesCreatedAfterDateQuery(types, date, statuses) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts the distinct uids that match types and statuses, with no date or relationship filter.
   */
  public fun countUidsByTypeAndStatuses(types: Collection<BinaryType>,
      statuses: Collection<BinaryDownloadStatus>): Query<Long> =
      CountUidsByTypeAndStatusesQuery(types, statuses) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Sums storageSize over the listed uids whose size is known. When no row qualifies, SUM gives
   * NULL, so the mapper receives null rather than 0. The sum is read as a Double even though each
   * size is written as a Long.
   */
  public fun <T : Any> totalStorageSizeForUids(uids: Collection<BinaryUid>,
      mapper: (Double?) -> T): Query<T> = TotalStorageSizeForUidsQuery(uids) { cursor ->
    mapper(
      cursor.getDouble(0)
    )
  }

  /**
   * This typed form wraps the nullable sum in TotalStorageSizeForUids.
   */
  public fun totalStorageSizeForUids(uids: Collection<BinaryUid>): Query<TotalStorageSizeForUids> =
      totalStorageSizeForUids(uids) { totalStorageSize -> TotalStorageSizeForUids(totalStorageSize) }

  /**
   * Sums the sizes of all binaries. Rows cleared with a null size do not contribute, so stored
   * sizes of 100, NULL and 50 give 150.0. On an empty table the mapper receives null.
   */
  public fun <T : Any> totalStorageSize(mapper: (Double?) -> T): Query<T> = Query(-1843746581,
      arrayOf("BinaryData"), driver, "BinaryData.sq", "totalStorageSize",
      "SELECT SUM(storageSize) AS totalStorageSize FROM BinaryData WHERE storageSize IS NOT NULL") {
      cursor ->
    mapper(
      cursor.getDouble(0)
    )
  }

  /**
   * This typed form wraps the nullable sum in TotalStorageSize.
   */
  public fun totalStorageSize(): Query<TotalStorageSize> = totalStorageSize { totalStorageSize ->
    TotalStorageSize(totalStorageSize)
  }

  /**
   * Selects children (rows with a parentUid) that are still PENDING while their parent's state is
   * SUCCESS. BinaryDataState is joined a second time as parentState so the parent's status and
   * priority sit in the same row; a child whose parent has no state row drops out. Rows are
   * ordered by the parent's priority, highest first, and capped at 20. For example, PENDING
   * children of parent P (priority 3) and parent Q (priority 5) put Q's child first.
   */
  public fun <T : Any> nextDerivativeReadyForPostprocessing(mapper: (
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
  ) -> T): Query<T> = Query(1414984998, arrayOf("BinaryData", "BinaryDataState"), driver,
      "BinaryData.sq", "nextDerivativeReadyForPostprocessing",
      """
      |SELECT binaryData.*, state.status, state.priority, state.overwrite
      |FROM BinaryData binaryData
      |JOIN BinaryDataState state ON binaryData.uid = state.uid
      |JOIN BinaryDataState parentState ON binaryData.parentUid = parentState.uid
      |WHERE (
      |    state.status = 'PENDING'
      |) AND parentState.status = 'SUCCESS'
      |ORDER BY parentState.priority DESC
      |LIMIT 20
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
   * This typed form builds each row through NextDerivativeReadyForPostprocessing.
   */
  public fun nextDerivativeReadyForPostprocessing(): Query<NextDerivativeReadyForPostprocessing> =
      nextDerivativeReadyForPostprocessing(::NextDerivativeReadyForPostprocessing)

  /**
   * Returns the children of one parent that are in one status. Passing null as parentUid selects
   * binaries with no parent instead.
   */
  public fun <T : Any> byParentUidAndStatus(
    parentUid: BinaryUid?,
    status: BinaryDownloadStatus,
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
  ): Query<T> = ByParentUidAndStatusQuery(parentUid, status) { cursor ->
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
   * This typed form builds each row through ByParentUidAndStatus.
   */
  public fun byParentUidAndStatus(parentUid: BinaryUid?, status: BinaryDownloadStatus):
      Query<ByParentUidAndStatus> = byParentUidAndStatus(parentUid, status, ::ByParentUidAndStatus)

  /**
   * Returns one row for each type and status pair present in the joined tables, with the number of
   * binaries in it. Pairs with no binaries are absent rather than reported as zero.
   */
  public fun <T : Any> currentStats(mapper: (
    type: BinaryType,
    status: BinaryDownloadStatus,
    `count`: Long,
  ) -> T): Query<T> = Query(1623218649, arrayOf("BinaryData", "BinaryDataState"), driver,
      "BinaryData.sq", "currentStats",
      """
      |SELECT type, status, COUNT(*)
      |FROM BinaryData
      |JOIN BinaryDataState state ON BinaryData.uid = state.uid
      |GROUP BY type, status
      """.trimMargin()) { cursor ->
    mapper(
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(0)!!),
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!
    )
  }

  /**
   * This typed form builds each row through CurrentStats.
   */
  public fun currentStats(): Query<CurrentStats> = currentStats(::CurrentStats)

  /**
   * Divides the finished binaries by all binaries that are not DISABLED, where finished means any
   * status other than PENDING, DOWNLOADING, DISABLED and CANCELED. For example, 10 binaries with 1
   * DISABLED, 6 SUCCESS, 2 PENDING and 1 FAILED give 7 / 9 ≈ 0.78. CANCELED rows count in the
   * denominator but never in the numerator. Both counts are cast to REAL so the division is not
   * integer division, which would give 0 here.
   */
  public fun percentageComplete(): Query<Double> = Query(2012519142, arrayOf("BinaryData",
      "BinaryDataState"), driver, "BinaryData.sq", "percentageComplete",
      """
      |SELECT CAST(COUNT(*) AS REAL) /
      |    (
      |        SELECT CAST(COUNT(*) AS REAL)
      |        FROM BinaryData binaryData
      |        JOIN BinaryDataState binaryDataState ON binaryData.uid = binaryDataState.uid
      |        WHERE binaryDataState.status NOT IN ('DISABLED')
      |    )
      |FROM BinaryData
      |JOIN BinaryDataState state ON BinaryData.uid = state.uid
      |WHERE state.status NOT IN ('PENDING', 'DOWNLOADING', 'DISABLED', 'CANCELED')
      """.trimMargin()) {
      // A NULL result is mapped to 0.0, so callers still get a number when no ratio can be
      // computed.
      cursor ->
    cursor.getDouble(0) ?: 0.0
  }

  /**
   * Uses the same numerator and denominator as percentageComplete but returns them as two whole
   * counts, 7 and 9 in that example. No division happens, so a total of 0 comes back as it is.
   */
  public fun <T : Any> progressAndTotal(mapper: (progress: Long, total: Long) -> T): Query<T> =
      Query(297768621, arrayOf("BinaryData", "BinaryDataState"), driver, "BinaryData.sq",
      "progressAndTotal",
      """
      |SELECT COUNT(*) AS progress,
      |    (
      |        SELECT COUNT(*)
      |        FROM BinaryData binaryData
      |        JOIN BinaryDataState binaryDataState ON binaryData.uid = binaryDataState.uid
      |        WHERE binaryDataState.status NOT IN ('DISABLED')
      |    ) AS total
      |FROM BinaryData
      |JOIN BinaryDataState state ON BinaryData.uid = state.uid
      |WHERE state.status NOT IN ('PENDING', 'DOWNLOADING', 'DISABLED', 'CANCELED')
      """.trimMargin()) {
      // Both counts are read with !!. COUNT never yields NULL, so these reads cannot fail for that
      // reason.
      cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!
    )
  }

  /**
   * This typed form wraps the two counts in ProgressAndTotal.
   */
  public fun progressAndTotal(): Query<ProgressAndTotal> = progressAndTotal(::ProgressAndTotal)

  /**
   * Reads BinaryDataState alone and counts the rows not in SUCCESS, FAILED, DISABLED or
   * PERMANENTLY_FAILED. CANCELED rows are counted here, although hasAnyToDownload excludes them.
   * State rows with no matching BinaryData row are also counted.
   */
  public fun countOfNonFailedMissingBinaries(): Query<Long> = Query(-235146130,
      arrayOf("BinaryDataState"), driver, "BinaryData.sq", "countOfNonFailedMissingBinaries",
      "SELECT COUNT(*) FROM BinaryDataState WHERE status NOT IN ('SUCCESS', 'FAILED', 'DISABLED', 'PERMANENTLY_FAILED')") {
      cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Is true when any binary with no parentUid has a status outside SUCCESS, FAILED, DISABLED,
   * CANCELED and PERMANENTLY_FAILED. Binaries that have a parentUid never make it true.
   */
  public fun hasBinariesToDownloadViaNetwork(): Query<Boolean> = Query(1968331625, arrayOf("BinaryData",
      "BinaryDataState"), driver, "BinaryData.sq", "hasBinariesToDownloadViaNetwork",
      """
      |SELECT EXISTS (
      |SELECT 1 FROM BinaryData binaryData
      |  JOIN BinaryDataState state ON binaryData.uid = state.uid
      | WHERE binaryData.parentUid IS NULL
      |   AND state.status NOT IN ('SUCCESS', 'FAILED', 'DISABLED', 'CANCELED', 'PERMANENTLY_FAILED')
      |)
      """.trimMargin()) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Returns the highest-priority PENDING binary with no parent among the given types, at most one
   * row. When several rows share the top priority, which one comes back is not fixed.
   */
  public fun <T : Any> nextDownloadableByStatusAndType(type: Collection<BinaryType>, mapper: (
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
  ) -> T): Query<T> = NextDownloadableByStatusAndTypeQuery(type) { cursor ->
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
   * This typed form wraps the row in NextDownloadableByStatusAndType.
   */
  public fun nextDownloadableByStatusAndType(type: Collection<BinaryType>): Query<NextDownloadableByStatusAndType> =
      nextDownloadableByStatusAndType(type, ::NextDownloadableByStatusAndType)

  /**
   * Makes the same pick as nextDownloadableByStatusAndType without the type filter. The
   * unqualified parentUid and status resolve to BinaryData and BinaryDataState, because each
   * column exists in only one of the two tables.
   */
  public fun <T : Any> nextDownloadableByStatus(mapper: (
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
  ) -> T): Query<T> = Query(587495793, arrayOf("BinaryData", "BinaryDataState"), driver,
      "BinaryData.sq", "nextDownloadableByStatus",
      """
      |SELECT data.*, state.status, state.priority, state.overwrite
      |FROM BinaryData data
      |JOIN BinaryDataState state ON data.uid = state.uid
      |WHERE parentUid IS NULL AND status = 'PENDING'
      |ORDER BY
      |	state.priority DESC
      |LIMIT 1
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
   * This typed form wraps the row in NextDownloadableByStatus.
   */
  public fun nextDownloadableByStatus(): Query<NextDownloadableByStatus> = nextDownloadableByStatus(::NextDownloadableByStatus)

  /**
   * Lists DOCUMENT binaries for which a DOCUMENT_BUBBLE_MANIFEST binary with the same owner and
   * revision exists. The manifest's status is not checked, and the EXISTS reads BinaryData alone,
   * so the manifest needs no state row. For example, owner o1 at revision 2 with both types yields
   * its DOCUMENT row, while revision 3 with no manifest yields nothing.
   */
  public fun <T : Any> sourceFileBinariesToDelete(mapper: (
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
  ) -> T): Query<T> = Query(-10036785, arrayOf("BinaryData", "BinaryDataState"), driver,
      "BinaryData.sq", "sourceFileBinariesToDelete",
      """
      |SELECT binaryData.*, state.status, state.priority, state.overwrite
      |  FROM BinaryData binaryData
      |  JOIN BinaryDataState state ON binaryData.uid = state.uid
      | WHERE binaryData.type = 'DOCUMENT'
      |   AND EXISTS (
      |           SELECT 1
      |           FROM BinaryData other
      |           WHERE other.type = 'DOCUMENT_BUBBLE_MANIFEST'
      |           AND other.ownerUid = binaryData.ownerUid
      |           AND other.revision = binaryData.revision
      |       )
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
   * This typed form builds each row through SourceFileBinariesToDelete.
   */
  public fun sourceFileBinariesToDelete(): Query<SourceFileBinariesToDelete> = sourceFileBinariesToDelete(::SourceFileBinariesToDelete)

  /**
   * Returns the distinct statuses across all binaries of one owner revision, in no fixed order.
   * For example, three SUCCESS binaries and one PENDING binary yield SUCCESS and PENDING once
   * each.
   */
  public fun statusesForOwnerUidAndRevision(ownerUid: String, revision: Long):
      Query<BinaryDownloadStatus> = StatusesForOwnerUidAndRevisionQuery(ownerUid, revision) { cursor
      ->
    BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Returns the relativeFilePath of the first binary whose downloadURL contains urlPath anywhere
   * in it. Because LIKE is used, % and _ inside urlPath act as wildcards unless a backslash
   * precedes them.
   */
  public fun relativeFilePathFromUrlPath(urlPath: String): Query<String> =
      RelativeFilePathFromUrlPathQuery(urlPath) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Is true once any state row is SUCCESS, whether or not it has a BinaryData row.
   */
  public fun hasAnyDownloaded(): Query<Boolean> = Query(2127087468, arrayOf("BinaryDataState"),
      driver, "BinaryData.sq", "hasAnyDownloaded",
      "SELECT EXISTS (SELECT 1 FROM BinaryDataState WHERE status = 'SUCCESS' LIMIT 1)") { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Is true while any state row has a status outside SUCCESS, FAILED, DISABLED, CANCELED and
   * PERMANENTLY_FAILED. Unlike hasBinariesToDownloadViaNetwork, it reads BinaryDataState alone and
   * also counts children.
   */
  public fun hasAnyToDownload(): Query<Boolean> = Query(1495696488, arrayOf("BinaryDataState"),
      driver, "BinaryData.sq", "hasAnyToDownload",
      "SELECT EXISTS (SELECT 1 FROM BinaryDataState WHERE status NOT IN ('SUCCESS', 'FAILED', 'DISABLED', 'CANCELED', 'PERMANENTLY_FAILED'))") { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Produces one aggregate status per owner that has binaries of the given types;
   * SeedAggregateStatusesQuery describes the ranking. With both ownerUid and revision null it
   * covers every owner; with both given it narrows to that owner revision.
   */
  public fun <T : Any> seedAggregateStatuses(
    types: Collection<BinaryType>,
    ownerUid: String?,
    revision: Long?,
    mapper: (
      ownerUid: String,
      revision: Long,
      binaryDownloadStatus: BinaryDownloadStatus,
    ) -> T,
  ): Query<T> = SeedAggregateStatusesQuery(types, ownerUid, revision) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * This typed form builds each row through SeedAggregateStatuses.
   */
  public fun seedAggregateStatuses(
    types: Collection<BinaryType>,
    ownerUid: String?,
    revision: Long?,
  ): Query<SeedAggregateStatuses> = seedAggregateStatuses(types, ownerUid, revision,
      ::SeedAggregateStatuses)

  /**
   * Inserts a binary, or updates the existing row when one with the same relativeFilePath exists.
   * The update rewrites owner, type, revision, URL, headers, remote host and overwritable, but
   * keeps the stored uid, initialPriority, parentUid, shouldPurge, storageSize and userCreatedAt.
   * If a path returns under a new uid, the row keeps its old uid, and
   * syncInsertsToBinaryStateTable for the new uid then copies nothing. No state row is written
   * here.
   */
  public fun upsertBinary(data: BinaryData): Unit {
    // The statement has fourteen placeholders, one for each listed column, and they are bound
    // below in the same order. In the update clause, excluded refers to the values this insert
    // tried to write.
    driver.execute(-1622412989, """INSERT INTO BinaryData (uid, downloadURL, headers, relativeFilePath, ownerUid, revision, type, remoteHost, initialPriority, parentUid, overwritable, shouldPurge, storageSize, userCreatedAt) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      |  ON CONFLICT(relativeFilePath) DO UPDATE SET
      |      ownerUid=excluded.ownerUid,
      |      type=excluded.type,
      |      revision=excluded.revision,
      |      downloadURL=excluded.downloadURL,
      |      headers=excluded.headers,
      |      remoteHost=excluded.remoteHost,
      |      overwritable=excluded.overwritable""".trimMargin(), 14) {
          // The uid goes through the uid adapter, so stored uids have the same encoding that every
          // uid filter in this class binds.
          bindString(0, BinaryDataAdapter.uidAdapter.encode(data.uid))
          bindString(1, data.downloadURL)
          // headers, parentUid and userCreatedAt are encoded only when present, so a missing value
          // is stored as SQL NULL and read back as null by the mappers.
          bindString(2, data.headers?.let { BinaryDataAdapter.headersAdapter.encode(it) })
          bindString(3, data.relativeFilePath)
          bindString(4, data.ownerUid)
          bindLong(5, data.revision)
          bindString(6, BinaryDataAdapter.typeAdapter.encode(data.type))
          bindString(7, BinaryDataAdapter.remoteHostAdapter.encode(data.remoteHost))
          // initialPriority is stored as a Long through its adapter. syncInsertsToBinaryStateTable
          // later copies it into the state row's priority.
          bindLong(8, BinaryDataAdapter.initialPriorityAdapter.encode(data.initialPriority))
          bindString(9, data.parentUid?.let { BinaryDataAdapter.parentUidAdapter.encode(it) })
          bindBoolean(10, data.overwritable)
          bindBoolean(11, data.shouldPurge)
          // An unknown storageSize binds null, which keeps the row out of both storage sums.
          bindLong(12, data.storageSize)
          bindString(13, data.userCreatedAt?.let { BinaryDataAdapter.userCreatedAtAdapter.encode(it) })
        }
    // Only BinaryData listeners are notified. Every query object here registers on BinaryData, but
    // queries registered on BinaryDataState alone, such as hasAnyDownloaded, are not told.
    notifyQueries(-1622412989, { emit ->
      emit("BinaryData")
    })
  }

  /**
   * Inserts a state row for each of the given UIDs, taking the priority from the binary's initial
   * priority.
   */
  public fun syncInsertsToBinaryStateTable(statusForNewModels: BinaryDownloadStatus,
      uids: Collection<BinaryUid>): Unit {
    // Builds one placeholder per uid before the statement, so the SQL text matches the collection
    // size.
    val uidsIndexes = createArguments(count = uids.size)
    // The insert names no target columns, so the uid, the given status, the binary's
    // initialPriority and its overwritable flag fill BinaryDataState's columns in table order;
    // overwrite therefore starts out equal to overwritable. Only uids that already have a
    // BinaryData row produce a state row. The identifier is null because the statement text
    // changes with the number of uids.
    driver.execute(null, """
        |INSERT INTO BinaryDataState SELECT uid, ? AS BinaryDownloadStatus, initialPriority, overwritable FROM BinaryData WHERE
        |uid IN $uidsIndexes
        """.trimMargin(), uids.size + 1) {
          // The status takes placeholder 0, so the uids start at index 1. With three uids they
          // occupy indexes 1 to 3, and the count passed above is 4.
          bindString(0, BinaryDataStateAdapter.statusAdapter.encode(statusForNewModels))
          uids.forEachIndexed { index, uid ->
              bindString(index + 1, BinaryDataAdapter.uidAdapter.encode(uid))
          }
        }
    // Only BinaryDataState listeners are notified, since this statement reads BinaryData but does
    // not change it.
    notifyQueries(-1221204347, { emit ->
      emit("BinaryDataState")
    })
  }

  /**
   * Updates only the status; setBinaryDownloadStatusAndPriority also updates the priority.
   */
  public fun setBinaryDownloadStatus(status: BinaryDownloadStatus, uid: BinaryUid): Unit {
    // The uid is encoded with the state table's uid adapter, as in every BinaryDataState writer. A
    // uid with no state row updates nothing and raises no error.
    driver.execute(-295436438, """UPDATE BinaryDataState SET status = ? WHERE uid = ?""", 2) {
          bindString(0, BinaryDataStateAdapter.statusAdapter.encode(status))
          bindString(1, BinaryDataStateAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-295436438, { emit ->
      emit("BinaryDataState")
    })
  }

  public fun setBinaryDownloadStatusAndPriority(
    status: BinaryDownloadStatus,
    priority: BinaryDownloadPriority,
    uid: BinaryUid,
  ): Unit {
    // Changes status and priority in one statement, so listeners are notified once, after both
    // values have changed.
    driver.execute(-675065135, """UPDATE BinaryDataState SET status = ?, priority = ? WHERE uid = ?""",
        3) {
          bindString(0, BinaryDataStateAdapter.statusAdapter.encode(status))
          bindLong(1, BinaryDataStateAdapter.priorityAdapter.encode(priority))
          bindString(2, BinaryDataStateAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-675065135, { emit ->
      emit("BinaryDataState")
    })
  }

  /**
   * Sets one priority on many binaries. The priority is placeholder 0 and the uids follow from
   * index 1. Only BinaryDataState.priority changes; BinaryData.initialPriority keeps its value.
   */
  public fun setBinariesPriority(priority: BinaryDownloadPriority, uids: Collection<BinaryUid>):
      Unit {
    val uidsIndexes = createArguments(count = uids.size)
    driver.execute(null, """UPDATE BinaryDataState SET priority = ? WHERE uid IN $uidsIndexes""",
        uids.size + 1) {
      bindLong(0, BinaryDataStateAdapter.priorityAdapter.encode(priority))
      uids.forEachIndexed { index, uid ->
        bindString(index + 1, BinaryDataStateAdapter.uidAdapter.encode(uid))
      }
    }
    notifyQueries(314260754, { emit ->
      emit("BinaryDataState")
    })
  }

  /**
   * Sets one status on many binaries, with the same binding layout as setBinariesPriority; for
   * example, two uids bind at indexes 1 and 2 after the status at 0.
   */
  public fun setBinariesDownloadStatus(status: BinaryDownloadStatus, uids: Collection<BinaryUid>): Unit {
    val uidsIndexes = createArguments(count = uids.size)
    driver.execute(null, """UPDATE BinaryDataState SET status = ? WHERE uid IN $uidsIndexes""",
        uids.size + 1) {
      bindString(0, BinaryDataStateAdapter.statusAdapter.encode(status))
      uids.forEachIndexed { index, uid ->
        bindString(index + 1, BinaryDataStateAdapter.uidAdapter.encode(uid))
      }
    }
    notifyQueries(724105096, { emit ->
      emit("BinaryDataState")
    })
  }

  /**
   * Deletes from BinaryData only; state rows are removed separately by deleteBinaryState. The
   * joined queries stop returning these uids once their BinaryData rows are gone.
   */
  public fun deleteBinaries(uids: Collection<BinaryUid>): Unit {
    val uidsIndexes = createArguments(count = uids.size)
    // There is no leading parameter, so the uids bind from index 0.
    driver.execute(null, """DELETE FROM BinaryData WHERE uid IN $uidsIndexes""", uids.size) {
      uids.forEachIndexed { index, uid ->
        bindString(index + 0, BinaryDataAdapter.uidAdapter.encode(uid))
      }
    }
    notifyQueries(-1083331171, { emit ->
      emit("BinaryData")
    })
  }

  /**
   * Deletes state rows only. The BinaryData rows are left in place, but the joined queries no
   * longer return them.
   */
  public fun deleteBinaryState(uids: Collection<BinaryUid>): Unit {
    val uidsIndexes = createArguments(count = uids.size)
    driver.execute(null, """DELETE FROM BinaryDataState WHERE uid IN $uidsIndexes""", uids.size) {
      uids.forEachIndexed { index, uid ->
        bindString(index + 0, BinaryDataStateAdapter.uidAdapter.encode(uid))
      }
    }
    notifyQueries(-693083374, { emit ->
      emit("BinaryDataState")
    })
  }

  /**
   * Sets the flag that allPurgableBinaries filters on. Uids without a row are ignored.
   */
  public fun markAsPurgableForUids(uids: Collection<BinaryUid>): Unit {
    val uidsIndexes = createArguments(count = uids.size)
    driver.execute(null, """UPDATE BinaryData SET shouldPurge = TRUE WHERE uid IN $uidsIndexes""",
        uids.size) {
      uids.forEachIndexed { index, uid ->
        bindString(index + 0, BinaryDataAdapter.uidAdapter.encode(uid))
      }
    }
    notifyQueries(1384688870, { emit ->
      emit("BinaryData")
    })
  }

  /**
   * Clears the flag that markAsPurgableForUids sets, taking the rows out of allPurgableBinaries.
   */
  public fun markAsNonPurgableForUids(uids: Collection<BinaryUid>): Unit {
    val uidsIndexes = createArguments(count = uids.size)
    driver.execute(null, """UPDATE BinaryData SET shouldPurge = FALSE WHERE uid IN $uidsIndexes""",
        uids.size) {
      uids.forEachIndexed { index, uid ->
        bindString(index + 0, BinaryDataAdapter.uidAdapter.encode(uid))
      }
    }
    notifyQueries(1118907133, { emit ->
      emit("BinaryData")
    })
  }

  /**
   * Records one binary's size, or clears it when storageSize is null, which takes the binary out
   * of totalStorageSize and totalStorageSizeForUids.
   */
  public fun setBinaryStorageSizeForUid(storageSize: Long?, uid: BinaryUid): Unit {
    driver.execute(-256658381, """UPDATE BinaryData SET storageSize = ? WHERE uid = ?""", 2) {
          bindLong(0, storageSize)
          bindString(1, BinaryDataAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-256658381, { emit ->
      emit("BinaryData")
    })
  }

  /**
   * Writes the same size to every listed uid. storageSize is placeholder 0 and the uids follow
   * from index 1.
   */
  public fun setBinaryStorageSizeForUids(storageSize: Long?, uids: Collection<BinaryUid>): Unit {
    val uidsIndexes = createArguments(count = uids.size)
    driver.execute(null, """UPDATE BinaryData SET storageSize = ? WHERE uid IN $uidsIndexes""",
        uids.size + 1) {
          bindLong(0, storageSize)
          uids.forEachIndexed { index, uid ->
            bindString(index + 1, BinaryDataAdapter.uidAdapter.encode(uid))
          }
        }
    notifyQueries(633524896, { emit ->
      emit("BinaryData")
    })
  }

  /**
   * Moves FAILED and CANCELED rows back to PENDING so the PENDING-based pickers can choose them
   * again. PERMANENTLY_FAILED and DISABLED rows are left untouched. No parameters are bound, hence
   * the count of 0.
   */
  public fun resetFailedAndCanceledToPending(): Unit {
    driver.execute(-312546459, """
    |UPDATE BinaryDataState SET status = 'PENDING'
    |WHERE status = 'FAILED'
    |OR status = 'CANCELED'
    """.trimMargin(), 0)
    notifyQueries(-312546459, { emit ->
      emit("BinaryDataState")
    })
  }

  /**
   * Resets to PENDING every row whose status is none of the six listed, such as DOWNLOADING,
   * POSTPROCESSING or MISSING. FAILED and CANCELED rows keep their status, unlike in
   * resetFailedAndCanceledToPending.
   */
  public fun resetUndownloadedNonfailedToPending(): Unit {
    driver.execute(316244910, """
    |UPDATE BinaryDataState SET status = 'PENDING' WHERE status NOT IN ('SUCCESS', 'PENDING', 'FAILED', 'DISABLED', 'CANCELED',
    |'PERMANENTLY_FAILED')
    """.trimMargin(), 0)
    notifyQueries(316244910, { emit ->
      emit("BinaryDataState")
    })
  }

  /**
   * Rewrites the headers of every binary of the given types, choosing per row by path: headers for
   * paths ending in .gz and headers_ for all others. For example, a/b.bin.gz gets headers and
   * a/b.bin gets headers_. A null argument stores NULL for its group.
   */
  public fun setHeadersByTypes(
    headers: RequestHeaders.Headers?,
    headers_: RequestHeaders.Headers?,
    type: Collection<BinaryType>,
  ): Unit {
    // Placeholders 0 and 1 hold the two header values, so the type list starts at index 2 and the
    // total count is type.size + 2.
    val typeIndexes = createArguments(count = type.size)
    driver.execute(null, """
    |UPDATE BinaryData
    |SET headers = CASE
    |                  WHEN relativeFilePath LIKE '%.gz' THEN ?
    |                  ELSE ?
    |              END
    |WHERE type IN $typeIndexes
    """.trimMargin(), type.size + 2) {
      bindString(0, headers?.let { BinaryDataAdapter.headersAdapter.encode(it) })
      bindString(1, headers_?.let { BinaryDataAdapter.headersAdapter.encode(it) })
      type.forEachIndexed { index, type_ ->
        bindString(index + 2, BinaryDataAdapter.typeAdapter.encode(type_))
      }
    }
    notifyQueries(1509047723, { emit ->
      emit("BinaryData")
    })
  }

  /**
   * Backs nextDownloadableByStatusAndType. It holds the type list and builds its SQL each time it
   * runs, because the length of the IN list follows the size of the collection.
   */
  internal inner class NextDownloadableByStatusAndTypeQuery<out T : Any>(
    public val type: Collection<BinaryType>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on both joined tables, so a change to a binary or to its state notifies this
     * query's listeners.
     */
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    /**
     * The IN list is sized from type and bound from index 0. A null identifier is passed because
     * the statement text depends on that size.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val typeIndexes = createArguments(count = type.size)
      return driver.executeQuery(null, """
          |SELECT data.*, state.status, state.priority, state.overwrite FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |WHERE status = 'PENDING'
          |AND parentUid IS NULL
          |AND type IN $typeIndexes
          |ORDER BY
          |    state.priority DESC
          |LIMIT 1
          """.trimMargin(), mapper, type.size) {
        type.forEachIndexed { index, type_ ->
          bindString(index + 0, BinaryDataAdapter.typeAdapter.encode(type_))
        }
      }
    }

    /**
     * Names the source file and the query; this is the text shown when the query object is
     * printed.
     */
    public override fun toString(): String = "BinaryData.sq:nextDownloadableByStatusAndType"
  }

  /**
   * Backs binaryForUid. Its SQL text is fixed, so it passes a statement identifier to the driver,
   * unlike the collection-based classes, which pass null.
   */
  internal inner class BinaryForUidQuery<out T : Any>(
    public val binaryUid: BinaryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-201092773, """
    |SELECT data.*, state.status, state.priority, state.overwrite FROM BinaryData data
    |JOIN BinaryDataState state ON data.uid = state.uid
    |WHERE data.uid = ?
    """.trimMargin(), mapper, 1) {
          // Binds the uid through the BinaryData uid adapter, since the filter is on data.uid.
          bindString(0, BinaryDataAdapter.uidAdapter.encode(binaryUid))
        }

    public override fun toString(): String = "BinaryData.sq:binaryForUid"
  }

  /**
   * Backs binariesForUids and binds each uid in collection order, starting at index 0.
   */
  internal inner class BinariesForUidsQuery<out T : Any>(
    public val binaryUids: Collection<BinaryUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val binaryUidsIndexes = createArguments(count = binaryUids.size)
      return driver.executeQuery(null, """
          |SELECT data.*, state.status, state.priority, state.overwrite FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |WHERE data.uid IN $binaryUidsIndexes
          """.trimMargin(), mapper, binaryUids.size) {
        binaryUids.forEachIndexed { index, binaryUid ->
          bindString(index + 0, BinaryDataAdapter.uidAdapter.encode(binaryUid))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:binariesForUids"
  }

  /**
   * Backs byOwnerUidAndStatus: ownerUid is bound at index 0 and the statuses from 1. The
   * unqualified status in the SQL is the state table's column.
   */
  internal inner class ByOwnerUidAndStatusQuery<out T : Any>(
    public val ownerUid: String,
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesIndexes = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT binaryData.*, state.status, state.priority, state.overwrite
          |FROM BinaryData binaryData
          |JOIN BinaryDataState state ON binaryData.uid = state.uid
          |WHERE binaryData.ownerUid = ?
          |AND status IN $statusesIndexes
          """.trimMargin(), mapper, statuses.size + 1) {
        bindString(0, ownerUid)
        // Each status is offset by one past ownerUid; two statuses bind at indexes 1 and 2, for a
        // count of 3.
        statuses.forEachIndexed { index, status ->
          bindString(index + 1, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:byOwnerUidAndStatus"
  }

  /**
   * Two IN lists share one index range: owners take 0 to n-1 and statuses start at n. With owners
   * {o1, o2} and statuses {PENDING, FAILED, SUCCESS}, indexes 0 and 1 hold owners and 2 to 4 hold
   * statuses, five in all.
   */
  internal inner class ByOwnerUidsAndStatusQuery<out T : Any>(
    public val ownerUids: Collection<String>,
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val ownerUidsIndexes = createArguments(count = ownerUids.size)
      val statusesIndexes = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT binaryData.*, state.status, state.priority, state.overwrite
          |  FROM BinaryData binaryData
          |  JOIN BinaryDataState state ON binaryData.uid = state.uid
          | WHERE binaryData.ownerUid IN $ownerUidsIndexes
          |   AND status IN $statusesIndexes
          """.trimMargin(), mapper, ownerUids.size + statuses.size) {
        ownerUids.forEachIndexed { index, ownerUid ->
          bindString(index + 0, ownerUid)
        }
        // The offset ownerUids.size depends on the owner list coming before the status list in the
        // SQL text, so the two must change together.
        statuses.forEachIndexed { index, status ->
          bindString(index + ownerUids.size, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:byOwnerUidsAndStatus"
  }

  /**
   * Backs byOwnerUidAndType with fixed SQL and two parameters: ownerUid, then the encoded type.
   */
  internal inner class ByOwnerUidAndTypeQuery<out T : Any>(
    public val ownerUid: String,
    public val type: BinaryType,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-420890198, """
    |SELECT binaryData.*, state.status, state.priority, state.overwrite
    |FROM BinaryData binaryData
    |JOIN BinaryDataState state ON binaryData.uid = state.uid
    |WHERE binaryData.ownerUid = ?
    |AND type = ?
    """.trimMargin(), mapper, 2) {
          bindString(0, ownerUid)
          bindString(1, BinaryDataAdapter.typeAdapter.encode(type))
        }

    public override fun toString(): String = "BinaryData.sq:byOwnerUidAndType"
  }

  /**
   * Applies the same filter as ByOwnerUidAndTypeQuery with LIMIT 1 added.
   */
  internal inner class FirstByOwnerUidAndTypeQuery<out T : Any>(
    public val ownerUid: String,
    public val type: BinaryType,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(80129952, """
    |SELECT binaryData.*, state.status, state.priority, state.overwrite
    |FROM BinaryData binaryData
    |JOIN BinaryDataState state ON binaryData.uid = state.uid
    |WHERE binaryData.ownerUid = ?
    |AND type = ?
    |LIMIT 1
    """.trimMargin(), mapper, 2) {
          bindString(0, ownerUid)
          bindString(1, BinaryDataAdapter.typeAdapter.encode(type))
        }

    public override fun toString(): String = "BinaryData.sq:firstByOwnerUidAndType"
  }

  /**
   * Parameters follow the order of the SQL: ownerUid, then the types, then revision. With three
   * types the indexes are 0, 1 to 3 and 4, matching the count 2 + types.size.
   */
  internal inner class FirstByOwnerUidAndTypesAndRevisionQuery<out T : Any>(
    public val ownerUid: String,
    public val types: Collection<BinaryType>,
    public val revision: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val typesIndexes = createArguments(count = types.size)
      return driver.executeQuery(null, """
          |SELECT binaryData.*, state.status, state.priority, state.overwrite
          |FROM BinaryData binaryData
          |JOIN BinaryDataState state ON binaryData.uid = state.uid
          |WHERE binaryData.ownerUid = ?
          |AND type IN $typesIndexes
          |AND revision = ?
          |LIMIT 1
          """.trimMargin(), mapper, 2 + types.size) {
        bindString(0, ownerUid)
        types.forEachIndexed { index, type ->
          bindString(index + 1, BinaryDataAdapter.typeAdapter.encode(type))
        }
        // revision comes after the last type, hence index 1 + types.size.
        bindLong(1 + types.size, revision)
      }
    }

    public override fun toString(): String = "BinaryData.sq:firstByOwnerUidAndTypesAndRevision"
  }

  /**
   * Uses the same layout as ByOwnerUidsAndStatusQuery, with types in place of statuses. ownerUid
   * and type are left unqualified because each exists only in BinaryData.
   */
  internal inner class ByOwnerUidsAndTypesQuery<out T : Any>(
    public val ownerUids: Collection<String>,
    public val types: Collection<BinaryType>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val ownerUidsIndexes = createArguments(count = ownerUids.size)
      val typesIndexes = createArguments(count = types.size)
      return driver.executeQuery(null, """
          |SELECT data.*, state.status, state.priority, state.overwrite FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |WHERE ownerUid IN $ownerUidsIndexes AND type IN $typesIndexes
          """.trimMargin(), mapper, ownerUids.size + types.size) {
        ownerUids.forEachIndexed { index, ownerUid ->
          bindString(index + 0, ownerUid)
        }
        types.forEachIndexed { index, type ->
          bindString(index + ownerUids.size, BinaryDataAdapter.typeAdapter.encode(type))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:byOwnerUidsAndTypes"
  }

  /**
   * Backs byType with fixed SQL and a single encoded type parameter.
   */
  internal inner class ByTypeQuery<out T : Any>(
    public val type: BinaryType,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1163399772, """
    |SELECT data.*, state.status, state.priority, state.overwrite FROM BinaryData data
    |JOIN BinaryDataState state ON data.uid = state.uid
    |WHERE type = ?
    """.trimMargin(), mapper, 1) {
          bindString(0, BinaryDataAdapter.typeAdapter.encode(type))
        }

    public override fun toString(): String = "BinaryData.sq:byType"
  }

  /**
   * Backs byTypeAndStatus, binding the type at index 0 and the status at index 1.
   */
  internal inner class ByTypeAndStatusQuery<out T : Any>(
    public val type: BinaryType,
    public val status: BinaryDownloadStatus,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1413645157, """
    |SELECT data.*, state.status, state.priority, state.overwrite FROM BinaryData data
    |JOIN BinaryDataState state ON data.uid = state.uid
    |WHERE type = ?
    |AND state.status = ?
    """.trimMargin(), mapper, 2) {
          bindString(0, BinaryDataAdapter.typeAdapter.encode(type))
          bindString(1, BinaryDataStateAdapter.statusAdapter.encode(status))
        }

    public override fun toString(): String = "BinaryData.sq:byTypeAndStatus"
  }

  /**
   * Backs byRelativeFilePath. The path is bound as given, without an adapter.
   */
  internal inner class ByRelativeFilePathQuery<out T : Any>(
    public val relativeFilePath: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2038918633, """
    |SELECT data.*, state.status, state.priority, state.overwrite FROM BinaryData data
    |JOIN BinaryDataState state ON data.uid = state.uid
    |WHERE relativeFilePath = ?
    """.trimMargin(), mapper, 1) {
          bindString(0, relativeFilePath)
        }

    public override fun toString(): String = "BinaryData.sq:byRelativeFilePath"
  }

  /**
   * Backs byRelativeFilePaths and binds the paths from index 0 in collection order.
   */
  internal inner class ByRelativeFilePathsQuery<out T : Any>(
    public val relativeFilePaths: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val relativeFilePathsIndexes = createArguments(count = relativeFilePaths.size)
      return driver.executeQuery(null, """
          |SELECT data.*, state.status, state.priority, state.overwrite FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |WHERE relativeFilePath IN $relativeFilePathsIndexes
          """.trimMargin(), mapper, relativeFilePaths.size) {
        relativeFilePaths.forEachIndexed { index, relativeFilePath ->
          bindString(index + 0, relativeFilePath)
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:byRelativeFilePaths"
  }

  /**
   * Backs byStatuses. The statuses bind from index 0, and the unqualified status refers to the
   * state table.
   */
  internal inner class ByStatusesQuery<out T : Any>(
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesIndexes = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT data.*, state.status, state.priority, state.overwrite FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |WHERE status IN $statusesIndexes
          """.trimMargin(), mapper, statuses.size) {
        statuses.forEachIndexed { index, status ->
          bindString(index + 0, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:byStatuses"
  }

  /**
   * Backs uidsByTypeAndStatuses. Types take indexes 0 to k-1 and statuses start at k.
   */
  internal inner class UidsByTypeAndStatusesQuery<out T : Any>(
    public val types: Collection<BinaryType>,
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val typesIndexes = createArguments(count = types.size)
      val statusesIndexes = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT data.uid, data.type, state.status
          |FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |WHERE type IN $typesIndexes
          |AND state.status IN $statusesIndexes
          """.trimMargin(), mapper, types.size + statuses.size) {
        types.forEachIndexed { index, type ->
          bindString(index + 0, BinaryDataAdapter.typeAdapter.encode(type))
        }
        statuses.forEachIndexed { index, status ->
          bindString(index + types.size, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:uidsByTypeAndStatuses"
  }

  /**
   * Backs refrencedUidsByTypeAndStatuses. It joins RelationshipEntity on the binary's ownerUid and
   * keeps only rows whose relationship has isDeleted = 0, so binaries whose owner has no such row
   * are left out.
   */
  internal inner class RefrencedUidsByTypeAndStatusesQuery<out T : Any>(
    public val types: Collection<BinaryType>,
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * RelationshipEntity is registered as well, so a change to a relationship's isDeleted flag
     * notifies this query's listeners.
     */
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState",
          "RelationshipEntity", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState",
          "RelationshipEntity", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val typesIndexes = createArguments(count = types.size)
      val statusesIndexes = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT data.uid, data.type, state.status
          |FROM BinaryData data
          |JOIN RelationshipEntity relationship ON data.ownerUid = relationship.uid
          |JOIN BinaryDataState state ON data.uid = state.uid
          |WHERE data.type IN $typesIndexes
          |AND state.status IN $statusesIndexes
          |AND relationship.isDeleted = 0
          """.trimMargin(), mapper, types.size + statuses.size) {
        types.forEachIndexed { index, type ->
          bindString(index + 0, BinaryDataAdapter.typeAdapter.encode(type))
        }
        statuses.forEachIndexed { index, status ->
          bindString(index + types.size, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:refrencedUidsByTypeAndStatuses"
  }

  /**
   * Backs countReferencedUidsByTypeAndStatuses, with the same joins and filter as the listing
   * query and the same three tables registered.
   */
  internal inner class CountReferencedUidsByTypeAndStatusesQuery<out T : Any>(
    public val types: Collection<BinaryType>,
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "RelationshipEntity", "BinaryDataState",
          listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "RelationshipEntity", "BinaryDataState",
          listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val typesIndexes = createArguments(count = types.size)
      val statusesIndexes = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT COUNT(DISTINCT data.uid)
          |FROM BinaryData data
          |JOIN RelationshipEntity relationship ON data.ownerUid = relationship.uid
          |JOIN BinaryDataState state ON data.uid = state.uid
          |WHERE data.type IN $typesIndexes
          |AND state.status IN $statusesIndexes
          |AND relationship.isDeleted = 0
          """.trimMargin(), mapper, types.size + statuses.size) {
        types.forEachIndexed { index, type ->
          bindString(index + 0, BinaryDataAdapter.typeAdapter.encode(type))
        }
        statuses.forEachIndexed { index, status ->
          bindString(index + types.size, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:countReferencedUidsByTypeAndStatuses"
  }

  /**
   * Binding follows the order of the SQL: types from index 0, the date at types.size, then the
   * statuses. With two types and three statuses, the types sit at 0 and 1, the date at 2 and the
   * statuses at 3 to 5, six in all.
   */
  internal inner class UidsByTypeAndStatuesCreatedBeforeDateQuery<out T : Any>(
    public val types: Collection<BinaryType>,
    public val date: AbsoluteDateTime?,
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val typesIndexes = createArguments(count = types.size)
      val statusesIndexes = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT data.uid, data.type, state.status
          |FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |WHERE type IN $typesIndexes
          |AND (userCreatedAt IS NOT NULL AND userCreatedAt < ?)
          |AND state.status IN $statusesIndexes
          """.trimMargin(), mapper, types.size + 1 + statuses.size) {
        types.forEachIndexed { index, type ->
          bindString(index + 0, BinaryDataAdapter.typeAdapter.encode(type))
        }
        // The date is encoded with the userCreatedAt adapter, so it compares in the same form as
        // the stored column. A null date binds SQL NULL, which matches no row.
        bindString(types.size + 0, date?.let { BinaryDataAdapter.userCreatedAtAdapter.encode(it) })
        statuses.forEachIndexed { index, status ->
          bindString(index + types.size + 1, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:uidsByTypeAndStatuesCreatedBeforeDate"
  }

  /**
   * Uses the same layout as the before-date class, with > in the filter.
   */
  internal inner class UidsByTypeAndStatuesCreatedAfterDateQuery<out T : Any>(
    public val types: Collection<BinaryType>,
    public val date: AbsoluteDateTime?,
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val typesIndexes = createArguments(count = types.size)
      val statusesIndexes = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT data.uid, data.type, state.status
          |FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |WHERE type IN $typesIndexes
          |AND (userCreatedAt IS NOT NULL AND userCreatedAt > ?)
          |AND state.status IN $statusesIndexes
          """.trimMargin(), mapper, types.size + 1 + statuses.size) {
        types.forEachIndexed { index, type ->
          bindString(index + 0, BinaryDataAdapter.typeAdapter.encode(type))
        }
        bindString(types.size + 0, date?.let { BinaryDataAdapter.userCreatedAtAdapter.encode(it) })
        statuses.forEachIndexed { index, status ->
          bindString(index + types.size + 1, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:uidsByTypeAndStatuesCreatedAfterDate"
  }

  /**
   * Counts with COUNT(DISTINCT) over the after-date filter, so each binary counts once.
   */
  internal inner class CountUidsByTypeAndStatusesCreatedAfterDateQuery<out T : Any>(
    public val types: Collection<BinaryType>,
    public val date: AbsoluteDateTime?,
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val typesIndexes = createArguments(count = types.size)
      val statusesIndexes = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT COUNT(DISTINCT data.uid)
          |FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |WHERE type IN $typesIndexes
          |AND (userCreatedAt IS NOT NULL AND userCreatedAt > ?)
          |AND state.status IN $statusesIndexes
          """.trimMargin(), mapper, types.size + 1 + statuses.size) {
        types.forEachIndexed { index, type ->
          bindString(index + 0, BinaryDataAdapter.typeAdapter.encode(type))
        }
        bindString(types.size + 0, date?.let { BinaryDataAdapter.userCreatedAtAdapter.encode(it) })
        statuses.forEachIndexed { index, status ->
          bindString(index + types.size + 1, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    public override fun toString(): String =
        "BinaryData.sq:countUidsByTypeAndStatusesCreatedAfterDate"
  }

  /**
   * Backs countUidsByTypeAndStatuses, with types from index 0 and statuses from types.size.
   */
  internal inner class CountUidsByTypeAndStatusesQuery<out T : Any>(
    public val types: Collection<BinaryType>,
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val typesIndexes = createArguments(count = types.size)
      val statusesIndexes = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT COUNT(DISTINCT data.uid)
          |FROM BinaryData data
          |JOIN BinaryDataState state ON data.uid = state.uid
          |WHERE type IN $typesIndexes
          |AND state.status IN $statusesIndexes
          """.trimMargin(), mapper, types.size + statuses.size) {
        types.forEachIndexed { index, type ->
          bindString(index + 0, BinaryDataAdapter.typeAdapter.encode(type))
        }
        statuses.forEachIndexed { index, status ->
          bindString(index + types.size, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:countUidsByTypeAndStatuses"
  }

  /**
   * Backs byParentUidAndStatus. SQL = never matches NULL, so for a null parentUid the text
   * switches to IS, and the bound NULL then selects binaries with no parent. Because the text
   * varies, no statement identifier is passed.
   */
  internal inner class ByParentUidAndStatusQuery<out T : Any>(
    public val parentUid: BinaryUid?,
    public val status: BinaryDownloadStatus,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """SELECT binaryData.*, state.status, state.priority, state.overwrite
  |FROM BinaryData binaryData
  |JOIN BinaryDataState state ON binaryData.uid = state.uid
  |WHERE binaryData.parentUid ${if (parentUid == null) "IS" else "="} ?
  |AND status = ?
  """.trimMargin(), mapper, 2) {
          // Binds NULL for a null parentUid, which pairs with the IS chosen in the SQL text.
          bindString(0, parentUid?.let { BinaryDataAdapter.parentUidAdapter.encode(it) })
          bindString(1, BinaryDataStateAdapter.statusAdapter.encode(status))
        }

    public override fun toString(): String = "BinaryData.sq:byParentUidAndStatus"
  }

  /**
   * Backs keysThatAlreadyExist. It registers on BinaryData alone, because the state table is not
   * read.
   */
  internal inner class KeysThatAlreadyExistQuery<out T : Any>(
    public val uids: Collection<BinaryUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidsIndexes = createArguments(count = uids.size)
      return driver.executeQuery(null, """SELECT uid FROM BinaryData WHERE uid IN $uidsIndexes""", mapper,
          uids.size) {
        uids.forEachIndexed { index, uid ->
          bindString(index + 0, BinaryDataAdapter.uidAdapter.encode(uid))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:keysThatAlreadyExist"
  }

  /**
   * Backs totalStorageSizeForUids. The uids bind from index 0, and only BinaryData changes notify
   * it.
   */
  internal inner class TotalStorageSizeForUidsQuery<out T : Any>(
    public val uids: Collection<BinaryUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidsIndexes = createArguments(count = uids.size)
      return driver.executeQuery(null, """SELECT SUM(storageSize) AS totalStorageSize FROM BinaryData WHERE uid IN $uidsIndexes AND storageSize IS NOT NULL""",
          mapper, uids.size) {
        uids.forEachIndexed { index, uid ->
          bindString(index + 0, BinaryDataAdapter.uidAdapter.encode(uid))
        }
      }
    }

    public override fun toString(): String = "BinaryData.sq:totalStorageSizeForUids"
  }

  /**
   * Backs statusesForOwnerUidAndRevision, with ownerUid at index 0 and revision at index 1,
   * neither passed through an adapter.
   */
  internal inner class StatusesForOwnerUidAndRevisionQuery<out T : Any>(
    public val ownerUid: String,
    public val revision: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryDataState", "BinaryData", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryDataState", "BinaryData", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(430140191, """
    |SELECT DISTINCT state.status
    |  FROM BinaryData binaryData
    |  JOIN BinaryDataState state ON binaryData.uid = state.uid
    | WHERE binaryData.ownerUid = ?
    |   AND binaryData.revision = ?
    """.trimMargin(), mapper, 2) {
          bindString(0, ownerUid)
          bindLong(1, revision)
        }

    public override fun toString(): String = "BinaryData.sq:statusesForOwnerUidAndRevision"
  }

  /**
   * Backs relativeFilePathFromUrlPath. The % signs are joined to urlPath inside the SQL, not in
   * Kotlin, so the path stays a bound parameter.
   */
  internal inner class RelativeFilePathFromUrlPathQuery<out T : Any>(
    public val urlPath: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", listener = listener)
    }

    /**
     * The ESCAPE clause makes a backslash in urlPath mark the next % or _ as a literal character.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(75298474, """
    |SELECT relativeFilePath
    |  FROM BinaryData
    | WHERE downloadURL LIKE '%' || ? || '%' ESCAPE '\'
    | LIMIT 1
    """.trimMargin(), mapper, 1) {
          bindString(0, urlPath)
        }

    public override fun toString(): String = "BinaryData.sq:relativeFilePathFromUrlPath"
  }

  /**
   * Backs seedAggregateStatuses, which reduces the binaries of each owner revision to a single
   * status.
   */
  internal inner class SeedAggregateStatusesQuery<out T : Any>(
    public val types: Collection<BinaryType>,
    public val ownerUid: String?,
    public val revision: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val typesIndexes = createArguments(count = types.size)
      // The CTE gives every joined row a sort key from -7 (DOWNLOADING) to 1 (PERMANENTLY_FAILED)
      // and covers all types, not only the requested ones. For each outer row, the correlated
      // subquery returns the status with the lowest key for that owner revision, so {SUCCESS,
      // PENDING, PERMANENTLY_FAILED} yields PENDING and {SUCCESS, PERMANENTLY_FAILED} yields
      // SUCCESS. If none of those rows has a state row, the subquery gives NULL, and the !! read
      // of the status then throws. GROUP BY 1 groups on ownerUid, the first selected column.
      return driver.executeQuery(null, """
          |WITH sortedByStatusPriority AS (
          |    SELECT bd.ownerUid, bd.revision, bds.status, (CASE bds.status
          |            WHEN 'DOWNLOADING' THEN -7
          |            WHEN 'POSTPROCESSING' THEN -6
          |            WHEN 'PENDING' THEN -5
          |            WHEN 'FAILED' THEN -4
          |            WHEN 'MISSING' THEN -3
          |            WHEN 'CANCELED' THEN -2
          |            WHEN 'DISABLED' THEN -1
          |            WHEN 'SUCCESS' THEN 0
          |            WHEN 'PERMANENTLY_FAILED' THEN 1   -- why is 'PERMANENTLY_FAILED' 1 you ask? a good question.
          |                                               -- this state is (at the time of this writing) only used for
          |                                               -- OTG textures, some of which will always 404. Thus we want
          |                                               -- to ignore anything with this status and treat it instead
          |                                               -- as 'SUCCESS', or we'd never be able to open any models
          |                                               -- with textures in this state.
          |        END) statusSortKey
          |      FROM BinaryData bd
          |      JOIN BinaryDataState bds
          |        ON bd.uid = bds.uid
          |)
          |SELECT bd.ownerUid, bd.revision, (SELECT status
          |             FROM sortedByStatusPriority
          |            WHERE sortedByStatusPriority.ownerUid = bd.ownerUid
          |              AND sortedByStatusPriority.revision = bd.revision
          |            GROUP BY ownerUid, revision
          |              HAVING statusSortKey = min(statusSortKey)
          |          ) binaryDownloadStatus               -- using the status sort key, we pull out minimum status
          |                                               -- found above in the sortedByStatusPriority CTE.
          |  FROM BinaryData bd
          | WHERE bd.type IN $typesIndexes
          |   AND ((? IS NULL AND ? IS NULL) OR (ownerUid ${if (ownerUid == null) "IS" else "="} ? AND revision ${if (revision == null) "IS" else "="} ?))
          | GROUP BY 1
          """.trimMargin(), mapper, types.size + 4) {
        // The indexes run as follows: types at 0 to k-1, then ownerUid, revision, ownerUid and
        // revision at k to k+3, matching the four placeholders after the IN list. With two types
        // those four land at indexes 2 to 5, and the count is 6.
        types.forEachIndexed { index, type ->
          bindString(index + 0, BinaryDataAdapter.typeAdapter.encode(type))
        }
        // The first pair feeds the both-null test, which is true when both values are null and
        // then lets every owner through. The second pair, compared with IS or = according to
        // whether each value is null, restricts the result to one owner revision when values are
        // given.
        bindString(0 + types.size, ownerUid)
        bindLong(1 + types.size, revision)
        bindString(2 + types.size, ownerUid)
        bindLong(3 + types.size, revision)
      }
    }

    public override fun toString(): String = "BinaryData.sq:seedAggregateStatuses"
  }
}
