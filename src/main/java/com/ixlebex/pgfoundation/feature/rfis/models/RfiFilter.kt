/*
 * Carries one serializable filter condition as three strings: a field, an operator and a value.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import kotlinx.serialization.Serializable

@Serializable
data class RfiFilter(val field: String, val operator: String, val value: String)
