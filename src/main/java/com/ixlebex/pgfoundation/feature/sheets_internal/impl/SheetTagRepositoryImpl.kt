/*
 * Stores and queries sheet tags for one project by delegating each operation to SheetTagQueries.
 * Read operations return their query wrapped in ListQuery<String>. The project uid is handed to
 * ProjectScopedRepository, and the same SheetTagQueries instance is exposed as the transacter, so
 * writes and transactions go through one queries object.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetTagModel
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTag
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTagQueries
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetTagRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.SheetCompositeQueries

class SheetTagRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> Any?,
    private val sheetTagQueries: SheetTagQueries,
    private val sheetCompositeQueries: SheetCompositeQueries,
) : ProjectScopedRepository<SheetTag>(projectUid), Deletable<SheetTag>, SheetTagRepository {

    /**
     * The tag queries object itself serves as the Transacter required by the base repository.
     */
    override val transacter: Transacter = sheetTagQueries

    override fun upsert(item: SheetTag) {
        sheetTagQueries.upsert(item)
    }

    override fun delete(key: SheetTag) {
        // The row is selected by the key's sheetUid together with its label, and no other field of
        // the key is passed to deleteSheetTag.
        sheetTagQueries.deleteSheetTag(key.sheetUid, key.label)
    }

    override fun getDistinctTags(): ListQuery<String> {
        // The query is wrapped in ListQuery<String>, the same wrapping used by the by-sheet and
        // by-collection lookups below.
        return ListQuery(sheetTagQueries.selectAllSheetTags())
    }

    override fun getBySheetUid(uid: SheetUid): ListQuery<String> {
        return ListQuery(sheetTagQueries.bySheet(uid))
    }

    fun deleteBySheetUids(deletedSheetUids: List<SheetUid>) {
        // The whole list goes to a single deleteForSheet call rather than one call per sheet.
        sheetTagQueries.deleteForSheet(deletedSheetUids)
    }

    fun deleteAll() {
        sheetTagQueries.deleteAll()
    }

    override fun getDistinctTagsInCollection(collectionUid: SheetCollectionUid): ListQuery<String> {
        // Same as getDistinctTags, but the query is narrowed to the given collection uid.
        return ListQuery(sheetTagQueries.selectSheetTagsByCollectionUid(collectionUid))
    }

    /**
     * mapper for models
     */
    private fun sheetTagModelMapper(
        sheetUid: SheetUid,
        label: String,
    ): SheetTagModel {
        // Builds the model positionally from the two values, sheetUid first and then label, so the
        // argument order must match SheetTagModel's constructor.
        return SheetTagModel(
            sheetUid,
            label,
        )
    }
}
