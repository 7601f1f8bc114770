/*
 * Runs the asset reference screen's state loop. It starts in a loading render state with a
 * LoadAssets effect queued, and it wires in the updater, the processor and the two schedulers. It
 * also exposes the repository's has-assets stream directly.
 */
package com.ixlebex.assets.references

import android.os.Looper
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.assets.interfaces.AssetsRepository
import io.reactivex.Scheduler
import kotlinx.coroutines.flow.Flow

class AssetsReferenceMobius(
  updater: AssetsReferenceUpdater,
  assetsProcessor: AssetsReferenceProcessor,
  private val assetsRepository: AssetsRepository,
  uiScheduler: Scheduler,
  effectsScheduler: Scheduler,
  // By default, only the Android main thread counts as the main thread
  mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<Action, Effect, RenderData, RenderData, Event>(
  RenderData(isLoading = true),
  setOf(Effect.LoadAssets()),
  updater = updater,
  processor = assetsProcessor,
  uiScheduler = uiScheduler,
  effectsScheduler = effectsScheduler,
  mainThreadCheck = mainThreadCheck
) {
  // Reads straight from the repository and leaves the render state untouched.
  fun hasAssets(): Flow<Boolean> {
    return assetsRepository.hasAssets()
  }
}
