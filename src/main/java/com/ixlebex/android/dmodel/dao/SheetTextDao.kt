/*
 * Finds text fragments on one sheet that match a search prefix, returned either as SheetText rows
 * or as SheetTextItem values for PGSheetTextDao. Both public methods build the same query through
 * getQuery and stream it with flowOfLists. The second method only converts each row after the
 * query runs.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.SheetText
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.dmodel.mapper.query.SubSelection
import com.ixlebex.android.domain.sheets.BoundingBox
import com.ixlebex.android.domain.sheets.PGSheetTextDao
import com.ixlebex.android.domain.sheets.SheetTextItem
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

class SheetTextDao(liveQueryFactory: LiveQueryFactory,
                   client: Client) : BaseDao<SheetText>(liveQueryFactory, SheetText.EMPTY, client), PGSheetTextDao {

    fun fetchBySheetUidWithText(projectUid: String, sheetUid: String, text: String?): Flowable<List<SheetText>> {
        val q = getQuery(projectUid, sheetUid, text)
        return flowOfLists(streamProvider.fetchStreamOnQuery(q))
    }

    override fun fetchSheetTextItemsBySheetUidWithText(projectUid: String, sheetUid: String, text: String): Flowable<List<SheetTextItem>> {
        val q = getQuery(projectUid, sheetUid, text)
        val sheetTexts = flowOfLists(streamProvider.fetchStreamOnQuery(q))
        // Each frame's left, top, right and bottom become a BoundingBox in that order, paired with
        // the row's text.
        return sheetTexts.map { it.map { SheetTextItem(it.text, BoundingBox(it.frame.left, it.frame.top, it.frame.right, it.frame.bottom)) } }
    }

    private fun getQuery(projectUid: String, sheetUid: String, searchText: String?): SqlQuery {
        // A null or empty search gives WHERE 0, which matches no row, so the stream emits empty
        // lists instead of every text on the sheet. For example, text "" yields [].
        return if (searchText == null || searchText.isEmpty()) {
            SqlQuery.withWhere(BasicSelection.raw("0"))
        } else {
            // Otherwise a row must belong to the sheet and project. Its uid must also appear as
            // source_uid in search_text entries of type SHEET_TEXT whose text matches the search
            // as a prefix.
            SqlQuery.withWhere(BasicConjunction.and(BasicConjunction.and(BasicSelection.`is`(
                    "sheet_uid", sheetUid),
                    BasicSelection.`is`("project_uid", projectUid)),
                    SubSelection.`in`("uid", "search_text",
                            SqlQuery.withWhere(BasicConjunction.and(
                                    BasicSelection.`is`("type", "SHEET_TEXT"),
                                    BasicSelection.matchPrefix("text", searchText)))
                                    .projectionFromColumns("source_uid")
                    ))
            )
        }
    }

}
