package com.ixlebex.android.fieldreports.pgf

/**
 * Told which element of a form layout the user selected.
 */
interface SelectListener<T> {
    fun onSelected(selectedItem: T)
}
