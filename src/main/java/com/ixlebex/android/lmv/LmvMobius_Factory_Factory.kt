/*
 * Supplies LmvMobius.Factory instances from five Providers. get resolves each provider once, in
 * constructor order, and passes the values to newInstance, which calls the LmvMobius.Factory
 * constructor.
 */
package com.ixlebex.android.lmv

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.io.auth.TokenHandler
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

class LmvMobius_Factory_Factory(
  private val processorFactory: Provider<LmvProcessor.Factory>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val tokenHandler: Provider<TokenHandler>,
  private val projectFlags: Provider<ProjectFlags>
) : Factory<LmvMobius.Factory> {
  /**
   * Each get call asks every provider again, so whether the dependencies are shared between
   * factories depends on how those providers are scoped.
   */
  override fun get(): LmvMobius.Factory = newInstance(processorFactory.get(),
      uiScheduler.get(), effectsScheduler.get(), tokenHandler.get(), projectFlags.get())

  companion object {
    // create only stores the providers without resolving them, so nothing is read until get is
    // called.
    @JvmStatic
    fun create(
      processorFactory: Provider<LmvProcessor.Factory>,
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      tokenHandler: Provider<TokenHandler>,
      projectFlags: Provider<ProjectFlags>
    ): LmvMobius_Factory_Factory = LmvMobius_Factory_Factory(processorFactory,
        uiScheduler, effectsScheduler, tokenHandler, projectFlags)

    @JvmStatic
    fun newInstance(
      processorFactory: LmvProcessor.Factory,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      tokenHandler: TokenHandler,
      projectFlags: ProjectFlags
    ): LmvMobius.Factory = LmvMobius.Factory(processorFactory, uiScheduler, effectsScheduler, tokenHandler, projectFlags)
  }
}
