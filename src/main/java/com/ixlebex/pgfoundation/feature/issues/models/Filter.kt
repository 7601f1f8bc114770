/*
 * A serializable data class holding three strings: field, operator and value.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import kotlinx.serialization.Serializable

@Serializable
data class Filter(
    val field: String,
    val operator: String,
    val value: String
)
