/*
 * Supplies StringListMobius.Factory instances through the dagger.internal.Factory interface,
 * drawing the processor factory and both schedulers from providers each time get is called.
 */
package com.ixlebex.android.core.drillDownViews

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

internal class StringListMobius_Factory_Factory(
  private val processorFactory: Provider<StringListProcessor.Factory>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>
) : Factory<StringListMobius.Factory> {
    /**
     * Each call asks all three providers again and returns a new Factory, so calls share no
     * Factory instance.
     */
    override fun get(): StringListMobius.Factory {
        return newInstance(processorFactory.get(), uiScheduler.get(), effectsScheduler.get()) }

    companion object {
        /**
         * This only stores the providers, and nothing is resolved until get runs.
         */
        @JvmStatic
        fun create(
            processorFactory: Provider<StringListProcessor.Factory>,
            uiScheduler: Provider<Scheduler>,
            effectsScheduler: Provider<Scheduler>
        ): StringListMobius_Factory_Factory {
            return StringListMobius_Factory_Factory(processorFactory, uiScheduler, effectsScheduler) }

        /**
         * get uses this path, passing already resolved values in the order processor factory, UI
         * scheduler, effects scheduler.
         */
        @JvmStatic
        fun newInstance(
            processorFactory: StringListProcessor.Factory,
            uiScheduler: Scheduler,
            effectsScheduler: Scheduler
        ): StringListMobius.Factory {
            return StringListMobius.Factory(processorFactory, uiScheduler, effectsScheduler)
        }
    }
}
