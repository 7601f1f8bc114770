/*
 * Contract for persisting SpecsModel rows. Writes are batch upsert, delete by uid list, or delete
 * everything. Reads come back wrapped as OneQuery for a single uid or ListQuery for the named list
 * fetches, so callers decide when to execute them.
 */
package com.ixlebex.pgfoundation.feature.specs.repositories

import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel

interface SpecsRepository {
    fun delete(uids: List<SpecUid>)

    fun upsert(items: Iterable<SpecsModel>)

    fun deleteAll()

    fun fetchSpecificationModelFromId(uid: SpecUid): OneQuery<SpecsModel>

    fun fetchSpecList(): ListQuery<SpecsModel>

    fun fetchSpecificationWithEmptySpecificationNumber(): ListQuery<SpecsModel>

    fun fetchGroupSpecification(): ListQuery<SpecsModel>

    fun fetchSpecificationWithSpecificationNumber(): ListQuery<SpecsModel>

    fun fetchAllSpecSection(): ListQuery<SpecsModel>

    fun fetchPrimarySpecSection(): ListQuery<SpecsModel>

    fun fetchPrimarySpecSectionV3(): ListQuery<SpecsModel>

    /**
     * Only list fetch that takes an argument; its result depends on the given uid.
     */
    fun fetchSubSpecSection(uid: SpecUid): ListQuery<SpecsModel>
}
