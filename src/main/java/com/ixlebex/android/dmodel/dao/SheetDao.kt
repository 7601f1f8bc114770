/*
 * Groups a project's sheets by the document that references them. It runs one raw SQL join of
 * asset_references and sheets instead of using the base class's streams, and builds and returns
 * the result synchronously as a plain map.
 */
package com.ixlebex.android.dmodel.dao

import android.content.Context
import android.database.DatabaseUtils

import com.bugsnag.android.Client
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

class SheetDao(private val context: Context, liveQueryFactory: LiveQueryFactory, dummyItem: Sheet, client: Client) :
        BaseDao<Sheet>(liveQueryFactory, dummyItem, client) {

    fun sheetsRelatedToDocuments(projectUid: String): Map<String, List<Sheet>> {
        val map = HashMap<String, MutableList<Sheet>>()

        // sqlEscapeString quotes projectUid and doubles any embedded quotes, so the value is
        // inlined as a literal. Only references whose referrer type is DOCUMENT are joined, and
        // rows arrive sorted by title ignoring case.
        val sql = "SELECT * FROM asset_references INNER JOIN sheets ON asset_reference_asset_uid = uid " +
                "WHERE asset_references.asset_reference_project_uid = ${DatabaseUtils.sqlEscapeString(projectUid)} AND asset_reference_referrer_type = 'DOCUMENT' " +
                "ORDER BY sheets.title COLLATE NOCASE ASC"

        // use closes the cursor even if reading a row throws.
        IxleBexApp.getApp(context).getDb().readableDb().query(sql).use { cursor ->

        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val documentId = cursor.getString(cursor.getColumnIndex("asset_reference_referrer_uid"))
            val sheet = Sheet.EMPTY.fromCursor(cursor)!!

            // The first row for a document starts its list and later rows append to it, so each
            // list keeps the query's title order.
            if (map[documentId] == null) {
                map[documentId!!] = mutableListOf(sheet)
            } else { // Cannot be null here
                map[documentId]?.add(sheet)
            }
            cursor.moveToNext()
        }
        }

        return map
    }

}
