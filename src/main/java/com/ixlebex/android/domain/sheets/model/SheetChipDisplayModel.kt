/*
 * Carries only a sheet's uid and its nullable name.
 */
package com.ixlebex.android.domain.sheets.model

data class SheetChipDisplayModel(
    val uid: String,
    val name: String?
)
