/*
 * Adapts the pgfoundation spec repositories to the SpecificationRepository interface for the
 * activity scope. Most methods wrap a single query in a cold Flow, so nothing runs until a
 * collector subscribes. The query's list() result is then emitted once and the flow completes.
 * Collecting the same flow again repeats the query. fetchSpecificationModelFromId is the one
 * synchronous call and returns its maybe() result directly.
 */
package com.ixlebex.specification.repositories

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.SpecificationSearchWordUid
import com.ixlebex.pgfoundation.feature.specs.models.SpecificationSearchWordsModel
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.pgfoundation.feature.specs.models.SpecsSearchModel
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecificationSearchWordDataRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecsRepository
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecsSearchRepository
import com.ixlebex.specification.interfaces.SpecificationRepository
import com.ixlebex.specification.models.SpecsSearchFileItem
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@ContributesBinding(ActivityScope::class)
class SpecificationRepositoryImpl @Inject constructor(
        private val specsRepository: SpecsRepository,
        private val specificationSearchWordDataRepository: SpecificationSearchWordDataRepository,
        private val specsSearchRepository: SpecsSearchRepository
) : SpecificationRepository {

    private var searchFileItems: List<SpecsSearchFileItem>? = null

    /**
     * The query runs inside the flow builder, so any exception it throws surfaces in the collector
     * rather than at this call.
     */
    override fun fetchPrimarySpecSection(): Flow<List<SpecsModel>> = flow {
        val list = specsRepository.fetchPrimarySpecSectionV3().list()
        emit(list)
    }

    override fun fetchGroupSpecification(): Flow<List<SpecsModel>> = flow {
        val list = specsRepository.fetchGroupSpecification().list()
        emit(list)
    }

    override fun fetchSpecificationWithSpecificationNumber(): Flow<List<SpecsModel>> = flow {
        val list = specsRepository.fetchSpecificationWithSpecificationNumber().list()
        emit(list)
    }

    override fun fetchSpecificationWithEmptySpecificationNumber(): Flow<List<SpecsModel>> = flow {
        val list = specsRepository.fetchSpecificationWithEmptySpecificationNumber().list()
        emit(list)
    }

    /**
     * Runs immediately on the calling thread rather than when a flow is collected, and returns
     * whatever maybe() yields, which may be null.
     */
    override fun fetchSpecificationModelFromId(specUid: SpecUid): SpecsModel? = specsRepository.fetchSpecificationModelFromId(specUid).maybe()

    override fun fetchSpecificationIndexFileRecord(): Flow<List<SpecsSearchModel>> = flow {
        val list = specsSearchRepository.fetchSpecSearchData().list()
        emit(list)
    }

    /**
     * The raw query string is wrapped as a SpecificationSearchWordUid key and passed on without
     * any trimming or case change in this method.
     */
    override fun fetchSearchQueryData(query: String): Flow<List<SpecificationSearchWordsModel>> = flow {
        val list = specificationSearchWordDataRepository.fetchSpecSearchData(SpecificationSearchWordUid(query)).list()
        emit(list)
    }
}
