/*
 * Builds a state-driven view model for file download debug information. On creation it queues a
 * single FetchDebugInfoEffect, which FilesDebugProcessor runs on effectsScheduler (the IO
 * scheduler by default) using the downloader and document repository. Actions produced from
 * effects go to DebugInfoUpdater, which derives the next DebugInfoState. That same state type
 * serves as both the model and the rendered state.
 */
package com.ixlebex.android.files

import android.os.Looper
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * mainThreadCheck defaults to comparing the given thread with the main Looper's thread; passing
 * another predicate together with another scheduler avoids relying on the Android Looper.
 */
class FilesDebugMobius(
    binaryResourceDownloader: BinaryResourceDownloader,
    documentRepository: DocumentRepository,
    initialState: DebugInfoState = DebugInfoState(),
    effectsScheduler: Scheduler = Schedulers.io(),
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<
        FilesDebugMobius.Action,
        FilesDebugMobius.Effect,
        FilesDebugMobius.DebugInfoState,
        FilesDebugMobius.DebugInfoState,
        FilesDebugMobius.Event
        >(
    initialState = initialState,
    initialEffects = setOf(Effect.FetchDebugInfoEffect),
    updater = DebugInfoUpdater(documentRepository),
    processor = FilesDebugProcessor(binaryResourceDownloader, documentRepository, effectsScheduler),
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {

    // Every field defaults to empty, so the default initial state shows nothing until actions
    // arrive.
    data class DebugInfoState(
        val downloadTaskStates: String = "",
        val downloadTimeStates: String = "",
        val successDownloadState: String = "",
        val fileDownloadStaticsMap: Map<String, DownLoadTimeState> = mapOf(),
        val fileLoadTimes: List<String> = emptyList()
    )

    sealed class Action {
        data class FetchDebugTaskStateAction(
            val state : String
        ) : Action()

        data class FetchDebugFilesInfo(
            val filesInfo : Map<String, String>,
            val statuses : Map<BinaryOwnerAndRevision, BinaryStatusClass>
        ) : Action()

        data class SetFileLoadTime(
            val time : String
        ) : Action()
    }

    sealed class Event {
        data object FetchDebugInfoEvent : Event()
    }

    sealed class Effect {
        data object FetchDebugInfoEffect : Effect()

        /**
         * Unlike the parameterless FetchDebugInfoEffect, this carries a status map together with a
         * ProjectUid.
         */
        data class FetchFileDownloadState(
            val statuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>,
            val projectUid: ProjectUid
        ) : Effect()
    }
}
