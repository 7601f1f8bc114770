/*
 * Keeps running counts of binary items per type and download status, with every public read and
 * write guarded by one reentrant lock. Callers first register items through initialItemsAdded,
 * which creates a type's status map and grows the overall total. Later status moves go through
 * statChanged or statBatchChanged, which only adjust types already registered and log a warning
 * for any other type. All count changes pass through the private increase and decrease helpers.
 * Reads return copied snapshots or progress figures derived from the map, and reset replaces the
 * whole state from a snapshot.
 */
package com.ixlebex.pgfoundation.models.binaryData

import co.touchlab.stately.concurrency.AtomicInt
import co.touchlab.stately.concurrency.value

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.exceptions.BRDStatsStatBatchChangedLogicError
import com.ixlebex.pgfoundation.domain.exceptions.BRDStatsStatChangedLogicError
import com.ixlebex.pgfoundation.domain.exceptions.BRDStatsStatDecreaseCountLogicError
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.warn
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class MutableBinaryDownloadStats {
    /**
     * The outer key is the type and the inner map counts items per status; it is only changed
     * while holding lock, and a status whose count drops to zero stays in the map.
     */
    internal val stats = mutableMapOf<BinaryType, MutableMap<BinaryDownloadStatus, Int>>()
    private val lock = ReentrantLock()
    /**
     * Counts every item added regardless of status; status moves never change it, only
     * initialItemsAdded and reset do.
     */
    private val total = AtomicInt(0)
    internal fun downloadStats(): BinaryDownloadStats = lock.withLock {
        // Inner maps are copied with toMap, so the returned snapshot does not change when later
        // calls update these counts.
        BinaryDownloadStats(total = total.value, stats = stats.mapValues { it.value.toMap() })
    }

    /**
     * Adds count items of one type in a single status; for example, count=3 PENDING on a type
     * already holding PENDING=2 yields PENDING=5 and raises total by 3.
     */
    fun initialItemsAdded(binaryType: BinaryType, initialStatus: BinaryDownloadStatus, count: Int = 1) = lock.withLock {
        when (val typeStats = stats[binaryType]) {
            null -> {
                total.addAndGet(count)
                stats[binaryType] = mutableMapOf(initialStatus to count)
            }
            else -> {
                total.addAndGet(count)
                increaseStatusCount(downloadStatusMap = typeStats, status = initialStatus, count = count)
            }
        }
    }

    fun initialItemsAdded(binaryModels: List<BinaryDataModel>) = lock.withLock {
        val modelsMap = binaryModels.groupBy { it.type }
        modelsMap.forEach { (type, models) ->
            when (val typeStats = stats[type]) {
                null -> {
                    total.addAndGet(models.size)
                    // For a new type, the status map is built straight from the models, so two
                    // PENDING and one SUCCESS give {PENDING=2, SUCCESS=1}; toMutableMap keeps it
                    // editable for later moves.
                    stats[type] = models.groupBy { it.status }.mapValues { entry -> entry.value.size }.toMutableMap()
                }
                else -> {
                    total.addAndGet(models.size)
                    models.groupBy { it.status }.forEach { (status, modelsWithSameStatus) ->
                        increaseStatusCount(downloadStatusMap = typeStats, status = status, count = modelsWithSameStatus.size)
                    }
                }
            }
        }
    }

    internal fun progressForType(type: BinaryType): BinaryDownloadProgress = lock.withLock {
        // A type that was never registered reports all zeros.
        val typeStats = stats[type] ?: return BinaryDownloadProgress(0, 0, 0)
        val filtered = filterDisabled(typeStats)
        // This total is recomputed from the type's statuses after dropping DISABLED and CANCELED,
        // so it can differ from the total field; {SUCCESS=3, FAILED=1, PERMANENTLY_FAILED=1,
        // DISABLED=2, PENDING=4} gives total 9, completed 3, failed 2.
        val total = filtered.map { it.value }.sum()
        val completed = filtered[BinaryDownloadStatus.SUCCESS] ?: 0
        val failed = (filtered[BinaryDownloadStatus.FAILED] ?: 0) + (filtered[BinaryDownloadStatus.PERMANENTLY_FAILED] ?: 0)
        BinaryDownloadProgress(completed = completed, failed = failed, total = total)
    }

    fun reset(binaryDownloadStats: BinaryDownloadStats) = lock.withLock {
        Logging.log(LogLevel.INFO, TAG, "Reseting mutable stats.")
        total.value = binaryDownloadStats.total
        val statsCopy = mutableMapOf<BinaryType, MutableMap<BinaryDownloadStatus, Int>>().apply {
            // Each inner map is copied into a new mutable map, so later updates here never write
            // into the caller's snapshot.
            binaryDownloadStats.stats.keys.forEach { put(it, binaryDownloadStats.stats.getValue(it).toMutableMap()) }
        }

        // The copy is built before clearing and swapped in inside the lock, so readers never see a
        // half-filled map.
        stats.clear()
        stats.putAll(statsCopy)
    }

    fun statBatchChanged(updatedModels: List<BinaryDataModel>, originalModels: List<BinaryDataModel>) = lock.withLock {
        // Map items by type since stats are aggregated by type
        val updatedModelsMap = updatedModels.groupBy { it.type }
        val originalModelsMap = originalModels.groupBy { it.type }
        // Only types present in updatedModels are adjusted; original items of a type missing from
        // the update are not decremented.
        updatedModelsMap.forEach { (type, updatedItems) ->
            when (val typeStats = stats[type]) {
                null -> {
                    val message = "type=$type; updatedModelsSize=${updatedModels.size}; originalModelsSize=${originalModels.size}"
                    Logging.warn(TAG, BRDStatsStatBatchChangedLogicError(message = message))
                }

                else -> {
                    // Originals are removed first and updated items added after, so moving one
                    // item from PENDING to SUCCESS nets PENDING -1 and SUCCESS +1.
                    originalModelsMap[type]?.let {
                        it.groupBy { model -> model.status }.forEach { (status, originalItems) ->
                            // Decrease the stat for every status type from the original items
                            decreaseStatusCount(typeStats, status, originalItems.size, type)
                        }
                    }

                    updatedItems.groupBy { it.status }.forEach { (status, updatedItems) ->
                        // Increase the stat for every status type from the updated items
                        increaseStatusCount(typeStats, status, updatedItems.size)
                    }
                }
            }
        }
    }

    fun statBatchChanged(originalModels: Set<CoreBinaryDataModel>, newStatus: BinaryDownloadStatus) = lock.withLock {
        val originalModelsMap = originalModels.groupBy { it.type }
        originalModelsMap.forEach { (type, models) ->
            when (val typeStats = stats[type]) {
                null -> {
                    val message = "type=$type; originalModelsSize=${originalModels.size}; newStatus=$newStatus"
                    Logging.warn(TAG, BRDStatsStatBatchChangedLogicError(message = message))
                }

                else -> {
                    // Items with a null status decrement nothing but still count toward the
                    // increase below; two PENDING plus one null-status item give PENDING -2 and
                    // newStatus +3.
                    models.groupBy { it.status }.forEach { (status, modelsToBatch) ->
                        status?.let {
                            decreaseStatusCount(status = status, count = modelsToBatch.size, downloadStatusMap = typeStats, binaryType = type)
                        }
                    }
                    increaseStatusCount(status = newStatus, count = models.size, downloadStatusMap = typeStats)
                }
            }
        }
    }

    /**
     * Adjust both the [oldStatus] and [newStatus] values for the given [binaryType].
     */
    @Suppress("SameParameterValue")
    fun statChanged(
        binaryType: BinaryType,
        oldStatus: BinaryDownloadStatus,
        newStatus: BinaryDownloadStatus,
        count: Int = 1,
        uid: BinaryUid = BinaryUid("")
    ): Unit = lock.withLock {
        // For an unregistered type it only logs a warning and changes no counts.
        when (val typeStats = stats[binaryType]) {
            null -> {
                Logging.warn(TAG, BRDStatsStatChangedLogicError("type=$binaryType; oldStatus=$oldStatus; newStatus=$newStatus; count=$count; uid=$uid"))
                return
            }
            else -> {
                decreaseStatusCount(status = oldStatus, count = count, downloadStatusMap = typeStats, binaryType = binaryType)
                increaseStatusCount(status = newStatus, count = count, downloadStatusMap = typeStats)
            }
        }
    }

    /**
     * Sums per-type progress over every BinaryType entry; each progressForType call takes the lock
     * on its own, so this method holds no single lock across all the reads.
     */
    internal fun progressForAllTypes(): BinaryDownloadProgress {
        val allProgress = BinaryType.entries.map { progressForType(type = it) }
        return BinaryDownloadProgress(
            total = allProgress.map { it.total }.sum(),
            completed = allProgress.map { it.completed }.sum(),
            failed = allProgress.map { it.failed }.sum()
        )
    }

    private fun decreaseStatusCount(
        downloadStatusMap: MutableMap<BinaryDownloadStatus, Int>,
        status: BinaryDownloadStatus,
        count: Int = 1,
        binaryType: BinaryType
    ) {
        val originalStatusCount = downloadStatusMap[status] ?: 0
        // When the stored count is smaller than requested, the count is left unchanged and a
        // warning is logged, so counts never go negative; the caller's matching increase still
        // runs.
        if (originalStatusCount >= count) {
            downloadStatusMap[status] = originalStatusCount - count
        } else {
            Logging.warn(TAG, BRDStatsStatDecreaseCountLogicError("Stats are somehow inconsistent. Trying to batch change $binaryType from $status."))
        }
    }

    private fun increaseStatusCount(
        downloadStatusMap: MutableMap<BinaryDownloadStatus, Int>,
        status: BinaryDownloadStatus,
        count: Int,
    ) {
        val originalStatusCount = downloadStatusMap[status] ?: 0
        downloadStatusMap[status] = originalStatusCount + count
    }

    private fun filterDisabled(typeStats: Map<BinaryDownloadStatus, Int>): Map<BinaryDownloadStatus, Int> {
        // DISABLED and CANCELED entries are left out of progress figures.
        return typeStats.filterNot { it.key == BinaryDownloadStatus.DISABLED || it.key == BinaryDownloadStatus.CANCELED }
    }

    companion object {
        const val TAG = "MutableDownloadBinaryStats"
    }
}
