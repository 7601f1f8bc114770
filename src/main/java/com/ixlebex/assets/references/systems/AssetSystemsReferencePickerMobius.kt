/*
 * Builds the view model for the systems reference picker by passing an updater, an effect
 * processor and two schedulers to MobiusViewModel, starting from a Loading state. The same state
 * type serves as both the model and the view state. ViewModelFactory receives these dependencies
 * by injection, chooses the UI and IO schedulers by qualifier, and builds a new view model on each
 * create call.
 */
package com.ixlebex.assets.references.systems

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import io.reactivex.Scheduler
import javax.inject.Inject

class AssetSystemsReferencePickerMobius(
    updater: AssetSystemsReferencePickerUpdater,
    processor: AssetSystemsReferencePickerProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean = {
        it == Looper.getMainLooper().thread
    },
) : MobiusViewModel<
    AssetSystemsReferencePickerAction,
    AssetSystemsReferencePickerEffect,
    AssetSystemsReferencePickerState,
    AssetSystemsReferencePickerState,
    AssetSystemsReferencePickerEvent,
    >(
    initialState = AssetSystemsReferencePickerState.Loading(),
    updater = updater,
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck,
) {

    class ViewModelFactory @Inject constructor(
        private val updater: AssetSystemsReferencePickerUpdater,
        private val processor: AssetSystemsReferencePickerProcessor,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
    ) : ViewModelProvider.Factory {
        /**
         * create never reads modelClass, so every call returns a new
         * AssetSystemsReferencePickerMobius cast to T, whatever class was requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AssetSystemsReferencePickerMobius(updater, processor, uiScheduler, effectsScheduler) as T
    }
}
