/*
 * Holds one named flag value of type T, with an optional FlagType defaulting to null.
 */
package com.ixlebex.pgfoundation.featureflags

import com.ixlebex.pgfoundation.models.flags.FlagType
import kotlinx.serialization.Serializable

@Serializable
data class LDFlag<T : Any>(
  val name: String,
  val value: T,
  val type: FlagType? = null
)
