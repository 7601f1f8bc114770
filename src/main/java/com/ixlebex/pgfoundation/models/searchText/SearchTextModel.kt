/*
 * Pairs a search term and its SearchTextType with the uids of the search source and referred item
 * it belongs to.
 */
package com.ixlebex.pgfoundation.models.searchText

import com.ixlebex.pgfoundation.SearchReferredItemUid
import com.ixlebex.pgfoundation.SearchSourceUid
import com.ixlebex.pgfoundation.domain.models.searchText.SearchTextType

data class SearchTextModel(
    val term: String,
    val type: SearchTextType,
    val sourceUid: SearchSourceUid,
    val referredItemUid: SearchReferredItemUid
)
