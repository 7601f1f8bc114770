/*
 * Collects timing and size statistics for binary downloads during a sync run and reports them
 * through an optional network logger. A run begins with onStartRun, which clears all state and
 * records the start time. Each binary is registered with addInProgress, stamped by onEvent as
 * download and post-processing start and end, then folded into per-type totals by
 * removeInProgress. onFinishRun sends one run record plus one record per binary type, all sharing
 * the run's uid, and then clears everything.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.NetworkLog
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * isFirstSync is read once when a run starts; hasBinariesToDownload is read only when the run's
 * results are logged.
 */
class BrdAnalytics(
    private val projectId: ProjectUid,
    private val networkLogger: PgfNetworkLogger?,
    private val isFirstSync: () -> Boolean,
    private val hasBinariesToDownload: () -> Boolean
) {
    /**
     * Created at run start with -1 and null placeholders, then copied with the real end time,
     * totals and partial flag when logged.
     */
    data class PerfInfoPerRun(
        val uid: String = UUIDUtil.newUUID(),
        val projectId: ProjectUid,
        val isFirstSync: Boolean,
        val startTime: AbsoluteDateTime = AbsoluteDateTime.now(),
        val endTime: AbsoluteDateTime? = null,
        val count: Long = -1,
        val size: Long = -1,
        val isPartial: Boolean? = null
    ) : NetworkLog() {
        /**
         * Example: a start of 1000 ms and an end of 4000 ms give 3000; without an end time the
         * value is -1.
         */
        val duration: Long = if (null != endTime) { endTime.unixMillis() - startTime.unixMillis() } else { -1 }
        /**
         * Integer division in size units per millisecond: a size of 6000 over a duration of 3000
         * gives 2. It is -1 unless both values are positive.
         */
        val throughput: Long = if (duration > 0 && size > 0) { size / duration } else { -1 }

        override val name: String = "brd_analytics_perf_info_per_run"
        /**
         * Built once at construction, so the copy made in logPerfInfo carries the updated values.
         * A null isPartial is reported as true.
         */
        override val attributes = listOf(
            attribute("uid", uid),
            attribute("count", count),
            attribute("size", size),
            attribute("throughput", throughput),
            attribute("project_id", projectId.uidString),
            attribute("duration", duration),
            attribute("is_first_sync", isFirstSync),
            attribute("is_partial", isPartial ?: true)
        )
    }

    data class PerfInfoByType(
        val runUid: String,
        val projectId: ProjectUid,
        val type: BinaryType,
        val count: Long,
        val size: Long,
        val averageTimeInMs: Long,
        val averageDownloadTimeInMs: Long,
        val averagePostProcessTimeInMs: Long,
        val networkThroughput: Float
    ) : NetworkLog() {
        override val name: String = "brd_analytics_perf_info_by_type"
        /**
         * The float throughput is sent as its string form.
         */
        override val attributes: List<EncodableAttribute> = listOf(
            attribute("run_uid", runUid),
            attribute("type", type.name),
            attribute("count", count),
            attribute("size", size),
            attribute("average_time", averageTimeInMs),
            attribute("average_dl_time", averageDownloadTimeInMs),
            attribute("average_pp_time", averagePostProcessTimeInMs),
            attribute("project_id", projectId.uidString),
            attribute("network_throughput", networkThroughput.toString())
        )
    }

    /**
     * Guards the maps and the run record below, which several threads may update through these
     * methods.
     */
    private val lock = ReentrantLock()
    private val perfInfosByType = mutableMapOf<BinaryType, BrdPerfInfo>()
    private var perfInfoPerRun: PerfInfoPerRun? = null
    /**
     * Holds one entry per binary uid from addInProgress until removeInProgress; events for uids
     * not held here are ignored.
     */
    private val inProgress = mutableMapOf<BinaryUid, AnalyticsBinaryDataModel>()

    /**
     * Does nothing if no run has been started. Size and count are summed across all types before
     * the run record is sent.
     */
    private fun logPerfInfo() {
         lock.withLock {
             val runPerfInfo = perfInfoPerRun
             runPerfInfo?.let {
                 // Evaluated at finish time, so remaining downloads mark the run as partial.
                 val isPartial = hasBinariesToDownload()

                 //log run info
                 networkLogger?.log(it.copy(endTime = AbsoluteDateTime.now(), size = perfInfosByType.values.map { perfInfo -> perfInfo.totalSize }.sum(), count = perfInfosByType.values.map { perfInfo -> perfInfo.count }.sum(), isPartial = isPartial))

                 //log per binary type info
                 perfInfosByType.forEach { (type, perfInfo) ->
                     networkLogger?.log(PerfInfoByType(
                         runUid = it.uid,
                         projectId = projectId,
                         type = type,
                         count = perfInfo.count,
                         size = perfInfo.totalSize,
                         averageTimeInMs = perfInfo.average,
                         averageDownloadTimeInMs = perfInfo.averageDownloadTime,
                         averagePostProcessTimeInMs = perfInfo.averagePostProcessTime,
                         networkThroughput = perfInfo.averageNetworkThroughput))
                 }
             }
        }
    }

    /**
     * Registering the same uid again replaces the entry and discards the timings already recorded
     * for it.
     */
    internal fun addInProgress(binaryDataModel: BinaryDataModel) {
        lock.withLock {
            inProgress[binaryDataModel.uid] = AnalyticsBinaryDataModel(uid = binaryDataModel.uid, type = binaryDataModel.type)
        }
    }

    internal fun onEvent(event: BrdAnalyticsEvent, binaryDataModel: BinaryDataModel) {
        lock.withLock {
            // Events for binaries that are not in progress are dropped silently.
            val binaryModelInProgress = inProgress[binaryDataModel.uid] ?: return
            when (event) {
                BrdAnalyticsEvent.DownloadStarted -> {
                    inProgress[binaryDataModel.uid] = binaryModelInProgress.copy(downloadStartTime = AbsoluteDateTime.now())
                }
                is BrdAnalyticsEvent.DownloadEnded -> {
                    // Only this event supplies the file size; without it the size stays at the
                    // value the model starts with.
                    inProgress[binaryDataModel.uid] = binaryModelInProgress.copy(downloadEndTime = AbsoluteDateTime.now(), fileSize = event.fileSize)
                }
                BrdAnalyticsEvent.PostProcessStarted -> {
                    inProgress[binaryDataModel.uid] = binaryModelInProgress.copy(postProcessStartTime = AbsoluteDateTime.now())
                }
                BrdAnalyticsEvent.PostProcessEnded -> {
                    inProgress[binaryDataModel.uid] = binaryModelInProgress.copy(postProcessEndTime = AbsoluteDateTime.now())
                }
            }
        }
    }

    internal fun removeInProgress(binaryDataModel: BinaryDataModel) {
        lock.withLock {
            val binaryModelInProgress = inProgress[binaryDataModel.uid] ?: return
            // Stamps the end time on a copy, so the stored entry is not changed.
            val binaryModelFinished = binaryModelInProgress.copy(endTime = AbsoluteDateTime.now()) ?: return

            val perfInfo = perfInfosByType[binaryDataModel.type]
            // The first binary of a type seeds its statistics. A throughput is computed only when
            // the file size is known, meaning it is not -1.
            val newPerfInfo = if (perfInfo == null) {
                BrdPerfInfo(
                    count = 1,
                    totalSize = binaryModelFinished.fileSize,
                    average = binaryModelFinished.duration,
                    averageDownloadTime = binaryModelFinished.downloadDuration,
                    averagePostProcessTime = binaryModelFinished.postProcessDuration
                ).let { if (binaryModelFinished.fileSize != -1L) { it.copy(averageNetworkThroughput = binaryModelFinished.fileSize.toFloat()/binaryModelFinished.downloadDuration) } else { it } }
            } else {
                // Each average is a running mean weighted by the previous count. For example, an
                // average of 200 over 2 binaries plus a new 500 gives (400 + 500) / 3 = 300 with
                // Long division. A non-positive new duration leaves the average unchanged, but
                // count still grows. A non-positive stored average is replaced by the new value.
                perfInfo.copy(
                    count = perfInfo.count + 1,
                    totalSize = if (binaryModelFinished.fileSize != -1L) { perfInfo.totalSize + binaryModelFinished.fileSize } else { perfInfo.totalSize },
                    average = if (binaryModelFinished.duration > 0) { if (perfInfo.average > 0) { (perfInfo.average*perfInfo.count + binaryModelFinished.duration)/(perfInfo.count + 1) } else { binaryModelFinished.duration } } else { perfInfo.average },
                    averageDownloadTime = if (binaryModelFinished.downloadDuration > 0) { if (perfInfo.averageDownloadTime > 0) { (perfInfo.averageDownloadTime*perfInfo.count + binaryModelFinished.downloadDuration)/(perfInfo.count + 1) } else { binaryModelFinished.downloadDuration } } else { perfInfo.averageDownloadTime },
                    averagePostProcessTime = if (binaryModelFinished.postProcessDuration > 0) { if (perfInfo.averagePostProcessTime > 0) { (perfInfo.averagePostProcessTime*perfInfo.count + binaryModelFinished.postProcessDuration)/(perfInfo.count + 1) } else { binaryModelFinished.postProcessDuration } } else { perfInfo.averagePostProcessTime },
                    averageNetworkThroughput = if (binaryModelFinished.fileSize != -1L) { (perfInfo.averageNetworkThroughput*perfInfo.count + binaryModelFinished.fileSize.toFloat()/binaryModelFinished.downloadDuration)/(perfInfo.count + 1)} else { perfInfo.averageNetworkThroughput })
            }
            // Folding the finished binary into its type's totals and dropping its entry keeps each
            // binary counted once.
            perfInfosByType[binaryDataModel.type] = newPerfInfo
            inProgress.remove(binaryDataModel.uid)
        }
    }

    /**
     * Clears the run record, the per-type totals and every in-progress binary.
     */
    internal fun reset() {
         lock.withLock {
            perfInfoPerRun = null
            perfInfosByType.clear()
            inProgress.clear()
        }
    }

    /**
     * Logging must come first, because reset discards the totals and the run record it reads.
     */
    internal fun onFinishRun() {
        logPerfInfo()
        reset()
    }

    /**
     * Resetting first keeps entries from an earlier run out of this one's statistics.
     */
    internal fun onStartRun() {
        reset()
        perfInfoPerRun = PerfInfoPerRun(projectId = projectId, isFirstSync = isFirstSync.invoke())
    }
}
