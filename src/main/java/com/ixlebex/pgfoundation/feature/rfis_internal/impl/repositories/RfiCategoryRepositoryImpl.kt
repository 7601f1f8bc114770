/*
 * Stores the category chosen for each RFI in the project-scoped selected-category table and reads
 * it back as RfiCategoryModel values. Writes upsert rows with the category wrapped as a
 * DbEnum.Value, and reads turn each row back into a model through rfiCategoryModelMapper.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCategoryModel
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategory
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategoryQueries
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiCategoryRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class RfiCategoryRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: RfiSelectedCategoryQueries,
) : ProjectScopedRepository<RfiSelectedCategory>(projectUid),
    RfiCategoryRepository {
    /**
     * The queries object also serves as the Transacter exposed to the base repository.
     */
    override val transacter: Transacter = itemQueries

    override fun deleteAll() {
        itemQueries.deleteAll()
    }

    /**
     * Inserting delegates to upsert, so it follows that query's conflict handling rather than
     * plain insert semantics.
     */
    override fun insertCategory(categoryModel: RfiCategoryModel) = with(categoryModel) {
        upsert(
            RfiSelectedCategory(
                rfiUid = rfiUid,
                category = DbEnum.Value(category),
            ),
        )
    }

    override fun allItems(): ListQuery<RfiCategoryModel> {
        return ListQuery(
            itemQueries.selectAll(::rfiCategoryModelMapper),
        )
    }

    override fun upsert(item: RfiSelectedCategory) {
        itemQueries.upsert(item)
    }

    /**
     * RFI uids are deleted through the base class's chunkedTransaction with the delete query, not
     * in one call over the whole list.
     */
    override fun deleteItems(categories: List<RfiUid>) {
        chunkedTransaction(
            list = categories,
            query = itemQueries::delete,
        )
    }

    private fun rfiCategoryModelMapper(
        uid: RfiUid,
        category: DbEnum<RfiCategory>,
    ) = RfiCategoryModel(
        rfiUid = uid,
        category = category.enumValue(default = RfiCategory.OTHER),
    )
}
