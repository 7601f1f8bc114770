/*
 * Implements the search-word repository on SQLDelight generated queries, scoped to one project
 * through ProjectScopedRepository. The single-item upsert override and the batch upsertItems both
 * use the same upsert query; the batch path converts each model with toSpecificationSearchWords
 * inside one transaction. Reads pass the uid's string form to the key query and rebuild models
 * through specificationSearchModelMapper.
 */
package com.ixlebex.pgfoundation.feature.specs_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SpecificationSearchWordUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.specs.models.SpecificationSearchWordsModel
import com.ixlebex.pgfoundation.feature.specs.models.toSpecificationSearchWords
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWords
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWordsQueries
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecificationSearchWordDataRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class SpecificationSearchWordDataRepositoryImpl(
    projectUid: ProjectUid,
    internal val specificationSearchQueries: SpecificationSearchWordsQueries,
) : ProjectScopedRepository<SpecificationSearchWords>(projectUid),
    SpecificationSearchWordDataRepository {
    /**
     * The generated queries object also serves as the Transacter, so transactions opened here run
     * against the same database the queries use.
     */
    override val transacter: Transacter
        get() = specificationSearchQueries

    override fun upsert(item: SpecificationSearchWords) {
        specificationSearchQueries.upsert(item)
    }

    /**
     * A single transaction means an exception on any row rolls back the rows already written in
     * that batch.
     */
    override fun upsertItems(items: Iterable<SpecificationSearchWordsModel>) =
        transacter.transaction {
            items.forEach { item ->
                specificationSearchQueries.upsert(
                    item.toSpecificationSearchWords(),
                )
            }
        }

    /**
     * The lookup takes the plain uidString, while the row mapper receives the key column already
     * typed as SpecificationSearchWordUid.
     */
    override fun fetchSpecSearchData(wordKey: SpecificationSearchWordUid): ListQuery<SpecificationSearchWordsModel> =
        ListQuery(specificationSearchQueries.getSpecificationWordByKey(wordKey.uidString, ::specificationSearchModelMapper))

    override fun deleteAll() = specificationSearchQueries.deleteAll()

    /**
     * Row mapper for getSpecificationWordByKey; its parameter order must match the selected
     * columns, key first and data second.
     */
    internal fun specificationSearchModelMapper(
        wordKey: SpecificationSearchWordUid,
        wordData: String,
    ) = SpecificationSearchWordsModel(
        wordKey = wordKey,
        wordData = wordData,
    )
}
