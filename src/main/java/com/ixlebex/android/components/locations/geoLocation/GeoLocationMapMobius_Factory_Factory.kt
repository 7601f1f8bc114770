/*
 * Dagger factory for GeoLocationMapMobius.Factory, built from two RxJava Schedulers and a
 * GeoLocationMapProcessor.Factory. get() resolves all three providers on each call and passes them
 * to newInstance in the order uiScheduler, effectsScheduler, processorFactory. The two schedulers
 * share one type, so only their position tells them apart.
 */
package com.ixlebex.android.components.locations.geoLocation

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

public class GeoLocationMapMobius_Factory_Factory(
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val processorFactory: Provider<GeoLocationMapProcessor.Factory>
) : Factory<GeoLocationMapMobius.Factory> {
  /**
   * Values are resolved on each call, so any scoping of the schedulers and the processor factory
   * is left to their providers.
   */
  public override fun `get`(): GeoLocationMapMobius.Factory =
      newInstance(uiScheduler.get(), effectsScheduler.get(), processorFactory.get())

  public companion object {
    @JvmStatic
    public fun create(
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      processorFactory: Provider<GeoLocationMapProcessor.Factory>
    ): GeoLocationMapMobius_Factory_Factory = GeoLocationMapMobius_Factory_Factory(uiScheduler,
        effectsScheduler, processorFactory)

    @JvmStatic
    public fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      processorFactory: GeoLocationMapProcessor.Factory
    ): GeoLocationMapMobius.Factory = GeoLocationMapMobius.Factory(uiScheduler, effectsScheduler,
        processorFactory)
  }
}
