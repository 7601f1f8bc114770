/*
 * Stores and reads one project's sheet collections. Writes go straight to the
 * SheetCollectionQueries calls. Most reads wrap a query in ListQuery or OneQuery, with a mapper
 * that turns each row into a model. Both mappers share the private Localizer extension, so the
 * ungrouped collection always shows the localized label instead of its stored name. Both also pass
 * NORMAL as the default when turning the stored type into a SheetCollectionType.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.sheets.models.CollectionWithSheetCountModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetCollectionModel
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollection
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionQueries
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetCollectionRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.SheetCompositeQueries

/**
 * Implementation of the [SheetCollectionRepository]
 */
class SheetCollectionRepositoryImpl internal constructor(
    projectUid: ProjectUid,
    private val collectionQueries: SheetCollectionQueries,
    private val sheetCompositeQueries: SheetCompositeQueries,
    private val localizer: Localizer,
) : ProjectScopedRepository<SheetCollection>(projectUid),
    Deletable<SheetCollectionUid>,
    SheetCollectionRepository {

    /**
     * The collection queries object also serves as the Transacter that the project-scoped base
     * repository exposes.
     */
    override val transacter: Transacter = collectionQueries

    override fun delete(key: SheetCollectionUid) {
        // The single-key delete reuses the list-based delete query by wrapping the key in a
        // one-element list.
        collectionQueries.delete(listOf(key))
    }

    override fun upsert(item: SheetCollection) {
        collectionQueries.upsert(item)
    }

    override fun all(): ListQuery<SheetCollectionModel> {
        return ListQuery(
            query = collectionQueries.selectAll(
                mapper = ::collectionModelMapper
            )
        )
    }

    override fun getSheetCollectionByUid(uid: SheetCollectionUid): OneQuery<SheetCollectionModel> {
        return OneQuery(
            query = collectionQueries.selectByUid(
                uid = uid,
                mapper = ::collectionModelMapper
            )
        )
    }

    /**
     * Unlike the other reads, this runs the query at once and returns its single Boolean, so
     * callers get a snapshot rather than a query wrapper.
     */
    override fun hasAnyNormalCollection(): Boolean {
        return OneQuery(
            query = collectionQueries.hasAnyNormalCollection()
        ).single()
    }

    override fun collectionsWithSheetCount(): ListQuery<CollectionWithSheetCountModel> {
        return ListQuery(
            query = collectionQueries.sheetCollectionAggregates(
                mapper = ::collectionWithSheetsCountModelMapper
            )
        )
    }

    fun delete(uids: List<SheetCollectionUid>) {
        // This batch delete hands the list to chunkedTransaction from the base class, together
        // with the same list-based delete query as the single-key overload.
        chunkedTransaction(uids, collectionQueries::delete)
    }

    fun deleteAll() {
        collectionQueries.deleteAll()
    }

    /**
     * The parameter order matches the row columns the collection queries pass to their mapper. For
     * example, an UNGROUPED row stored under any name maps to the localized UNGROUPED text, while
     * a NORMAL row named "Site" keeps "Site".
     */
    internal fun collectionModelMapper(
        uid: SheetCollectionUid,
        name: String,
        collectionType: DbEnum<SheetCollectionType>,
        isFavorite: Boolean
    ) = SheetCollectionModel(
        uid = uid,
        name = localizer.getLocalizedName(collectionType, name),
        type = collectionType.enumValue(default = SheetCollectionType.NORMAL),
        isFavorite = isFavorite
    )

    /**
     * This mapper is the same as collectionModelMapper plus the aggregate sheet count, which
     * arrives from SQL as a Long and is converted to Int for the model.
     */
    internal fun collectionWithSheetsCountModelMapper(
        uid: SheetCollectionUid,
        name: String,
        collectionType: DbEnum<SheetCollectionType>,
        sheetCount: Long,
        isFavorite: Boolean
    ) = CollectionWithSheetCountModel(
        uid = uid,
        name = localizer.getLocalizedName(collectionType, name),
        type = collectionType.enumValue(default = SheetCollectionType.NORMAL),
        sheetsCount = sheetCount.toInt(),
        isFavorite = isFavorite
    )

    /**
     * Only an exact UNGROUPED match replaces the name. Every other type keeps the stored name, and
     * the comparison calls enumValue() with no default.
     */
    private fun Localizer.getLocalizedName(
        collectionType: DbEnum<SheetCollectionType>,
        name: String
    ): String {
        return if (collectionType.enumValue() == SheetCollectionType.UNGROUPED) {
            get(LocalizedString.UNGROUPED)
        } else {
            name
        }
    }
}
