/*
 * Recomputes four stored count columns on the sheets rows picked by a selection, using one UPDATE
 * built from correlated subqueries. updateForSheet and updateForProject build a selection by uid
 * or project_uid and hand it to updateForSelection, which launches a coroutine on the injected
 * dispatcher and returns at once. That coroutine runs updateSheetAggregates inside a transaction,
 * reads the affected row count from SQLite's changes(), and notifies observers of
 * Sheet.CONTENT_URI only when that count is above zero.
 */
package com.ixlebex.android.sheets

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor

import androidx.sqlite.db.SupportSQLiteDatabase

import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.domain.annotations.AnnotationVisibility
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.IoDispatcher
import com.ixlebex.android.domain.helpers.EmailConstants

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber
import javax.inject.Inject

/**
 *  This thing will bulk update the following columns on [Sheet]:
 *     count_versions
 *     count_master_anns
 *     count_personal_anns
 *     count_punches
 */
class SheetAggregateFieldUpdater @Inject constructor(
    @AppContext val context: Context,
    @IoDispatcher private val coroutineDispatcher: CoroutineDispatcher
) : CoroutineScope {
    /**
     * Logs any exception that escapes a coroutine launched by updateForSelection, such as one
     * thrown by notifyChange, instead of passing it to the default handler.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.w(exception, "Exception updating SheetAggregates")
        }
    }
    /**
     * The context holds only the dispatcher and no Job, so each launch is independent: a failure
     * in one does not cancel the others.
     */
    override val coroutineContext: CoroutineContext get() = coroutineDispatcher

    /**
     * Fetched once at construction and kept for every update; it must be writable because the
     * statement is an UPDATE.
     */
    private val db: SupportSQLiteDatabase = PGDB.getInstance(context).writableDb()

    private val contentResolver: ContentResolver = context.contentResolver

    fun updateForSheet(sheetUid: String) {
        Timber.i("Updating SheetAggregates for sheet=$sheetUid")
        val sheets = BasicSelection.`is`("uid", sheetUid)
        updateForSelection(sheets)
    }

    fun updateForProject(projectUid: String) {
        Timber.i("Updating SheetAggregates for project=$projectUid")
        val sheets = BasicSelection.`is`("project_uid", projectUid)
        updateForSelection(sheets)
    }

    /**
     * Fire-and-forget: the caller gets no result, and the count is only logged and used to decide
     * on the notification.
     */
    private fun updateForSelection(sheets: BasicSelection) {
        launch(exceptionHandler) {
            val count = updateSheetAggregates(sheets)
            Timber.i("Updated %d Rows!", count)
            // SQLite counts every row the UPDATE matched, even where the counts were already
            // right, so any matching sheet triggers the notification.
            if (count > 0) contentResolver.notifyChange(Sheet.CONTENT_URI, null)
        }
    }

    /**
     * Updates SheetAggregate fields using a transaction
     */
    fun updateSheetAggregates(sheets: Selection) : Long {
        // Returns the number of rows updated, or 0 if any step throws; in that case
        // setTransactionSuccessful is never reached, so endTransaction rolls the update back.
        var cursor: Cursor? = null
        var changes = 0L
        try {
            db.beginTransaction()
            // The selection's query() text becomes the WHERE clause of the UPDATE on sheets and
            // its args() fill the placeholders, so it must name columns of sheets.
            cursor = db.query("$QUERY_STRING WHERE ${sheets.query()}", sheets.args())
            cursor.count // touch the cursor so the UPDATE is executed
            // changes() reports rows altered by the latest write on this connection, so it must
            // run right after the UPDATE and inside the same transaction.
            changes = db.compileStatement("SELECT changes()").use { it.simpleQueryForLong() }
            db.setTransactionSuccessful()
        } catch (e: Throwable) {
            Timber.w(e, "Exception updating SheetFilter aggregates")
            // The finally block still runs after this return, closing the cursor and ending the
            // transaction without committing.
            return 0L
        } finally {
            cursor?.close()
            db.endTransaction()
        }
        return changes
    }

    companion object {

        /**
         * Master count keeps MASTER annotations on the sheet not created by the given email:
         * 'rfi2' ones need project rfi_mode 2 and an existing rfi_v2 row, 'rfi' ones need rfi_mode
         * 1, and other modes always count. Unmatched LEFT JOINs give NULLs, which fail those
         * tests. Punches count every 'stamp' annotation, whatever its visibility. Versions count
         * every sheet sharing history_set_uid, including the row itself, so a sheet with no other
         * versions gets 1.
         */
        private val QUERY_STRING = """
            |UPDATE sheets SET
            |count_master_anns = (
            |   SELECT
            |       COUNT(annotations.uid)
            |   FROM
            |       annotations
            |       LEFT JOIN rfi_v2 ON annotations.linked_to = rfi_v2.uid
            |       LEFT JOIN projects ON annotations.project_uid = projects.uid
            |   WHERE
            |       CASE
            |           WHEN annotations.mode = 'rfi2' THEN
            |               projects.rfi_mode = 2 AND
            |               rfi_v2.uid IS NOT NULL
            |           WHEN annotations.mode = 'rfi' THEN
            |               projects.rfi_mode = 1
            |           ELSE 1
            |       END AND
            |       annotations.sheet_uid = sheets.uid AND
            |       annotations.visibility = '${AnnotationVisibility.MASTER.string}' AND
            |       annotations.created_by <> '${EmailConstants.TECH_IXLEBEX_EMAIL}'
            |),
            |count_personal_anns = (
            |   SELECT COUNT(uid)
            |   FROM annotations
            |   WHERE sheet_uid = sheets.uid AND visibility = '${AnnotationVisibility.PERSONAL.string}'
            |),
            |count_punches = (
            |   SELECT COUNT(uid)
            |   FROM annotations
            |   WHERE sheet_uid = sheets.uid AND type = 'stamp'
            |),
            |count_versions = (
            |   SELECT COUNT(uid)
            |   FROM sheets s2
            |   WHERE s2.history_set_uid = sheets.history_set_uid
            |)
            """.trimMargin()
    }
}
