/*
 * Exposes one project's sheet texts through the generated SheetTextQueries. Reads come back
 * wrapped in ListQuery or OneQuery, and writes and deletes call the queries object directly. all()
 * maps each row into SheetTextModel. The max-rowid and after-rowid queries let a caller read rows
 * by rowid position.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetTextUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetTextModel
import com.ixlebex.pgfoundation.feature.sheets.project.SelectMaxRowid
import com.ixlebex.pgfoundation.feature.sheets.project.SheetText
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTextQueries
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetTextRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

/**
 * Scoped to the project passed to the base class, and implements Deletable keyed by SheetTextUid,
 * so the single-key delete below is that interface's override.
 */
internal class SheetTextRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> Any,
    private val sheetTextQueries: SheetTextQueries,
) : ProjectScopedRepository<SheetText>(projectUid),
    SheetTextRepository,
    Deletable<SheetTextUid> {

    /**
     * Generated SQLDelight query classes are Transacters, so the queries object itself serves as
     * the transaction handle.
     */
    override val transacter: Transacter
        get() = sheetTextQueries

    /**
     * The delete query takes a list, so a single key is wrapped in a one-element list.
     */
    override fun delete(key: SheetTextUid) {
        sheetTextQueries.delete(listOf(key))
    }

    fun delete(uids: List<SheetTextUid>) {
        // Hands the list and the delete query to chunkedTransaction from the base class, rather
        // than calling the query once with the whole list.
        chunkedTransaction(uids, sheetTextQueries::delete)
    }

    fun deleteAll() {
        sheetTextQueries.deleteAll()
    }

    override fun all(): ListQuery<SheetTextModel> = ListQuery(
        sheetTextQueries.all(::sheetTextModelMapper),
    )

    override fun doesAnySheetTextExist(): OneQuery<Boolean> =
        OneQuery(sheetTextQueries.exists())

    override fun upsert(item: SheetText) {
        sheetTextQueries.upsert(item)
    }

    fun getMaxRowId(): Long {
        val selectMaxRowid: SelectMaxRowid? = OneQuery(sheetTextQueries.selectMaxRowid())
            .maybe()

        // If the table yields no row, or the max is null, this returns 0.
        return selectMaxRowid?.max ?: 0
    }

    /**
     * No mapper is passed, so rows come back as the generated query's own row type, not
     * SheetTextModel.
     */
    fun getTextsAfterRowId(rowid: Long) = ListQuery(
        sheetTextQueries.textsAfterRowid(rowid)
    )

    /**
     * Field-for-field mapper passed by reference to all(). Its parameters follow the query's
     * column order.
     */
    private fun sheetTextModelMapper(
        uid: SheetTextUid,
        sheet: SheetUid,
        text: String,
        frame: BoundingBox,
    ): SheetTextModel = SheetTextModel(uid, sheet, text, frame)
}
