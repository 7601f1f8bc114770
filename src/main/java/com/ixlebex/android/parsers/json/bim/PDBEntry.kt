/*
 * Immutable record pairing a numeric id and optional remapped id with its property list.
 */
package com.ixlebex.android.parsers.json.bim

data class PDBEntry(
    val dbId: Long,
    val remappedDbId: Long?,
    val properties: List<PDBProperty>,
    val externalId: String = "",
    val name: String = "",
    val valid: Boolean
)
