/*
 * Serializable push error describing both sides of a relationship, each side with an optional
 * error code.
 */
package com.ixlebex.pgfoundation.sync.push

import kotlinx.serialization.Serializable

/**
 * The internal constructor and error fields keep construction and the error codes within this
 * module.
 */
@Serializable
class RelationshipErrorResponse internal constructor(
    val target: RelationshipErrorResponseDetails,
    internal val targetError: RelationshipErrorCodeDetails? = null,
    val with: RelationshipErrorResponseDetails,
    internal val withError: RelationshipErrorCodeDetails? = null
)
