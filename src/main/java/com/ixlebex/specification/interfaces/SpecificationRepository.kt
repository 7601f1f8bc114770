package com.ixlebex.specification.interfaces

import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.feature.specs.models.SpecificationSearchWordsModel
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.pgfoundation.feature.specs.models.SpecsSearchModel
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for managing specification-related data operations.
 * Provides methods to fetch specifications, search indexes, and group specification details
 * with reactive flow-based data streaming.
 */
interface SpecificationRepository {
    /**
     * Fetches the specification index file records.
     *
     * @return Flow emitting list of specification search models
     */
    fun fetchSpecificationIndexFileRecord(): Flow<List<SpecsSearchModel>>

    /**
     * Fetches specification search query data based on the provided query string.
     *
     * @param query Search query string
     * @return Flow emitting list of specification search words model
     */
    fun fetchSearchQueryData(query: String): Flow<List<SpecificationSearchWordsModel>>

    /**
     * Fetches group specification records.
     *
     * @return Flow emitting list of specification models
     */
    fun fetchGroupSpecification(): Flow<List<SpecsModel>>

    /**
     * Fetches the primary specification sections.
     *
     * @return [Flow] emitting list of [SpecsModel]
     */
    fun fetchPrimarySpecSection(): Flow<List<SpecsModel>>

    /**
     * Fetches a specification model by its UID.
     *
     * @param specUid the unique identifier of the specification
     * @return [SpecsModel] matching the provided UID, or null when there is none
     */
    fun fetchSpecificationModelFromId(specUid: SpecUid): SpecsModel?

    /**
     * Fetches all specification records that have a specification number.
     *
     * @return [Flow] emitting list of [SpecsModel]
     */
    fun fetchSpecificationWithSpecificationNumber(): Flow<List<SpecsModel>>

    /**
     * Fetches all specification records that have an empty specification number.
     *
     * @return [Flow] emitting list of [SpecsModel]
     */
    fun fetchSpecificationWithEmptySpecificationNumber(): Flow<List<SpecsModel>>
}
