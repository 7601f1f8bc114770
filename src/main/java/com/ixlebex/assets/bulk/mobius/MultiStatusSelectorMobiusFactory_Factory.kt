/*
 * Builds MultiStatusSelectorMobiusFactory for Dagger from providers of the processor and the two
 * schedulers.
 */
package com.ixlebex.assets.bulk.mobius

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

class MultiStatusSelectorMobiusFactory_Factory(
  private val processor: Provider<MultiStatusProcessor>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>
) : Factory<MultiStatusSelectorMobiusFactory> {

  /**
   * Resolves all three providers on each call and returns a new factory.
   */
  override fun get(): MultiStatusSelectorMobiusFactory = newInstance(
      processor.get(), uiScheduler.get(), effectsScheduler.get()
  )

  companion object {
    // Stores the providers without resolving them.
    @JvmStatic
    fun create(
      processor: Provider<MultiStatusProcessor>,
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>
    ): MultiStatusSelectorMobiusFactory_Factory = MultiStatusSelectorMobiusFactory_Factory(
        processor, uiScheduler, effectsScheduler
    )

    // Constructs the factory from values that are already resolved, passing uiScheduler and
    // effectsScheduler in that order.
    @JvmStatic
    fun newInstance(
      processor: MultiStatusProcessor,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler
    ): MultiStatusSelectorMobiusFactory = MultiStatusSelectorMobiusFactory(
        processor, uiScheduler, effectsScheduler
    )
  }
}
