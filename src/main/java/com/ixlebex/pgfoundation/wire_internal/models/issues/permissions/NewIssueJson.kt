/*
 * Wraps an optional "new" entry, which is null when absent.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.permissions

import kotlinx.serialization.Serializable

@Serializable
data class NewIssueJson(

    val new: NewIssuePropertiesJson? = null
)
