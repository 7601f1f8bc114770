package com.ixlebex.android.helpers.richtext

/**
 * Keeps track of the current number to display.
 */
internal class NumberListItem(val number: Int) : Mark
