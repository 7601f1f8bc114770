/*
 * Serializable set of three API host identifiers, encoded by constant name.
 */
package com.ixlebex.pgfoundation.network

import kotlinx.serialization.Serializable

@Serializable
public enum class APIHost {
  CACAHUETE,
  CAPI,
  FORGE
}
