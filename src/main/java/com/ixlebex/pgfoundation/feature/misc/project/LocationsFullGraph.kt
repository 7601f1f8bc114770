/*
 * Holds one location's details as a flat record: only uid is required, and every other field,
 * including parents and parentName, may be null.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

data class LocationsFullGraph (
    val uid: GGLocationUid,
    val parents: String?,
    val type: String?,
    val name: String?,
    val description: String?,
    val barcode: String?,
    val locationOrder: Long?,
    val documentCount: Long?,
    val areaDefined: Boolean?,
    val parentName: String?
)
