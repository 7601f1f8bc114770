/*
 * Serializable options with a required custom part, plus filter and sort lists that default to
 * null.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import kotlinx.serialization.Serializable

@Serializable
data class Options(
    val custom: Custom,
    val filter: List<Filter>? = null,
    val sort: List<String>? = null
)
