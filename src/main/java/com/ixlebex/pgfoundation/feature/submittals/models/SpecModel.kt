/*
 * Pairs a spec section's number with its name; either may be null.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

data class SpecModel(
    val specSectionNum: String?,
    val specSectionName: String?
)
