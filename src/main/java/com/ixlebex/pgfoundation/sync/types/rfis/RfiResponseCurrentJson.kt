/*
 * Serializable pair of current items and optional drafts, with drafts defaulting to null.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import kotlinx.serialization.Serializable

@Serializable
data class RfiResponseCurrentJson<T>(
    val data: List<T>,
    val draft: List<T>? = null
)
