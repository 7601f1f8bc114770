/*
 * Builds the files screen's view model on `MobiusViewModel`. It starts from an empty `State` and
 * queues two effects at once: loading the root folder and loading this project's download status
 * bar. `FileUpdater` and `FileProcessor` handle the screen's logic, `State::toRenderData` turns
 * state into render data, and UI work and effects run on separate schedulers. By default,
 * `mainThreadCheck` compares a thread with the main looper's thread.
 */
package com.ixlebex.android.files

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Scheduler
import javax.inject.Inject

class FileMobius(
    fileProcessor: FileProcessor,
    updater: FileUpdater,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    projectUid: ProjectUid,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<Action, Effect, State, RenderData, Event>(
    initialState = State(),
    initialEffects = setOf(
        Effect.LoadRootFolder,
        Effect.LoadDownloadStatusBar(projectUid),
    ),
    updater = updater,
    processor = fileProcessor,
    stateMapper = State::toRenderData,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {

    // Builds `FileMobius` from injected dependencies, with the UI and IO schedulers picked by
    // qualifier.
    @Suppress("UNCHECKED_CAST")
    class Factory @Inject constructor(
        private val fileProcessor: FileProcessor,
        private val updater: FileUpdater,
        private val localFlags: LocalFlags,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val projectUid: ProjectUid
    ) : ViewModelProvider.Factory {
        /**
         * Returns a FileMobius whatever modelClass is asked for; the unchecked cast means a
         * request for another type fails only where the caller uses it.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FileMobius(
                fileProcessor,
                updater,
                uiScheduler,
                effectsScheduler,
                projectUid
            ) as T
        }
    }
}
