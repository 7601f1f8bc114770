/*
 * Builds AcsRfiResponsesMobius.Factory objects for Dagger from six Providers. get resolves every
 * provider once per call and hands the values to newInstance, which calls the Factory constructor.
 * create only wraps the providers.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import android.content.res.Resources
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiResponsesMobius.RfiResponsesProcessor
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

/**
 * Each Provider is kept unresolved until get runs, so nothing is fetched when this object is
 * constructed.
 */
public class AcsRfiResponsesMobius_Factory_Factory(
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val flagBearer: Provider<AcsRfiFlagBearer>,
  private val processorFactory: Provider<RfiResponsesProcessor.Factory>,
  private val resources: Provider<Resources>,
  private val projectUid: Provider<ProjectUid>
) : Factory<AcsRfiResponsesMobius.Factory> {
  /**
   * Every call builds a new Factory. Whether the dependencies inside it are shared depends on each
   * provider's scope.
   */
  public override fun `get`(): AcsRfiResponsesMobius.Factory = newInstance(uiScheduler.`get`(),
      effectsScheduler.`get`(), flagBearer.`get`(), processorFactory.`get`(), resources.`get`(),
      projectUid.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      flagBearer: Provider<AcsRfiFlagBearer>,
      processorFactory: Provider<RfiResponsesProcessor.Factory>,
      resources: Provider<Resources>,
      projectUid: Provider<ProjectUid>
    ): AcsRfiResponsesMobius_Factory_Factory = AcsRfiResponsesMobius_Factory_Factory(uiScheduler,
        effectsScheduler, flagBearer, processorFactory, resources, projectUid)

    // Arguments reach the constructor in the same positional order. uiScheduler and
    // effectsScheduler share the Scheduler type, so swapping them would still compile but would
    // run work on the wrong scheduler.
    @JvmStatic
    public fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      flagBearer: AcsRfiFlagBearer,
      processorFactory: RfiResponsesProcessor.Factory,
      resources: Resources,
      projectUid: ProjectUid
    ): AcsRfiResponsesMobius.Factory = AcsRfiResponsesMobius.Factory(uiScheduler, effectsScheduler,
        flagBearer, processorFactory, resources, projectUid)
  }
}
