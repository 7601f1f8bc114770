/*
 * Immutable pairing of a user id with an optional display name.
 */
package com.ixlebex.pgfoundation.feature.photos.models.photo

import com.ixlebex.pgfoundation.OxygenUid

data class PhotoDetailsUserModel(
    val autodeskId: OxygenUid,
    val name: String?,
)
