/*
 * Pairs a required uid string with a roles string that may be null.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

data class GGSubmittalUserMeModel(
    val uid: String,
    val roles: String?
)
