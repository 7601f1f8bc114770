/*
 * Builds debug text about file downloads from status snapshots. FetchDebugFilesInfo lists each
 * in-progress download with its start time. It also appends a duration line for each download that
 * has finished since it was last seen in progress. Start times are carried between calls in
 * fileDownloadStaticsMap. The other two actions store task states or append a load time.
 */
package com.ixlebex.android.files

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import java.text.SimpleDateFormat
import java.util.Locale

class DebugInfoUpdater(private val documentRepository: DocumentRepository) : NextUpdater<FilesDebugMobius.DebugInfoState, FilesDebugMobius.Action, FilesDebugMobius.Effect, FilesDebugMobius.Event> {
    override fun Next.Builder<FilesDebugMobius.DebugInfoState, FilesDebugMobius.Effect, FilesDebugMobius.Event>.next(action: FilesDebugMobius.Action) = when (action) {
        is FilesDebugMobius.Action.FetchDebugTaskStateAction -> {
            currentState.copy(downloadTaskStates = action.state)
        }

        is FilesDebugMobius.Action.FetchDebugFilesInfo -> {
            val downloadStaticsMap = mutableMapOf<String, DownLoadTimeState>()
            var totalTaskID = ""
            // These are owner uids whose binary is IN_PROGRESS with a revision above zero, and the
            // set removes duplicates across revisions.
            val taskUids = action.statuses.filter { item ->
                (item.value == BinaryStatusClass.IN_PROGRESS) && (item.key.revision > 0)
            }.map { item -> item.key.ownerUid }.toSet()

            //当前正在进行的任务，可以显示时间
            taskUids.forEach {
                // This timestamp is used only when the uid has no entry yet, so the start time is
                // that of the first fetch that saw the uid in progress.
                val state: Long = System.currentTimeMillis()
                val docName = action.filesInfo[it] ?: ""
                // Keeps at most 20 characters, so a 25-character name shows its first 20.
                val showName = docName.subSequence(0, if (docName.length < 20) docName.length else 20)
                if (docName.isNotEmpty()) {
                    val s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    // The map is rebuilt from in-progress uids alone. A uid with an empty or
                    // missing name, or one no longer in progress, drops out after this call.
                    downloadStaticsMap[it] = currentState.fileDownloadStaticsMap.getOrDefault(it,
                            DownLoadTimeState(docName, state))
                    val startDate: String = s.format(AbsoluteDateTime((downloadStaticsMap[it]!!.startTime)).instant.toEpochMilli())
                    totalTaskID += "${showName} startTime=${startDate} ...\n"
                }
            }

            val unTaskUids = action.statuses.filter { item ->
                (item.key.revision > 0) && (item.value == BinaryStatusClass.SUCCESS) && (!taskUids.contains(item.key.ownerUid))
            }.map { item -> item.key.ownerUid }.toSet()
            var totalSuccessTaskID = currentState.successDownloadState

            // Reads the previous map, so a finished uid still has its start time here. Because the
            // new map omits that uid, each finished download is reported once.
            unTaskUids.filter { item ->
                ((currentState.fileDownloadStaticsMap.containsKey(item)))
            }.forEach {
                val state: Long = System.currentTimeMillis()
                currentState.fileDownloadStaticsMap[it]?.let { operationState ->
                    val timeString = ((state - operationState.startTime) / 1000).toString() + " s"
                    if (operationState.fileName.isNotEmpty()) {
                        val s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        val startDate: String = s.format(AbsoluteDateTime((operationState.startTime)).instant.toEpochMilli())
                        val endDate: String = s.format(AbsoluteDateTime((state)).instant.toEpochMilli())
                        val showName = operationState.fileName.subSequence(0, if (operationState.fileName.length < 20) operationState.fileName.length else 20)
                        totalSuccessTaskID += "${showName} time = ${timeString}\n startTime = $startDate \n endTime=${endDate} \n\n"
                    }
                }
            }

            // Success text accumulates across calls, while the in-progress text is replaced each
            // time.
            currentState.copy(downloadTimeStates = totalTaskID,
                    successDownloadState = totalSuccessTaskID ?: "",
                    fileDownloadStaticsMap = downloadStaticsMap
            )
        }

        is FilesDebugMobius.Action.SetFileLoadTime -> {
            currentState.copy(fileLoadTimes = currentState.fileLoadTimes + action.time)
        }
    }
}
