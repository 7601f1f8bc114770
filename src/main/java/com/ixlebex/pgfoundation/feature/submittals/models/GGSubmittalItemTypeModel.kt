/*
 * Holds one item type as a uid with a key string and a value string, compared field by field as a
 * data class.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalItemTypeUid

data class GGSubmittalItemTypeModel(
    val uid: GGSubmittalItemTypeUid,
    val key: String,
    val value: String
)
