/*
 * Dagger factory that produces the view-model factory from four providers. Each get() call asks
 * every provider for a value, in the order updater, processor, UI scheduler, effects scheduler,
 * and passes them to newInstance. Whether those values are new or shared depends on how each
 * provider is scoped.
 */
package com.ixlebex.assets.elephant

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

class AssetsElephantMobius_AssetsElephantMobiusViewModelFactory_Factory(
    private val updater: Provider<AssetsElephantMobiusUpdater>,
    private val processor: Provider<AssetsElephantMobiusProcessor>,
    private val uiScheduler: Provider<Scheduler>,
    private val effectsScheduler: Provider<Scheduler>
) : Factory<AssetsElephantMobius.AssetsElephantMobiusViewModelFactory> {
    override fun get(): AssetsElephantMobius.AssetsElephantMobiusViewModelFactory =
            newInstance(
            updater.get(),
            processor.get(),
            uiScheduler.get(),
            effectsScheduler.get())

    companion object {
        @JvmStatic
        fun create(
            updater: Provider<AssetsElephantMobiusUpdater>,
            processor: Provider<AssetsElephantMobiusProcessor>,
            uiScheduler: Provider<Scheduler>,
            effectsScheduler: Provider<Scheduler>
        ): AssetsElephantMobius_AssetsElephantMobiusViewModelFactory_Factory =
                AssetsElephantMobius_AssetsElephantMobiusViewModelFactory_Factory(
                    updater,
                    processor,
                    uiScheduler,
                    effectsScheduler)

        // Both schedulers have the same type, so swapping uiScheduler and effectsScheduler here or
        // in create would still compile but would run work on the wrong scheduler. Argument order
        // must match the constructor exactly.
        @JvmStatic
        fun newInstance(
            updater: AssetsElephantMobiusUpdater,
            processor: AssetsElephantMobiusProcessor,
            uiScheduler: Scheduler,
            effectsScheduler: Scheduler
        ): AssetsElephantMobius.AssetsElephantMobiusViewModelFactory =
                AssetsElephantMobius.AssetsElephantMobiusViewModelFactory(
                    updater,
                    processor,
                    uiScheduler,
                    effectsScheduler)
    }
}
