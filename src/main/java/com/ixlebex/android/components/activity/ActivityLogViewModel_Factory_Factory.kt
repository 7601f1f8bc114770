/*
 * Supplies ActivityLogViewModel.Factory instances for Dagger from three providers: an
 * ActivityLogProcessor, a UI Scheduler and an effects Scheduler, all resolved each time get is
 * called.
 */
package com.ixlebex.android.components.activity

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ActivityLogViewModel_Factory_Factory(
  private val processor: Provider<ActivityLogViewModel.ActivityLogProcessor>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
) : Factory<ActivityLogViewModel.Factory> {
  /**
   * uiScheduler and effectsScheduler are both Provider<Scheduler>, so swapping them here would
   * still compile while silently exchanging the two threads. Each call builds a new Factory.
   */
  public override fun `get`(): ActivityLogViewModel.Factory = newInstance(processor.`get`(),
      uiScheduler.`get`(), effectsScheduler.`get`())

  public companion object {
    @JvmStatic
    public fun create(processor: Provider<ActivityLogViewModel.ActivityLogProcessor>,
        uiScheduler: Provider<Scheduler>, effectsScheduler: Provider<Scheduler>):
        ActivityLogViewModel_Factory_Factory = ActivityLogViewModel_Factory_Factory(processor,
        uiScheduler, effectsScheduler)

    // Forwards the resolved processor and the two schedulers positionally to the Factory
    // constructor.
    @JvmStatic
    public fun newInstance(processor: ActivityLogViewModel.ActivityLogProcessor,
        uiScheduler: Scheduler, effectsScheduler: Scheduler): ActivityLogViewModel.Factory =
        ActivityLogViewModel.Factory(processor, uiScheduler, effectsScheduler)
  }
}
