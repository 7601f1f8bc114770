package com.ixlebex.pgfoundation.feature.specs_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SpecSearchUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.specs.models.SpecsSearchModel
import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearch
import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearchQueries
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecsSearchRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class SpecificationsSearchRepositoryImpl constructor(
    projectUid: ProjectUid,
    private val specsSearchQueries: SpecsSearchQueries
) : ProjectScopedRepository<SpecsSearch>(
    projectUid
), SpecsSearchRepository {
    /**
     * The generated queries object is its own Transacter, so transactions opened here cover the
     * same database that specsSearchQueries writes to.
     */
    override val transacter: Transacter = specsSearchQueries

    override fun upsert(item: SpecsSearch) = specsSearchQueries.upsert(item)

    /**
     * The whole batch runs in one transaction. The file paths of a model are not stored; they are
     * read back from BinaryData by fetchSpecSearchData.
     */
    override fun upsert(items: Iterable<SpecsSearchModel>) = transacter.transaction {
        items.forEach {
            specsSearchQueries.upsert(
                SpecsSearch(
                    id = it.id,
                    createdAt = it.createdAt,
                    createdBy = it.createdBy,
                    lastModifiedAt = it.lastModifiedAt,
                    lastModifiedBy = it.lastModifiedBy,
                    projectId = it.projectId,
                    indexFileBucketKey = it.indexFileBucketKey,
                    indexFileObjectKey = it.indexFileObjectKey,
                    specFileBucketKey = it.specFileBucketKey,
                    specFileObjectKey = it.specFileObjectKey,
                )
            )
        }
    }

    override fun delete(uids: List<SpecSearchUid>) = chunkedTransaction(uids, specsSearchQueries::delete)

    override fun deleteAll() = specsSearchQueries.deleteAll()

    override fun fetchSpecSearchData(): ListQuery<SpecsSearchModel> =
        ListQuery(specsSearchQueries.fetchSpecSearchData(::specsSearchModelMapper))

    /**
     * SQLDelight passes columns by position, so the parameter order must match
     * fetchSpecSearchData's select list: the SpecsSearch columns, then the two file paths.
     */
    private fun specsSearchModelMapper(
        id: SpecSearchUid,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        lastModifiedAt: AbsoluteDateTime?,
        lastModifiedBy: String?,
        projectId: String,
        indexFileBucketKey: String,
        indexFileObjectKey: String,
        specFileBucketKey: String,
        specFileObjectKey: String,
        indexFilePath: String?,
        specFilePath: String?
    ): SpecsSearchModel = SpecsSearchModel(
        id = id,
        createdAt = createdAt,
        createdBy = createdBy,
        lastModifiedAt = lastModifiedAt,
        lastModifiedBy = lastModifiedBy,
        projectId = projectId,
        indexFileBucketKey = indexFileBucketKey,
        indexFileObjectKey = indexFileObjectKey,
        specFileBucketKey = specFileBucketKey,
        specFileObjectKey = specFileObjectKey,
        indexFilePath = indexFilePath,
        specFilePath = specFilePath
    )
}
