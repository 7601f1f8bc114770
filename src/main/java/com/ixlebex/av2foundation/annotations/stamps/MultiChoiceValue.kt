/*
 * Wraps a single string choice so kotlinx.serialization can encode and decode it.
 */
package com.ixlebex.av2foundation.annotations.stamps

import kotlinx.serialization.Serializable

@Serializable
data class MultiChoiceValue(val value: String)
