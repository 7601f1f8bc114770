/*
 * Builds AcsRfiMRTransitionsMobius.Factory objects for Dagger from six providers: two schedulers,
 * the flag bearer, the processor factory, resources and the project uid. The instance form keeps
 * the providers and resolves them on every get(), while the static helpers let callers either wrap
 * providers or pass ready values.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import android.content.res.Resources
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

/**
 * Each provider is held unresolved, so dependency lookup is deferred until get() runs, and runs
 * again on every call.
 */
class AcsRfiMRTransitionsMobius_Factory_Factory(
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val flagBearer: Provider<AcsRfiFlagBearer>,
  private val processorFactory: Provider<AcsRfiMRTransitionsMobius.TransitionsProcessor.Factory>,
  private val resources: Provider<Resources>,
  private val projectUid: Provider<ProjectUid>,
) : Factory<AcsRfiMRTransitionsMobius.Factory> {
  /**
   * Calls get() on each provider in declaration order and hands the results positionally to
   * newInstance, so each call yields a new Factory.
   */
  override fun `get`(): AcsRfiMRTransitionsMobius.Factory = newInstance(
      uiScheduler.get(),
      effectsScheduler.get(),
      flagBearer.get(),
      processorFactory.get(),
      resources.get(),
      projectUid.get())

  companion object {
    // Only wraps the given providers; nothing is resolved here.
    @JvmStatic
    fun create(
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      flagBearer: Provider<AcsRfiFlagBearer>,
      processorFactory: Provider<AcsRfiMRTransitionsMobius.TransitionsProcessor.Factory>,
      resources: Provider<Resources>,
      projectUid: Provider<ProjectUid>,
    ): AcsRfiMRTransitionsMobius_Factory_Factory =
        AcsRfiMRTransitionsMobius_Factory_Factory(
      uiScheduler,
      effectsScheduler,
      flagBearer,
      processorFactory,
      resources,
      projectUid
    )

    // The argument order must match the Factory constructor exactly, since the two Scheduler
    // parameters share a type and a swap would still compile.
    @JvmStatic
    fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      flagBearer: AcsRfiFlagBearer,
      processorFactory: AcsRfiMRTransitionsMobius.TransitionsProcessor.Factory,
      resources: Resources,
      projectUid: ProjectUid,
    ): AcsRfiMRTransitionsMobius.Factory = AcsRfiMRTransitionsMobius.Factory(
      uiScheduler,
      effectsScheduler,
      flagBearer,
      processorFactory,
      resources,
      projectUid
    )
  }
}
