/*
 * Holds one location uid with nullable name and parents text.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

data class AllSubLocations(
    val uid: GGLocationUid,
    val name: String?,
    val parents: String?
)
