/*
 * Turns the current cursor row of the all-sheets-in-history-sets query into one call on a
 * 33-argument function. Column i of the row becomes argument i. The column order here, the
 * argument order of the typed invoke in SelectAllSheetsInHistorySetsMostRecentFirstRowFactory and
 * the query's select list must therefore change together. Typed columns are decoded by adapters on
 * the SheetAdapter, VersionSetAdapter and SheetCollectionAdapter of the given queries object.
 * Plain text and boolean columns pass through as read.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN

// Decodes one result row through the column adapters and passes the 33 columns to the mapper.
internal class SelectAllSheetsInHistorySetsMostRecentFirstCursorMapper(private val mapper: FunctionN<Any>, private val queries: SheetCompositeQueries) : (SqlCursor) -> Any {
    /**
     * Columns read with !! are required, and a null in one of them throws NullPointerException
     * before the mapper runs. The ?.let columns (19, 20, 21 and 30) stay null without being
     * decoded. For example, a null in column 4 stops the whole row, but a null in column 20 only
     * yields a null pdf size. Column 24 is decoded by the version-set adapter and column 30 by the
     * sheet-collection adapter; every other typed column uses the sheet adapter.
     */
    override fun invoke(cursor: SqlCursor): Any = mapper(cursor.getString(0)!!.let<String, SheetUid>(queries.SheetAdapter.uidAdapter::decode), cursor.getString(1)!!, cursor.getString(2)!!, cursor.getBoolean(3)!!, cursor.getString(4)!!.let<String, URN>(queries.SheetAdapter.thumbnailUrnAdapter::decode), cursor.getString(5)!!.let<String, Size>(queries.SheetAdapter.thumbnailSizeAdapter::decode), cursor.getString(6)!!.let<String, URN>(queries.SheetAdapter.pugUrnAdapter::decode), cursor.getString(7)!!.let<String, Size>(queries.SheetAdapter.pugSizeAdapter::decode), cursor.getString(8)!!.let<String, AbsoluteDateTime>(queries.SheetAdapter.createdAtAdapter::decode), cursor.getString(9), cursor.getString(10), cursor.getString(11)!!.let<String, AbsoluteDateTime>(queries.SheetAdapter.updatedAtAdapter::decode), cursor.getString(12), cursor.getString(13), cursor.getString(14)!!.let<String, VersionSetUid>(queries.SheetAdapter.versionSetUidAdapter::decode), cursor.getString(15)!!.let<String, SheetHistoryUid>(queries.SheetAdapter.sheetHistoryUidAdapter::decode), cursor.getString(16), cursor.getString(17), cursor.getString(18)!!, cursor.getString(19)?.let<String, Size>(queries.SheetAdapter.paperSizeInInchesAdapter::decode), cursor.getString(20)?.let<String, Size>(queries.SheetAdapter.pdfSizeInPointsAdapter::decode), cursor.getString(21)?.let<String, SheetCollectionUid>(queries.SheetAdapter.sheetCollectionUidAdapter::decode), cursor.getString(22), cursor.getString(23)!!, cursor.getString(24)!!.let<String, AbsoluteDateTime>(queries.VersionSetAdapter.issuanceDateAdapter::decode), cursor.getString(25), cursor.getString(26), cursor.getString(27), cursor.getBoolean(28)!!, cursor.getString(29), cursor.getString(30)?.let<String, DbEnum<SheetCollectionType>>(queries.SheetCollectionAdapter.typeAdapter::decode), cursor.getString(31), cursor.getString(32))
}
