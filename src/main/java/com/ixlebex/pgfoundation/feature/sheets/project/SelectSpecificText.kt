/*
 * Groups a term and its type with source and referred-item uid strings.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

data class SelectSpecificText(
    val term: String,
    val type: String,
    val sourceUid: String,
    val referredItemUid: String,
)
