/*
 * Immutable value for one attribute: id, names, display value and category, optional units, type
 * code, hidden flag and precision.
 */
package com.ixlebex.android.parsers.json.bim

data class PDBProperty(
    val attributeId: Int,
    val attributeName: String,
    val displayName: String,
    val displayValue: String,
    val displayCategory: String = "",
    val units: String?,
    val type: Int,
    val hidden: Boolean,
    val precision: Int
)
