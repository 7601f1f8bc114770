package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
data class GGSubmittalActivityResponseJson(
  val results: List<ActivityResultJson>,
  val pagination: Pagination
) {
  /**
   * The JSON field "__" picks the subclass, so each change object must carry it, matching the
   * subclass's serial name.
   */
  @ExperimentalSerializationApi
  @Serializable
  @JsonClassDiscriminator("__")
  sealed class ChangeJson {
    abstract fun isEmpty(): Boolean

    @Serializable
    data class TransitionState(
      val objectType: String,
      val stateId: String,
      val stateTitle: String
    )

    @Serializable
    data class Transition(
      val id: GGSubmittalActivityItemTransitions,
      val name: String,
      val nameForActivity: String,
      val objectType: String,
      val stateFrom: TransitionState,
      val stateTo: TransitionState
    ) : ChangeJson() {
      /**
       * A transition always records a move between states, so it never counts as empty.
       */
      override fun isEmpty(): Boolean = false
    }
  }
}
