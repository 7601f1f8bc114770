/*
 * Serializable spec-section reference whose name and number may each be null.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.Serializable

@Serializable
data class SubmittalSpecSection(
    val name: String?,
    val num: String?,
)
