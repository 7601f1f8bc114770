/*
 * Wires the upload-record list into MobiusViewModel. UploadFileRecordUpdater turns Actions into
 * State plus Effects and Events, UploadFileRecordProcessor handles the Effects, and
 * State::toRenderData produces what the view draws. The Factory supplies the IO scheduler as the
 * effects scheduler and the UI scheduler for UI work.
 */
package com.ixlebex.android.files.upload.mobius

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The two effects in the set, for non-successful uploads and the operation type value, are passed
 * along with a fresh State(). mainThreadCheck defaults to a comparison with the main Looper's
 * thread.
 */
class UploadFileRecordMobius(
    uploadFileRecordProcessor: UploadFileRecordProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<Action, Effect, State, UploadFileRecordListRenderData, Event>(
    State(),
    setOf(
        Effect.HasAnyNonSuccess,
        Effect.FetchUploadOperationTypeValue
    ),
    UploadFileRecordUpdater,
    uploadFileRecordProcessor,
    State::toRenderData,
    uiScheduler,
    effectsScheduler,
    mainThreadCheck
) {

    // Builds the view model from injected dependencies and keeps the default mainThreadCheck.
    class Factory @Inject constructor(
        private val uploadFileRecordProcessor: UploadFileRecordProcessor,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UploadFileRecordMobius(
                uploadFileRecordProcessor,
                uiScheduler,
                effectsScheduler
            ) as T
        }
    }
}
