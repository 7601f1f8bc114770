/*
 * Builds AcsRfiShortCreateMobius.Factory objects for Dagger from a processor factory, two
 * Schedulers, Preferences and an AcsRfiFlagBearer. Each get() resolves the five Providers and
 * passes them to newInstance, which calls the Factory constructor.
 */
package com.ixlebex.android.components.acsRfis.create

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.io.preferences.Preferences

import dagger.internal.Factory

import io.reactivex.Scheduler

import javax.inject.Provider

/**
 * uiScheduler and effectsScheduler have the same type, Provider<Scheduler>, so the compiler cannot
 * catch them being swapped. Their positions here, in get(), in create and in newInstance must stay
 * aligned with the Factory constructor.
 */
class AcsRfiShortCreateMobius_Factory_Factory(
  private val processorFactory: Provider<AcsRfiShortCreateMobius.ShortCreateProcessor.Factory>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val preferences: Provider<Preferences>,
  private val flagBearer: Provider<AcsRfiFlagBearer>
) : Factory<AcsRfiShortCreateMobius.Factory> {
  override fun get(): AcsRfiShortCreateMobius.Factory =
      newInstance(processorFactory.get(), uiScheduler.get(), effectsScheduler.get(),
          preferences.get(), flagBearer.get())

  companion object {
    @JvmStatic
    fun create(
      processorFactory: Provider<AcsRfiShortCreateMobius.ShortCreateProcessor.Factory>,
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      preferences: Provider<Preferences>,
      flagBearer: Provider<AcsRfiFlagBearer>
    ): AcsRfiShortCreateMobius_Factory_Factory =
        AcsRfiShortCreateMobius_Factory_Factory(processorFactory, uiScheduler, effectsScheduler,
            preferences, flagBearer)

    // Calls the constructor directly with values that are already resolved, with no Provider
    // involved.
    @JvmStatic
    fun newInstance(processorFactory: AcsRfiShortCreateMobius.ShortCreateProcessor.Factory,
        uiScheduler: Scheduler, effectsScheduler: Scheduler, preferences: Preferences,
        flagBearer: AcsRfiFlagBearer): AcsRfiShortCreateMobius.Factory =
        AcsRfiShortCreateMobius.Factory(processorFactory, uiScheduler, effectsScheduler,
            preferences, flagBearer)
  }
}
