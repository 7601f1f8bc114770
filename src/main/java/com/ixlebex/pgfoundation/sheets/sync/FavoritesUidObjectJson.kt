/*
 * Serializable wrapper holding one historyId of any uid type.
 */
package com.ixlebex.pgfoundation.sheets.sync

import kotlinx.serialization.Serializable

@Serializable
data class FavoritesUidObjectJson<TUid>(
    val historyId: TUid
)
