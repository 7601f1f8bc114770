package com.ixlebex.pgfoundation.sync.push

import kotlinx.serialization.Serializable

/**
 * Serializable holder for an optional error code, which defaults to null when absent.
 */
@Serializable
internal class RelationshipErrorCodeDetails(
    val errorCode: String? = null
)
