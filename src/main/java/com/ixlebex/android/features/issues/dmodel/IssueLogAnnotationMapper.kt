/*
 * Rebuilds the issue_log_annotations rows for one project or one issue from the annotations,
 * issues, sheets and sheet_versions tables. Each public method builds an equality selection on a
 * single column and calls update. update deletes the matching rows and then, in the same
 * transaction, inserts each stamp annotation whose sheet version date equals the newest such date
 * for its issue. obtain builds a mapper on the writable database.
 */
package com.ixlebex.android.features.issues.dmodel

import android.content.ContentResolver
import android.content.Context
import android.text.TextUtils
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.ProviderTable
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.Selection
import timber.log.Timber

class IssueLogAnnotationMapper(private val db: SupportSQLiteDatabase,
                               private val contentResolver: ContentResolver) {

    /**
     * Execute update and send notifications that there was change.
     */
    private fun update(selection: Selection) {
        // The delete and insert commit together only if setTransactionSuccessful is reached, and
        // any exception skips it, so endTransaction rolls both back.
        try {
            db.beginTransaction()
            // With selection delete by one column, e.g. only delete rows with specific
            // issue_uid or the specific project_uid.
            db.delete("issue_log_annotations", selection.query(), selection.args())

            // Insert with selection. Additionally need to pass in two parameters with 'stamp' to
            // insert only stamp based annotations.
            val statement = db.compileStatement(
                "$UPDATE_QUERY WHERE ${selection.query()}")
            // The selection is appended after the whole joined query, so project_uid or issue_uid
            // resolve against the ia sub-select, because the other sub-select prefixes its columns
            // with h_.
            try {
                // These two placeholders come before any selection placeholder, one in each
                // sub-select's annotations.type filter.
                statement.bindString(1, "stamp")
                statement.bindString(2, "stamp")
                var bindArgCount = 0
                selection.args().forEach { arg ->
                    // Add 1 because statement arguments are 1-indexed
                    // Add 2 to skip over the ? for query inside
                    bindArgCount++
                    statement.bindString(bindArgCount + 2, arg)
                }
                val rowCount = statement.executeUpdateDelete()
                Timber.v("Updated %d rows!", rowCount)
            } finally {
                statement.close()
            }

            // send notification, so if anyone is listening, they can do things.
            db.setTransactionSuccessful()
            // Reached only after the transaction is marked successful, so a failed rebuild sends
            // no notification.
            ProviderTable.ISSUE_LOG_ANNOTATION.sendNotification(contentResolver)
        } finally {
            db.endTransaction()
        }
    }

    fun updateForProject(projectUid: String) {
        val selection = BasicSelection.`is`("project_uid", projectUid)
        update(selection)
    }

    fun updateForIssue(issueUid: String) {
        val selection = BasicSelection.`is`("issue_uid", issueUid)
        update(selection)
    }

    companion object {
        private const val H_PREF = "h_"
        private const val ISSUE_ANNOTATION = "ia"
        private const val HISTORY_SET_POS = "hspo"

        /**
         * Used as both the insert list and the select list, so each name must be a column of
         * issue_log_annotations and must appear in the joined sub-select output.
         */
        private val ISSUE_LOG_ANNOTATION_COLUMNS = TextUtils.join(",", IssueLogAnnotation.COLUMNS)

        private const val ISSUE_LOG_ANNOTATION_SUB_SELECT = """
                |   SELECT
                |   annotations.uid,
                |   annotations.string,
                |   annotations.issue_uid,
                |   annotations.project_uid,
                |   annotations.sheet_uid,
                |   annotations.color,
                |   annotations.visibility,
                |   annotations.created_by AS ann_created_by,
                |   issues.category_acronym,
                |   sheet_versions.version_date,
                |   sheets.title AS sheet_title,
	            |   sheets.history_set_uid
                |   FROM annotations
                |   JOIN issues ON issues.uid=annotations.issue_uid
                |   JOIN sheets ON annotations.sheet_uid=sheets.uid
                |   JOIN sheet_versions ON sheets.version_set_uid=sheet_versions.uid
                |   WHERE annotations.type=?
                """

        /**
         * Gives each issue's newest version date among its stamp annotations, and if two of those
         * annotations share that date, both pass the join.
         */
        private const val MAX_VERSION_DATE_SUB_SELECT = """
                |   SELECT
                |   annotations.issue_uid AS h_issue_uid,
                |   MAX(version_date) AS h_version_date
                |   FROM annotations
                |   JOIN issues ON issues.uid=annotations.issue_uid
                |   JOIN sheets ON annotations.sheet_uid=sheets.uid
                |   JOIN sheet_versions ON sheets.version_set_uid = sheet_versions.uid
                |   WHERE annotations.type=?
                |   GROUP BY issue_uid
                """

        /**
         * For example, if issue A has stamp annotations on sheet versions dated 1 and 3, only the
         * annotation dated 3 is inserted, and rows that conflict on a unique constraint are
         * replaced.
         */
        private val UPDATE_QUERY = """
                |   INSERT OR REPLACE INTO issue_log_annotations ($ISSUE_LOG_ANNOTATION_COLUMNS)
                |   SELECT $ISSUE_LOG_ANNOTATION_COLUMNS
                |   FROM ($ISSUE_LOG_ANNOTATION_SUB_SELECT) $ISSUE_ANNOTATION
                |   JOIN ($MAX_VERSION_DATE_SUB_SELECT) $HISTORY_SET_POS
                |   ON $ISSUE_ANNOTATION.issue_uid=$HISTORY_SET_POS.h_issue_uid
                |   AND $ISSUE_ANNOTATION.version_date=$HISTORY_SET_POS.h_version_date
                """.trimMargin("|")

        @JvmStatic
        fun obtain(context: Context): IssueLogAnnotationMapper {
            return IssueLogAnnotationMapper(PGDB.getInstance(context).writableDb(), context.contentResolver)
        }
    }
}
