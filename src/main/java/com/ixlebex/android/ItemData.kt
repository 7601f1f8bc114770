/*
 * Holds one item's text and an optional icon id.
 */
package com.ixlebex.android

data class ItemData(val itemText: String, val itemIcon: Int? = null)
