/*
 * Serializable pairing of a search key with its list of hits.
 */
package com.ixlebex.specification.models

import kotlinx.serialization.Serializable

@Serializable
data class SpecsSearchIndex(val key : String, val hits : List<SpecsSearchIndexItem>)
