/*
 * Links a sheet in a project to a model and an f2dUid.
 */
package com.ixlebex.android.room.entities

data class BimModelBindingEntity(
    val sheetUid: String,
    val projectUid: String,
    val modelUid: String,
    val f2dUid: String
)
