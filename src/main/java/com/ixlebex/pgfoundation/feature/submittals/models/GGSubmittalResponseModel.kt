/*
 * Holds one response option as a uid with a key string and a value string, compared field by field
 * as a data class.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalResponseUid

data class GGSubmittalResponseModel(
    val uid: GGSubmittalResponseUid,
    val key: String,
    val value: String
)
