/*
 * Times a user interaction and turns it into one analytics log. The clock starts when the
 * generator is constructed. createEvent takes the elapsed milliseconds, or a global interaction's
 * override, validates it and returns a UserInteractionEventAnalytics. Each instance yields at most
 * one event; repeat calls and negative latencies log a message and return null.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.NetworkLog
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.info

class UserInteractionEventGenerator {
  val projectId: ProjectUid?

  private val creationTime: AbsoluteDateTime
  private val interaction: UserInteractionEventRepresentable
  private val latencyMillisecondsOverride: Long?
  private val eventName: String

  /**
   * Set only after validation passes, so a call rejected for negative duration does not mark the
   * generator as used.
   */
  private var eventWasCreated = false

  constructor(interaction: ProjectUserInteractionEventRepresentable, projectId: ProjectUid) {
    // Start of the measured interval; latency is taken from this moment, not from when createEvent
    // is first called.
    creationTime = AbsoluteDateTime.now()

    this.interaction = interaction
    this.latencyMillisecondsOverride = null

    this.projectId = projectId
    eventName = PROJECT_USER_INTERACTION_EVENT_NAME
  }

  constructor(interaction: GlobalUserInteractionEventRepresentable) {
    creationTime = AbsoluteDateTime.now()

    this.interaction = interaction
    this.latencyMillisecondsOverride = interaction.latencyMillisecondsOverride

    projectId = null
    eventName = GLOBAL_USER_INTERACTION_EVENT_NAME
  }

  @Suppress("RedundantNullableReturnType")
  fun createEvent(): NetworkLog? {
    // Example: built at unix millis 1000 and called at 1350 gives 350. With an override of 50, the
    // result is 50 whatever the clock says.
    val timeElapsed = latencyMillisecondsOverride
      ?: (AbsoluteDateTime.now().unixMillis() - creationTime.unixMillis())

    if (!validateEvent(timeElapsed)) {
      return null
    }

    eventWasCreated = true

    return UserInteractionEventAnalytics(
      timeElapsed,
      interaction,
      eventName,
      projectId
    )
  }

  private fun validateEvent(timeElapsed: Long): Boolean {
    // Checked in order, so a repeat call is reported as already created even if its duration is
    // also negative.
    return when {
      eventWasCreated -> {
        Logging.info("UserInteractionEventGenerator", "Event has already been created")
        false
      }
      timeElapsed < 0 -> {
        Logging.info("UserInteractionEventGenerator", "Event has invalid duration")
        false
      }
      else -> true
    }
  }
}
