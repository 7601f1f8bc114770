/*
 * Implements Dagger's Factory to build a PlaceMeMobius.Factory from four providers. The create
 * method only wraps the providers and reads none of them. Each get call reads the providers in
 * constructor order and passes their values to newInstance, which returns a new Factory every
 * time.
 */
package com.ixlebex.android.components.placeMe

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

class PlaceMeMobius_Factory_Factory(
    private val processor: Provider<PlaceMeProcessor>,
    private val updater: Provider<PlaceMeUpdater>,
    private val uiScheduler: Provider<Scheduler>,
    private val effectsScheduler: Provider<Scheduler>
) : Factory<PlaceMeMobius.Factory> {

    /**
     * Each call asks every provider again, so any reuse of instances depends on how the providers
     * are scoped.
     */
    override fun get(): PlaceMeMobius.Factory {
        return newInstance(
            processor.get(),
            updater.get(),
            uiScheduler.get(),
            effectsScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            processor: Provider<PlaceMeProcessor>,
            updater: Provider<PlaceMeUpdater>,
            uiScheduler: Provider<Scheduler>,
            effectsScheduler: Provider<Scheduler>
        ): PlaceMeMobius_Factory_Factory {
            return PlaceMeMobius_Factory_Factory(
                processor,
                updater,
                uiScheduler,
                effectsScheduler
            )
        }

        /**
         * Skips the providers; the caller passes dependencies that are already resolved.
         */
        @JvmStatic
        fun newInstance(
            processor: PlaceMeProcessor,
            updater: PlaceMeUpdater,
            uiScheduler: Scheduler,
            effectsScheduler: Scheduler
        ): PlaceMeMobius.Factory {
            return PlaceMeMobius.Factory(
                processor,
                updater,
                uiScheduler,
                effectsScheduler
            )
        }
    }
}
