/*
 * Supplies CorrMobius.Factory instances to Dagger. The companion's create stores providers for the
 * two schedulers and the processor factory. Each get reads all three providers and hands the
 * values, in constructor order, to newInstance. The first scheduler becomes the UI scheduler and
 * the second the effects scheduler.
 */
package com.ixlebex.android.correspondence

import dagger.internal.Factory

import io.reactivex.Scheduler

import javax.inject.Provider

class CorrMobius_Factory_Factory(
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val processorFactory: Provider<CorrMobius.CorrProcessor.Factory>
) : Factory<CorrMobius.Factory> {
  override fun get(): CorrMobius.Factory {
    return newInstance(uiScheduler.get(), effectsScheduler.get(), processorFactory.get())
  }

  companion object {
    @JvmStatic
    fun create(
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      processorFactory: Provider<CorrMobius.CorrProcessor.Factory>
    ): CorrMobius_Factory_Factory = CorrMobius_Factory_Factory(uiScheduler,
        effectsScheduler, processorFactory)

    @JvmStatic
    fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      processorFactory: CorrMobius.CorrProcessor.Factory
    ): CorrMobius.Factory = CorrMobius.Factory(uiScheduler, effectsScheduler, processorFactory)
  }
}
