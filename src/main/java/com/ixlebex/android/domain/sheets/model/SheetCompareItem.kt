/*
 * Sealed, so its subclasses must share this module and package.
 */
package com.ixlebex.android.domain.sheets.model

sealed class SheetCompareItem
