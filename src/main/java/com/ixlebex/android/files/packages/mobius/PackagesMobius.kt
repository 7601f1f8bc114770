/*
 * Builds the packages view model by giving PackageUpdater, the package processor and
 * State::toRenderData to MobiusViewModel. It starts from a default State with Effect.LoadPackages
 * queued, so the package list is requested as soon as the model is created. By default,
 * mainThreadCheck compares against the Android main looper thread.
 */
package com.ixlebex.android.files.packages.mobius

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import io.reactivex.Scheduler
import javax.inject.Inject

class PackagesMobius(
    packageProcessor: PackageProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<Action, Effect, State, RenderData, Event>(
    initialState = State(),
    initialEffects = setOf(Effect.LoadPackages),
    updater = PackageUpdater,
    processor = packageProcessor,
    stateMapper = State::toRenderData,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {
    // The factory ignores modelClass, always returns a PackagesMobius and casts it unchecked to T.
    // Effects run on the injected IO scheduler.
    class Factory @Inject constructor(
        private val packageProcessor: PackageProcessor,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PackagesMobius(
            packageProcessor,
            uiScheduler,
            effectsScheduler
        ) as T
    }
}
