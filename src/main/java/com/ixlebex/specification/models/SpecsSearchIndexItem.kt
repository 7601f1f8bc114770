/*
 * A serializable kotlinx.serialization data class that holds two Long values, secIdx and hCount.
 */
package com.ixlebex.specification.models

import kotlinx.serialization.Serializable

@Serializable
data class SpecsSearchIndexItem(
    val secIdx: Long,
    val hCount: Long
)
