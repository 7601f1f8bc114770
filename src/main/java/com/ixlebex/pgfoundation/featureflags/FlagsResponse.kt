/*
 * Serializable wrapper holding the flags list as its single field.
 */
package com.ixlebex.pgfoundation.featureflags

import kotlinx.serialization.Serializable

@Serializable
data class FlagsResponse(val flags: List<LDFlags>)
