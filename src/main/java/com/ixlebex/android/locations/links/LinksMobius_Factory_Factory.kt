/*
 * Supplies LinksMobius.Factory instances to Dagger. The class holds one Provider for each of the
 * five dependencies, and get() resolves all of them and passes the results to newInstance, which
 * calls the LinksMobius.Factory constructor. create only stores the providers, so nothing is
 * resolved until get() runs.
 */
package com.ixlebex.android.locations.links

import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

public class LinksMobius_Factory_Factory(
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val processorFactory: Provider<LinksProcessor.Factory>,
  private val linksRepository: Provider<LocationLinksRepository>,
  private val locationsRepository: Provider<GGLocationRepository>
) : Factory<LinksMobius.Factory> {
  /**
   * Each call resolves every provider again and builds a new LinksMobius.Factory. Whether the
   * dependencies themselves are shared is up to the providers.
   */
  public override fun `get`(): LinksMobius.Factory = newInstance(
      uiScheduler.get(), effectsScheduler.get(), processorFactory.get(), linksRepository.get(),
      locationsRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      processorFactory: Provider<LinksProcessor.Factory>,
      linksRepository: Provider<LocationLinksRepository>,
      locationsRepository: Provider<GGLocationRepository>
    ): LinksMobius_Factory_Factory = LinksMobius_Factory_Factory(uiScheduler, effectsScheduler,
        processorFactory, linksRepository, locationsRepository)

    // Values are passed by position. Both scheduler parameters have the same type, so swapping
    // them here or in the constructor would still compile but would run work on the wrong
    // scheduler.
    @JvmStatic
    public fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      processorFactory: LinksProcessor.Factory,
      linksRepository: LocationLinksRepository,
      locationsRepository: GGLocationRepository
    ):
        LinksMobius.Factory = LinksMobius.Factory(uiScheduler, effectsScheduler, processorFactory,
        linksRepository, locationsRepository)
  }
}
