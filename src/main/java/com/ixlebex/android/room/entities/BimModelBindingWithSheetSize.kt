/*
 * Wraps a model binding together with integer sheet width and height.
 */
package com.ixlebex.android.room.entities

data class BimModelBindingWithSheetSize(
    val binding: BimModelBindingEntity,
    val sheetWidth: Int,
    val sheetHeight: Int
)
