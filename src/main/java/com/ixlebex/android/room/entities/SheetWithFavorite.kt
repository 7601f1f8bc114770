/*
 * Query result row holding the embedded sheet columns plus an isFavorite flag.
 */
package com.ixlebex.android.room.entities

import androidx.room.Embedded

data class SheetWithFavorite (
    @Embedded val sheet: SheetEntity,
    val isFavorite: Boolean
)
