/*
 * Groups one project's flags into separate number, boolean and string lists, serialized under
 * snake_case keys.
 */
package com.ixlebex.pgfoundation.featureflags

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LDFlags(
  @SerialName("project_name")
  val projectName: String,
  @SerialName("number_flags")
  val numberFlags: List<LDFlag<Double>>,
  @SerialName("boolean_flags")
  val booleanFlags: List<LDFlag<Boolean>>,
  @SerialName("string_flags")
  val stringFlags: List<LDFlag<String>>
)
