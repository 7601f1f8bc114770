/*
 * Lists the statuses a task root cause can have, serialized as lowercase strings.
 */
package com.ixlebex.pgfoundation.models.task

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TaskRootCauseStatus {
  @SerialName("active")
  ACTIVE,

  @SerialName("inactive")
  INACTIVE,

  @SerialName("deleted")
  DELETED
}
