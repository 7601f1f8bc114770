/*
 * Immutable pair of a system uid and its non-null name.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemUid

data class SystemsByNodeEntityId (
    val uid: AssetSystemUid,
    val name: String
)
