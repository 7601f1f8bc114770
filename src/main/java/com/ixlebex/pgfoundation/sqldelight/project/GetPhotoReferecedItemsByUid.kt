/*
 * Pairs a photo uid with a non-null reference type string as one immutable value.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGPhotoUid

data class GetPhotoReferecedItemsByUid(
    val uid: GGPhotoUid,
    val referenceType: String,
)
