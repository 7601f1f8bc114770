/*
 * Contract for storing search-word entries keyed by SpecificationSearchWordUid: batch upsert, a
 * list query for one key, and a full wipe.
 */
package com.ixlebex.pgfoundation.feature.specs.repositories

import com.ixlebex.pgfoundation.SpecificationSearchWordUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.specs.models.SpecificationSearchWordsModel

interface SpecificationSearchWordDataRepository {
    fun upsertItems(items: Iterable<SpecificationSearchWordsModel>)

    fun fetchSpecSearchData(wordKey: SpecificationSearchWordUid): ListQuery<SpecificationSearchWordsModel>

    fun deleteAll()
}
