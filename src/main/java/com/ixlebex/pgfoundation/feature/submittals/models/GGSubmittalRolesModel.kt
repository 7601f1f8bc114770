/*
 * Holds one role as a uid with a key string and a value string, compared field by field as a data
 * class.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalRolesUid

data class GGSubmittalRolesModel(
    val uid: GGSubmittalRolesUid,
    val key: String,
    val value: String
)
