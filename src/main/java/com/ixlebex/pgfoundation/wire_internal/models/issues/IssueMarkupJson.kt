/*
 * Serializable holder for an optional urn; the null default lets the JSON omit it.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import kotlinx.serialization.Serializable

@Serializable
data class IssueMarkupJson(
    val urn: String? = null
)
