/*
 * Serializable value holding one free-text location description.
 */
package com.ixlebex.pgfoundation.domain.models.rfi

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val description: String
)
