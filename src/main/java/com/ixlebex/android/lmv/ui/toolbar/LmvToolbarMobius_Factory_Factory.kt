/*
 * Supplies LmvToolbarMobius.Factory for dependency injection, and get() resolves each of the four
 * providers and builds a new Factory on every call.
 */
package com.ixlebex.android.lmv.ui.toolbar

import com.ixlebex.android.domain.flags.ProjectFlags
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

class LmvToolbarMobius_Factory_Factory(
  private val processorFactory: Provider<LmvToolbarProcessor.Factory>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val projectFlags: Provider<ProjectFlags>
 ) : Factory<LmvToolbarMobius.Factory> {
  public override fun `get`(): LmvToolbarMobius.Factory {
    return newInstance(processorFactory.get(), uiScheduler.get(), effectsScheduler.get(),
        projectFlags.get())
  }

  /**
   * create only stores the providers; nothing is resolved until get() runs.
   */
  public companion object {
    @JvmStatic
    public fun create(
      processorFactory: Provider<LmvToolbarProcessor.Factory>,
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      projectFlags: Provider<ProjectFlags>
     ): LmvToolbarMobius_Factory_Factory {
      return LmvToolbarMobius_Factory_Factory(processorFactory,
          uiScheduler,
          effectsScheduler,
          projectFlags)
    }

    /**
     * Builds the Factory from values that are already resolved, and get() goes through it.
     */
    @JvmStatic
    public fun newInstance(
      processorFactory: LmvToolbarProcessor.Factory,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      projectFlags: ProjectFlags
     ): LmvToolbarMobius.Factory {
      return LmvToolbarMobius.Factory(processorFactory, uiScheduler, effectsScheduler,
          projectFlags)
    }
  }
}
