/*
 * Builds AcsMentionsMobius.Factory objects by joining per-call values (project, current user id,
 * external-users flag) with a processor factory and two schedulers taken from injected providers.
 * get reads the providers and hands everything to newInstance, which calls the constructor with
 * the same argument order.
 */
package com.ixlebex.android.components.mentions

import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.Scheduler

import javax.inject.Provider

public class AcsMentionsMobius_Factory_Factory(
  private val processorFactory: Provider<AcsMentionsProcessor.Factory>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>
) {
  /**
   * Each call asks all three providers again, so whether collaborators are shared between
   * factories depends on how those providers are scoped.
   */
  public fun get(
    projectUid: ProjectUid,
    currentUserId: String,
    userExternalUsers: Boolean
  ): AcsMentionsMobius.Factory = newInstance(projectUid, currentUserId, userExternalUsers,
      processorFactory.get(), uiScheduler.get(), effectsScheduler.get())

  public companion object {
    @JvmStatic
    public fun create(
      processorFactory: Provider<AcsMentionsProcessor.Factory>,
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>
    ): AcsMentionsMobius_Factory_Factory = AcsMentionsMobius_Factory_Factory(processorFactory,
        uiScheduler, effectsScheduler)

    // Takes collaborators that are already resolved, so callers holding concrete instances can
    // skip the providers entirely.
    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      currentUserId: String,
      userExternalUsers: Boolean,
      processorFactory: AcsMentionsProcessor.Factory,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler
    ): AcsMentionsMobius.Factory = AcsMentionsMobius.Factory(projectUid, currentUserId,
        userExternalUsers, processorFactory, uiScheduler, effectsScheduler)
  }
}
