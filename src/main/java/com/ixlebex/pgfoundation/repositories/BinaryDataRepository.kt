/*
 * Keeps per-project binary download metadata in SQLDelight tables and serves it as ListQuery or
 * OneQuery wrappers, turning each row into BinaryDataModel, CoreBinaryDataModel or
 * BinariesDownloadCount through the internal mapper functions at the end of the class. Download
 * workers claim work through nextBinaryToStartDownloading, which picks one row for a transport
 * type and moves it to DOWNLOADING. Bulk status changes on models go through
 * setBinariesDownloadStatus. Two ReentrantLocks order these paths: cancel and reset take
 * cancelBinariesLock first and then nextBinaryLock through setBinariesDownloadStatus. Writes over
 * many uids run inside a transaction on the shared transacter or are split into chunks of
 * SQLITE_MAX_VARIABLE_NUMBER.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDataTransportType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.SeedAggregateStatuses
import com.ixlebex.pgfoundation.feature.binarydata.project.TotalStorageSize
import com.ixlebex.pgfoundation.feature.sheets.models.escapeForLike
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadCount
import com.ixlebex.pgfoundation.models.binaryData.BinaryDownloadStats
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel
import com.ixlebex.pgfoundation.sqldelight.SQLITE_MAX_VARIABLE_NUMBER
import com.ixlebex.pgfoundation.sqldelight.project.BinaryDataCompositeQueries
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class BinaryDataRepository(
    projectUid: ProjectUid,
    internal val binaryDataQueries: BinaryDataQueries,
    private val binaryDataCompositeQueries: BinaryDataCompositeQueries,
) : ProjectScopedRepository<BinaryData>(
        projectUid,
    ) {
    /**
     * Held while the next binary is picked and marked DOWNLOADING, and while
     * setBinariesDownloadStatus writes a batch, so within this repository instance those two steps
     * never overlap.
     */
    private val nextBinaryLock = ReentrantLock()
    /**
     * Held by cancelDownloadingBinaries and resetDownloadingBinaries. Both then take
     * nextBinaryLock inside setBinariesDownloadStatus, so the lock order is always this lock first
     * and nextBinaryLock second. New code that takes both locks must keep that order.
     */
    private val cancelBinariesLock = ReentrantLock()

    /**
     * Builds a type to status to count map and a grand total from the currentStats rows in one
     * pass over the cursor. The column order is 0 for type, 1 for status and 2 for count.
     */
    fun currentDownloadStats(): BinaryDownloadStats {
        val statsMap = mutableMapOf<BinaryType, MutableMap<BinaryDownloadStatus, Int>>()

        // The adapters turn the stored enum names back into enum values. A name that no enum
        // constant matches makes decode throw.
        val binaryTypeAdapter = EnumColumnAdapter<BinaryType>()
        val statusAdapter = EnumColumnAdapter<BinaryDownloadStatus>()

        // Each row is read as type, status and count. Status and count must be non-null or `!!`
        // throws.
        val total =
            binaryDataQueries.currentStats().execute { cursor ->
                var sum = 0
                while (cursor.next().value) {
                    val status = statusAdapter.decode(cursor.getString(1)!!)
                    val typeString = cursor.getString(0)
                    // The Long count is narrowed to Int before it goes into the map and the sum.
                    val count = cursor.getLong(2)!!.toInt()
                    // A row with a null type still adds to the total but is left out of the
                    // per-type map. For example, rows (a type, PENDING, 3) and (null, DOWNLOADING,
                    // 2) give a total of 5, with only the first row in the map.
                    if (typeString != null) {
                        val type = binaryTypeAdapter.decode(typeString)
                        val typeStat = statsMap.getOrPut(type) { mutableMapOf() }
                        // If two rows share a type and status, the later count replaces the
                        // earlier one in the map, but both still add to the sum. For example, rows
                        // (X, PENDING, 3) and (X, PENDING, 4) give a map entry of 4 and a total of
                        // 7.
                        typeStat[status] = count
                    }
                    sum += count
                }

                // The execute mapper must return a QueryResult. The trailing .value unwraps it
                // synchronously into the Int total.
                QueryResult.Value(sum)
            }.value

        return BinaryDownloadStats(total, statsMap)
    }

    /**
     * Reads every DOWNLOADING row and sets each one to CANCELED through the locked batch path. It
     * returns copies that already carry the new status, or an empty list when nothing was
     * downloading.
     */
    fun cancelDownloadingBinaries(): List<BinaryDataModel> {
        return cancelBinariesLock.withLock {
            setBinariesDownloadStatus(
                binariesForStatuses(listOf(BinaryDownloadStatus.DOWNLOADING)).list(),
                BinaryDownloadStatus.CANCELED,
            )
        }
    }

    /**
     * Chooses the binary types whose transportType matches, asks for one downloadable row of those
     * types, and returns null when there is none. The willUpdateStatus callback sees the model
     * before its status changes. The row is then set to DOWNLOADING and a copy with that status is
     * returned. All of this runs under nextBinaryLock, so the callback must not call cancel or
     * reset, because those take cancelBinariesLock and would reverse the lock order.
     */
    fun nextBinaryToStartDownloading(
        transportType: BinaryDataTransportType,
        willUpdateStatus: (BinaryDataModel) -> Unit,
    ): BinaryDataModel? {
        return nextBinaryLock.withLock {
            OneQuery(
                binaryDataQueries.nextDownloadableByStatusAndType(
                    type = BinaryType.entries.filter { it.transportType == transportType },
                    mapper = ::binaryDataModelMapper,
                ),
            ).maybe()
                ?.also { model ->
                    willUpdateStatus(model)
                }?.let { setBinaryDownloadStatus(it, BinaryDownloadStatus.DOWNLOADING) }
        }
    }

    /**
     * Follows the same path as cancelDownloadingBinaries but sets the rows to PENDING. It shares
     * cancelBinariesLock with cancel, so the two never work on the same DOWNLOADING set at the
     * same time.
     */
    fun resetDownloadingBinaries(): List<BinaryDataModel> {
        return cancelBinariesLock.withLock {
            setBinariesDownloadStatus(
                binariesForStatuses(listOf(BinaryDownloadStatus.DOWNLOADING)).list(),
                BinaryDownloadStatus.PENDING,
            )
        }
    }

    /**
     * Returns early with an empty list and takes no lock when models is empty. Otherwise it issues
     * one update per uid inside a single transaction under nextBinaryLock. For example, three
     * models set to CANCELED give three update statements and a list of three copies with status
     * CANCELED.
     */
    fun setBinariesDownloadStatus(
        models: Collection<BinaryDataModel>,
        status: BinaryDownloadStatus,
        onStatusUpdated: ((List<BinaryDataModel>) -> Unit)? = null,
    ): List<BinaryDataModel> {
        if (models.isEmpty()) {
            return emptyList()
        }

        return nextBinaryLock.withLock {
            // The transaction commits all per-uid updates together or none of them. Binding one
            // uid per statement also keeps every statement far below the SQLite variable limit,
            // whatever the batch size.
            transacter.transaction {
                models.forEach { model ->
                    binaryDataQueries.setBinariesDownloadStatus(
                        status,
                        uids = listOf(model.uid),
                    )
                }
            }

            // The returned models are copies of the caller's input with only the status changed.
            // They are not read back from the database, so all other fields reflect the caller's
            // snapshot.
            val newModels = models.map { it.copy(status = status) }

            // The callback runs after the transaction has committed while nextBinaryLock is still
            // held. It receives exactly the list that is returned.
            onStatusUpdated?.let { it(newModels) }

            newModels
        }
    }

    /**
     * Writes the row through the generated upsertBinary statement. This satisfies the
     * ProjectScopedRepository contract for BinaryData.
     */
    override fun upsert(item: BinaryData) {
        binaryDataQueries.upsertBinary(item)
    }

    /**
     * binaryDataQueries also acts as the Transacter, so every transaction block in this class runs
     * through it.
     */
    override val transacter: Transacter = binaryDataQueries

    fun allBinaries(): ListQuery<BinaryDataModel> =
        ListQuery(
            binaryDataQueries.allBinaries(::binaryDataModelMapper),
        )

    fun allPurgableBinaries(): ListQuery<BinaryDataModel> =
        ListQuery(
            binaryDataQueries.allPurgableBinaries(::binaryDataModelMapper),
        )

    /**
     * All uids are bound in one query with no chunking, unlike totalStorageSizeForUids and the uid
     * overload of setBinariesDownloadStatus.
     */
    fun binariesForUids(uids: Collection<BinaryUid>) =
        ListQuery(
            binaryDataQueries.binariesForUids(uids, ::binaryDataModelMapper),
        )

    /**
     * For updating a list of binaries' priority in bulk
     */
    fun setBinariesPriority(
        uids: Collection<BinaryUid>,
        priority: BinaryDownloadPriority,
    ) {
        // A single statement updates every given uid. There is no transaction and no chunking.
        binaryDataQueries.setBinariesPriority(priority = priority, uids = uids)
    }

    fun binaryForUid(uid: BinaryUid) =
        OneQuery(
            binaryDataQueries.binaryForUid(
                uid,
                ::binaryDataModelMapper,
            ),
        )

    fun binaryForOwnerUid(
        uid: String,
        type: BinaryType,
    ) = ListQuery(
        binaryDataQueries.byOwnerUidAndType(uid, type, ::binaryDataModelMapper),
    )

    /**
     * Wraps the first matching row for the owner, revision and any of the types as a OneQuery.
     */
    fun firstBinaryForOwnerUidAndTypesAndRevision(
        ownerUid: String,
        types: Collection<BinaryType>,
        revision: Long,
    ) = OneQuery(
        binaryDataQueries.firstByOwnerUidAndTypesAndRevision(ownerUid, types, revision, ::binaryDataModelMapper),
    )

    fun binariesForOwnerUidAndStatus(
        uid: String,
        statuses: List<BinaryDownloadStatus>,
    ) = ListQuery(
        binaryDataQueries.byOwnerUidAndStatus(uid, statuses, ::binaryDataModelMapper),
    )

    fun binariesForOwnerUidsAndStatus(
        ownerIds: Collection<String>,
        statuses: List<BinaryDownloadStatus>,
    ) = ListQuery(
        binaryDataQueries.byOwnerUidsAndStatus(
            ownerIds,
            statuses,
            ::binaryDataModelMapper,
        ),
    )

    fun binariesForOwnerUidsAndTypes(
        ownerIds: Collection<String>,
        types: Collection<BinaryType>,
    ): ListQuery<BinaryDataModel> {
        return ListQuery(
            binaryDataQueries.byOwnerUidsAndTypes(ownerIds, types, ::binaryDataModelMapper),
        )
    }

    fun binariesForType(type: BinaryType) =
        ListQuery(
            binaryDataQueries.byType(type, ::binaryDataModelMapper),
        )

    fun binariesForStatuses(statuses: List<BinaryDownloadStatus>) =
        ListQuery(
            binaryDataQueries.byStatuses(statuses, ::binaryDataModelMapper),
        )

    fun binariesForTypeAndStatus(
        type: BinaryType,
        status: BinaryDownloadStatus,
    ) = ListQuery(
        binaryDataQueries.byTypeAndStatus(type, status, ::binaryDataModelMapper),
    )

    /**
     * The composite query takes its arguments in the order types, isCurrent, statuses, which
     * differs from this method's parameter order. isCurrent is passed through as is, including
     * null.
     */
    fun byTypeAndStatusesWithCurrent(
        types: List<BinaryType>,
        statuses: List<BinaryDownloadStatus>,
        isCurrent: Boolean?,
    ) = ListQuery(
        binaryDataCompositeQueries.byTypeAndStatusesWithCurrent(types, isCurrent, statuses, ::binaryDataModelMapper),
    )

    /**
     * Maps only uid, type and status into CoreBinaryDataModel, which is lighter than the full
     * BinaryDataModel.
     */
    fun uidsByTypeAndStatuesCreatedBeforeDate(
        types: Collection<BinaryType>,
        date: AbsoluteDateTime,
        statuses: Collection<BinaryDownloadStatus>,
    ) = ListQuery(
        binaryDataQueries.uidsByTypeAndStatuesCreatedBeforeDate(types, date, statuses, ::coreBinaryDataModelMapper),
    )

    fun uidsByTypeAndStatuesCreatedAfterDate(
        types: Collection<BinaryType>,
        date: AbsoluteDateTime,
        statuses: Collection<BinaryDownloadStatus>,
    ) = ListQuery(
        binaryDataQueries.uidsByTypeAndStatuesCreatedAfterDate(types, date, statuses, ::coreBinaryDataModelMapper),
    )

    /**
     * Gives the count for the same filter as uidsByTypeAndStatuesCreatedAfterDate, wrapped as a
     * OneQuery through asOneQuery.
     */
    fun countUidsByTypeAndStatuesCreatedAfterDate(
        types: Collection<BinaryType>,
        date: AbsoluteDateTime,
        statuses: Collection<BinaryDownloadStatus>,
    ) = binaryDataQueries.countUidsByTypeAndStatusesCreatedAfterDate(
        types,
        date,
        statuses,
    )
        .asOneQuery()

    fun countTotalUidsByTypeAndStatues(
        types: Collection<BinaryType>,
        statuses: Collection<BinaryDownloadStatus>,
    ) = binaryDataQueries.countUidsByTypeAndStatuses(
        types,
        statuses,
    )
        .asOneQuery()

    fun uidsByTypeAndStatuses(
        types: Collection<BinaryType>,
        statuses: Collection<BinaryDownloadStatus>,
    ) = ListQuery(
        binaryDataQueries.uidsByTypeAndStatuses(
            types,
            statuses,
            ::coreBinaryDataModelMapper,
        ),
    )

    /**
     * Selects sheet binaries by status and current flag and returns core models only.
     * countUidsSheetsByStatusesWithCurrent below counts the same filter.
     */
    fun uidsSheetsByStatusesWithCurrent(
        statuses: Collection<BinaryDownloadStatus>,
        isCurrent: Boolean,
    ) = ListQuery(
        binaryDataCompositeQueries.uidsSheetsByStatusesWithCurrent(
            isCurrent = isCurrent,
            statuses = statuses,
            ::coreBinaryDataModelMapper,
        ),
    )

    fun countUidsSheetsByStatusesWithCurrent(
        statuses: Collection<BinaryDownloadStatus>,
        isCurrent: Boolean,
    ) = binaryDataCompositeQueries.countUidsSheetsByStatusesWithCurrent(isCurrent, statuses).asOneQuery()

    fun countAllUidsSheetsByStatuses(statuses: Collection<BinaryDownloadStatus>) =
        binaryDataCompositeQueries.countAllUidsSheetsByStatuses(
            statuses = statuses,
        ).asOneQuery()

    fun binaryForRelativeFilePath(relativeFilePath: String) =
        OneQuery(
            binaryDataQueries.byRelativeFilePath(
                relativeFilePath,
                ::binaryDataModelMapper,
            ),
        )

    fun binaryForRelativeFilePaths(relativeFilePaths: List<String>) =
        ListQuery(
            binaryDataQueries.byRelativeFilePaths(
                relativeFilePaths,
                ::binaryDataModelMapper,
            ),
        )

    /**
     * Sets are turned into lists before binding, so no type or status is bound twice.
     */
    fun refrencedBinaries(
        types: Set<BinaryType>,
        statuses: Set<BinaryDownloadStatus>,
    ) = ListQuery(
        binaryDataQueries.refrencedUidsByTypeAndStatuses(
            types.toList(),
            statuses.toList(),
            ::coreBinaryDataModelMapper,
        ),
    )

    fun countReferencedBinaries(
        types: Set<BinaryType>,
        statuses: Set<BinaryDownloadStatus>,
    ) = binaryDataQueries.countReferencedUidsByTypeAndStatuses(types.toList(), statuses.toList()).asOneQuery()

    fun countOfNonFailedMissingBinaries(): OneQuery<Long> = OneQuery(binaryDataQueries.countOfNonFailedMissingBinaries())

    /**
     * single() is read as a Boolean, so the query is expected to yield exactly one row.
     */
    fun hasAnyToDownloadViaNetwork(): Boolean {
        return OneQuery(
            binaryDataQueries.hasBinariesToDownloadViaNetwork(),
        ).single()
    }

    /**
     * Evaluates right away and returns a plain list rather than a query wrapper.
     */
    fun nextDerivativeReadyForPostprocessing(): List<BinaryDataModel> {
        return ListQuery(
            binaryDataQueries.nextDerivativeReadyForPostprocessing(::binaryDataModelMapper),
        ).list()
    }

    /**
     * Returns the children of parentUid whose status is FAILED, using
     * binariesByParentUidAndStatus.
     */
    fun failedPostprocessedBinaries(parentUid: BinaryUid): List<BinaryDataModel> {
        return binariesByParentUidAndStatus(parentUid, BinaryDownloadStatus.FAILED).list()
    }

    fun binariesByParentUidAndStatus(
        parentUid: BinaryUid,
        status: BinaryDownloadStatus,
    ) = ListQuery(
        binaryDataQueries.byParentUidAndStatus(
            parentUid,
            status,
            ::binaryDataModelMapper,
        ),
    )

    fun hasAnyDownloaded(): Boolean {
        val query = binaryDataQueries.hasAnyDownloaded()
        return OneQuery(query).single()
    }

    fun hasAnyToDownload(): Boolean {
        val query = binaryDataQueries.hasAnyToDownload()
        return OneQuery(query).single()
    }

    /**
     * Keeps the input order and drops every uid the database already holds. For example, [a, b, c]
     * with b stored gives [a, c]. The lookup query is not chunked.
     */
    internal fun newObjectUids(uids: List<BinaryUid>): List<BinaryUid> {
        val existing = ListQuery(binaryDataQueries.keysThatAlreadyExist(uids)).list().toSet()
        return uids.filter { !existing.contains(it) }
    }

    fun uidsForSubmittalAttachmentFinalResponse(statuses: Collection<BinaryDownloadStatus>) =
        ListQuery(
            binaryDataCompositeQueries.submittalsV2attachmentFinalResponseBinaryUids(
                statuses = statuses,
                ::coreBinaryDataModelMapper,
            ),
        )

    fun finalResponseSubmittalAttachmentsBinaryCount(statuses: Collection<BinaryDownloadStatus>) =
        binaryDataCompositeQueries.submittalsV2attachmentFinalResponseBinaryCount(statuses = statuses).asOneQuery()

    fun totalSubmittalAttachmentsBinaryCount(statuses: Collection<BinaryDownloadStatus>) =
        binaryDataCompositeQueries.submittalsV2attachmentTotalBinaryCount(statuses = statuses).asOneQuery()

    fun uidsForRfiAttachmentFinalResponse(statuses: Collection<BinaryDownloadStatus>) =
        ListQuery(
            binaryDataCompositeQueries.rfiV3AttachmentFinalResponseBinaryUids(
                statuses = statuses,
                ::coreBinaryDataModelMapper,
            ),
        )

    fun countUidsForRfiAttachmentFinalResponseCount(statuses: Collection<BinaryDownloadStatus>) =
        binaryDataCompositeQueries.rfiV3AttachmentFinalResponseBinaryUidCount(statuses = statuses).asOneQuery()

    /**
     * Stores metadata about binaries.  Writes will overwrite existing rows, and download status
     * will not be changed for rows that are being overwritten, only updated properties
     */
    fun commitBinariesData(binaryDataModels: List<BinaryDataModel>) {
        // Each download status group is upserted and its new uids get a state row; rows that
        // already exist keep their download state. The transaction makes the whole batch all or
        // nothing.
        transacter.transaction(body = CommitBinariesDataTransaction(binaryDataModels, this))
    }

    /**
     * Uses no lock and no transaction of its own. For DISABLED a second statement clears the
     * stored size to null, so a disabled binary no longer counts in the storage totals. For
     * example, setting DISABLED returns a copy with status DISABLED after both statements run.
     */
    fun setBinaryDownloadStatus(
        model: BinaryDataModel,
        status: BinaryDownloadStatus,
    ): BinaryDataModel {
        binaryDataQueries.setBinaryDownloadStatus(status, model.uid)
        if (status == BinaryDownloadStatus.DISABLED) {
            binaryDataQueries.setBinaryStorageSizeForUid(null, model.uid)
        }
        return model.copy(status = status)
    }

    /**
     * Issues one statement per uid inside one transaction. The list that map builds is discarded.
     */
    fun markBinariesAsPurgable(uids: Collection<BinaryUid>) {
        transacter.transaction {
            uids.map {
                binaryDataQueries.markAsPurgableForUids(listOf(it))
            }
        }
    }

    /**
     * Hands the uids and the markAsNonPurgableForUids statement to chunkedTransaction.
     */
    fun markBinariesAsAlreadyPurged(uids: Collection<BinaryUid>) {
        chunkedTransaction(uids, binaryDataQueries::markAsNonPurgableForUids)
    }

    fun setBinaryStorageSizeForUid(
        uid: BinaryUid,
        storageSize: Long,
    ) {
        binaryDataQueries.setBinaryStorageSizeForUid(storageSize, uid)
    }

    /**
     * Sums one query per chunk and counts a chunk with no row as 0.0. With a chunk size of N, 2N +
     * 1 uids run three queries, of N, N and 1 uids. An empty collection gives 0.0 without
     * querying.
     */
    fun totalStorageSizeForUids(uids: Collection<BinaryUid>): Double {
        return uids
            .chunked(SQLITE_MAX_VARIABLE_NUMBER)
            .sumOf { OneQuery(binaryDataQueries.totalStorageSizeForUids(it)).maybe()?.totalStorageSize ?: 0.0 }
    }

    fun totalStorageSize(): Double {
        val result =
            OneQuery(
                binaryDataQueries
                    .totalStorageSize(),
            ).maybe()
        // A missing row or a null total both come back as 0.0.
        return result?.totalStorageSize ?: 0.0
    }

    /**
     * Returns the query object itself rather than its value, so the caller chooses how to read it.
     */
    fun totalStorageSizeQuery(): OneQuery<TotalStorageSize> {
        return OneQuery(binaryDataQueries.totalStorageSize())
    }

    /**
     * Use this one when you don't need to act on the updated values.
     */
    fun setBinariesDownloadStatus(
        uids: Collection<BinaryUid>,
        status: BinaryDownloadStatus,
    ) {
        // Unlike the model overload, this takes no lock and opens no transaction. Each chunk is a
        // separate statement, so chunks that finish before a failure stay applied.
        uids.chunked(SQLITE_MAX_VARIABLE_NUMBER)
            .forEach { binaryDataQueries.setBinariesDownloadStatus(status, it) }
    }

    fun setBinaryDownloadStatusAndPriority(
        model: BinaryDataModel,
        status: BinaryDownloadStatus,
        priority: BinaryDownloadPriority,
    ): BinaryDataModel {
        // Status and priority change in one statement. The returned copy carries both new values.
        binaryDataQueries.setBinaryDownloadStatusAndPriority(status, priority, model.uid)
        return model.copy(status = status, priority = priority)
    }

    /**
     * The metadata rows and the state rows for the uids are deleted in one transaction, so neither
     * table keeps rows the other has lost. The uids are not chunked.
     */
    fun deleteBinaries(uids: Collection<BinaryUid>) {
        transacter.transaction {
            binaryDataQueries.deleteBinaries(uids)
            binaryDataQueries.deleteBinaryState(uids)
        }
    }

    fun resetFailedAndCanceledToPending() {
        binaryDataQueries.resetFailedAndCanceledToPending()
    }

    fun resetUndownloadedNonfailedToPending() {
        binaryDataQueries.resetUndownloadedNonfailedToPending()
    }

    /**
     * Loads the owner's binaries in the given statuses, leaves out PDF_BUBBLE_MANIFEST rows that
     * have no download url, and sets the rest to PENDING through the locked batch path. For
     * example, a DISABLED image and a DISABLED manifest with a null url give a list holding only
     * the image.
     */
    internal fun resetToPending(
        ownerUid: String,
        statuses: List<BinaryDownloadStatus>,
        onStatusUpdated: ((List<BinaryDataModel>) -> Unit)? = null,
    ): List<BinaryDataModel> {
        return setBinariesDownloadStatus(
            binariesForOwnerUidAndStatus(ownerUid, statuses).list()
                .filter {
                    // Manifest binaries without a download url are left as they are
                    !(
                        it.type == BinaryType.PDF_BUBBLE_MANIFEST &&
                            it.downloadUrl == null
                    )
                },
            BinaryDownloadStatus.PENDING,
            onStatusUpdated,
        )
    }

    /**
     * Resets the owner's DISABLED and CANCELED binaries through resetToPending, so manifest rows
     * without a url are skipped here too.
     */
    fun resetDisabledAndCanceledToPending(
        ownerUid: String,
        onStatusUpdated: ((List<BinaryDataModel>) -> Unit)? = null,
    ): List<BinaryDataModel> {
        return resetToPending(
            ownerUid = ownerUid,
            statuses = listOf(BinaryDownloadStatus.DISABLED, BinaryDownloadStatus.CANCELED),
            onStatusUpdated = onStatusUpdated,
        )
    }

    /**
     * Each row becomes a BinariesDownloadCount through binariesDownloadCountMapper, with the count
     * narrowed to Int.
     */
    fun binariesDownloadCount() =
        ListQuery(
            binaryDataCompositeQueries.binariesCount(
                ::binariesDownloadCountMapper,
            ),
        )

    fun completedDownloadPercentage() = OneQuery(binaryDataQueries.percentageComplete())
    /**
     * The BinaryProgressAndTotal constructor serves directly as the row mapper.
     */
    fun progressAndTotal(): OneQuery<BinaryProgressAndTotal> = OneQuery(binaryDataQueries.progressAndTotal(::BinaryProgressAndTotal))

    /**
     * Runs the same composite query as orphanedPdfManifestBinaries, with BinaryType.documentTypes
     * as the child types.
     */
    fun orphanedDocumentBinaries(): ListQuery<BinaryDataModel> =
        ListQuery(
            binaryDataCompositeQueries.orphanedDocumentBinaries(
                childTypes = BinaryType.documentTypes,
                ::binaryDataModelMapper,
            ),
        )

    /**
     * The same query, restricted to PDF_BUBBLE_MANIFEST children.
     */
    fun orphanedPdfManifestBinaries(): ListQuery<BinaryDataModel> =
        ListQuery(
            binaryDataCompositeQueries.orphanedDocumentBinaries(
                childTypes = listOf(BinaryType.PDF_BUBBLE_MANIFEST),
                ::binaryDataModelMapper,
            ),
        )

    fun orphanedSheetBinaries(): ListQuery<BinaryDataModel> =
        ListQuery(
            binaryDataCompositeQueries.orphanedSheetBinaries(::binaryDataModelMapper),
        )

    fun statusesForOwnerUidAndRevision(
        ownerUid: String,
        revision: Long,
    ) = ListQuery(
        binaryDataQueries.statusesForOwnerUidAndRevision(ownerUid, revision),
    )

    fun sourceFileBinariesToDelete() =
        ListQuery(
            binaryDataQueries.sourceFileBinariesToDelete(::binaryDataModelMapper),
        )

    /**
     * urlPath goes through escapeForLike before it is bound to the relativeFilePathFromUrlPath
     * query.
     */
    fun relativeFilePathFromUrlPath(urlPath: String): OneQuery<String> {
        return OneQuery(binaryDataQueries.relativeFilePathFromUrlPath(urlPath.escapeForLike()))
    }

    /**
     * Passes null owner and revision with the types for the "bim" folder name and returns every
     * aggregate row as a list.
     */
    fun findAggregateStatus(): ListQuery<SeedAggregateStatuses> {
        return ListQuery(
            binaryDataQueries.seedAggregateStatuses(
                types = BinaryType.typesForFolderName("bim"),
                ownerUid = null,
                revision = null,
            ),
        )
    }

    /**
     * The same query as the overload above, with the owner and revision taken from
     * binaryOwnerAndRevision and wrapped as a OneQuery.
     */
    fun findAggregateStatus(binaryOwnerAndRevision: BinaryOwnerAndRevision): OneQuery<SeedAggregateStatuses> {
        return OneQuery(
            binaryDataQueries.seedAggregateStatuses(
                types = BinaryType.typesForFolderName("bim"),
                ownerUid = binaryOwnerAndRevision.ownerUid,
                revision = binaryOwnerAndRevision.revision,
            ),
        )
    }

    fun setHeadersByTypes(
        headers: RequestHeaders.Headers,
        withAcceptEncodingHeaders: RequestHeaders.Headers,
        types: Collection<BinaryType>,
    ) {
        // The generated query names its two header parameters headers_ and headers.
        // withAcceptEncodingHeaders binds to headers_, so swapping the arguments would store each
        // header set in the other's place.
        transacter.transaction {
            binaryDataQueries.setHeadersByTypes(
                headers_ = withAcceptEncodingHeaders,
                headers = headers,
                type = types,
            )
        }
    }

    /**
     * The parameters follow the column order of the generated queries. initialPriority,
     * overwritable, shouldPurge and storageSize are read but not kept. BinaryDataModel is built
     * positionally, so this argument order must match its constructor.
     */
    internal fun binaryDataModelMapper(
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
        willOverwrite: Boolean,
    ): BinaryDataModel {
        return BinaryDataModel(
            uid,
            downloadURL,
            headers,
            relativeFilePath,
            ownerUid,
            revision,
            type,
            userCreatedAt,
            status,
            remoteHost,
            priority,
            willOverwrite,
            parentUid,
        )
    }

    /**
     * Builds the light model that the uid queries use: uid, type and status only.
     */
    internal fun coreBinaryDataModelMapper(
        uid: BinaryUid,
        type: BinaryType,
        status: BinaryDownloadStatus,
    ): CoreBinaryDataModel {
        return CoreBinaryDataModel(uid, type, status)
    }

    internal fun binariesDownloadCountMapper(
        count: Long,
        type: BinaryType,
        status: BinaryDownloadStatus,
        isCurrent: Boolean?,
    ): BinariesDownloadCount {
        // The Long count from SQL is narrowed to Int. isCurrent stays nullable as the query
        // returns it.
        return BinariesDownloadCount(count.toInt(), type, status, isCurrent)
    }
}
