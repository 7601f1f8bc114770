/*
 * Immutable value pairing a status uid with key and value strings.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalStatusUid

data class GGSubmittalStatusModel(
    val uid: GGSubmittalStatusUid,
    val key: String,
    val value: String
)
