/*
 * Lists the three states a form section can have.
 */
package com.ixlebex.pgfoundation.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormSectionStatus {
  /**
   * SerialName sets the lowercase strings that kotlinx.serialization writes and reads for each
   * state.
   */
  @SerialName("undefined")
  UNDEFINED,
  @SerialName("complete")
  COMPLETE,
  @SerialName("incomplete")
  INCOMPLETE
}
