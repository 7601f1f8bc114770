/*
 * Builds AcsRfiEditMobius.Factory from injected providers plus a projectUid supplied at call time.
 * create only stores the four providers, get resolves each provider and passes the results with
 * projectUid to newInstance, and newInstance calls the Factory constructor directly. No provider
 * is read until get is called.
 */
package com.ixlebex.android.ggrfi.details

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Scheduler
import javax.inject.Provider

class AcsRfiEditMobius_Factory_Factory(
  private val processorFactory: Provider<EditRfiProcessor.Factory>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val flagBearer: Provider<AcsRfiFlagBearer>
) {
  /**
   * Every call reads all four providers again; nothing is cached in this class.
   */
  fun get(projectUid: ProjectUid): AcsRfiEditMobius.Factory {
    return newInstance(
        processorFactory.get(), uiScheduler.get(), effectsScheduler.get(), flagBearer.get(), projectUid)
  }

  companion object {
    @JvmStatic
    fun create(
      processorFactory: Provider<EditRfiProcessor.Factory>,
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      flagBearer: Provider<AcsRfiFlagBearer>
    ): AcsRfiEditMobius_Factory_Factory {
      return AcsRfiEditMobius_Factory_Factory(
          processorFactory,
          uiScheduler,
          effectsScheduler,
          flagBearer)
    }

    @JvmStatic
    fun newInstance(
      processorFactory: EditRfiProcessor.Factory,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      flagBearer: AcsRfiFlagBearer,
      projectUid: ProjectUid
    ): AcsRfiEditMobius.Factory {
      // The arguments follow the Factory constructor's parameter order, with projectUid passed
      // last.
      return AcsRfiEditMobius.Factory(
          processorFactory, uiScheduler, effectsScheduler, flagBearer, projectUid)
    }
  }
}
