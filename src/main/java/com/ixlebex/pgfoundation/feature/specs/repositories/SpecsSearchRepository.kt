/*
 * Contract for storing SpecsSearchModel entries: batch upsert, delete by uid list or all, and one
 * argument-free list query.
 */
package com.ixlebex.pgfoundation.feature.specs.repositories

import com.ixlebex.pgfoundation.SpecSearchUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.specs.models.SpecsSearchModel

interface SpecsSearchRepository {
    fun upsert(items: Iterable<SpecsSearchModel>)
    fun delete(uids: List<SpecSearchUid>)
    fun deleteAll()
    fun fetchSpecSearchData(): ListQuery<SpecsSearchModel>
}
