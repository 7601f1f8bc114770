/*
 * Holds one location entry as an immutable value that is compared, hashed and copied by all of its
 * fields.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Only uid and hasChildren are required; every other field may be null.
 */
data class SearchByLocationNamePaginated(
    val uid: GGLocationUid,
    val parents: String?,
    val type: String?,
    val name: String?,
    val description: String?,
    val barcode: String?,
    val locationOrder: Long?,
    val documentCount: Long?,
    val areaDefined: Boolean?,
    val parentName: String?,
    val hasChildren: Boolean
)
