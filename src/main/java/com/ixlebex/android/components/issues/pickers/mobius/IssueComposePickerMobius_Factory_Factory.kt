/*
 * Supplies IssueComposePickerMobius.Factory objects through Dagger's Factory interface. The class
 * holds three providers and resolves none of them when it is built. Each get() call pulls a UI
 * scheduler, an effects scheduler and a processor factory from those providers and hands them to
 * newInstance, which calls the Factory constructor directly.
 */
package com.ixlebex.android.components.issues.pickers.mobius

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

public class IssueComposePickerMobius_Factory_Factory(
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val processorFactory: Provider<IssueComposePickerMobius.IssueComposePickerProcessor.Factory>,
) : Factory<IssueComposePickerMobius.Factory> {
  /**
   * Providers are read in the order UI scheduler, effects scheduler, processor factory. Whether
   * the same objects come back on each call is up to how those providers are scoped.
   */
  override fun get(): IssueComposePickerMobius.Factory =
      newInstance(uiScheduler.get(), effectsScheduler.get(), processorFactory.get())

  public companion object {
    @JvmStatic
    public fun create(
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      processorFactory: Provider<IssueComposePickerMobius.IssueComposePickerProcessor.Factory>,
    ): IssueComposePickerMobius_Factory_Factory =
        IssueComposePickerMobius_Factory_Factory(uiScheduler, effectsScheduler, processorFactory)

    @JvmStatic
    public fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      processorFactory: IssueComposePickerMobius.IssueComposePickerProcessor.Factory,
    ): IssueComposePickerMobius.Factory =
        IssueComposePickerMobius.Factory(uiScheduler, effectsScheduler, processorFactory)
  }
}
