/*
 * Applies local side effects after a push item succeeds. Each known method raises the project's
 * locally stored version sequence, by 2 for "create-punch" and "post_field_report_file" and by 1
 * otherwise. The two field report methods also parse the response body to update local database
 * rows first. Parsing errors are logged and never stop the version increment, and methods not
 * listed do nothing.
 */
package com.ixlebex.android.push

import android.content.ContentResolver

import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.helpers.SyncSequencePreferences
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.android.room.daos.PgfValuesRowDao
import com.ixlebex.android.views.pgf.PgfException

import java.io.IOException

import timber.log.Timber
import javax.inject.Inject

class PushItemSuccessHandler @Inject constructor(
    val preferences: Preferences,
    val contentResolver: ContentResolver,
    val fieldReportInstanceDao: FieldReportInstanceDao,
    val pgfValuesRowDao: PgfValuesRowDao
) {

    fun onSuccess(item: PushItem, pushResponse: PushResponse) {

        // This when has no else branch, so a method not named below changes neither the version
        // nor the database.
        when (item.method) {
            "post-photo",
            "post-issue",
            "add-rfi-reference",
            "delete-rfi-reference",
            "add-stamp",
            "post-annotation",
            "register_existing_field_report_file",
            "delete_field_report_reference",
            "post_field_report_reference",
            "post_field_report_photo_reference",
            "delete-photo",
            "delete-annotation",
            "delete-stamp",
            "delete-issue",
            "delete-issue-list",
            "update-issue",
            "update-issue-list",
            "update-photo",
            "update-annotation",
            "update-rfi-lock",
            "update-stamp",
            "update-sheet-set",
            "delete-sheet-set",
            "task-creation",
            "update-snapshot",
            "delete-snapshot",
            "post-snapshot",
            "copy_field_report" -> incrementProjectVersion(item.projectUid, 1)

            "create-punch",
            "post_field_report_file" -> incrementProjectVersion(item.projectUid, 2)

            "add-or-update-rfi",
            "create_or_update_rfi_v2" -> incrementProjectVersion(item.projectUid, 1)

            "create_new_field_report" -> {
                // A parse failure is caught inside onCreateFieldReport, so the increment on the
                // next line still runs.
                onCreateFieldReport(pushResponse)
                incrementProjectVersion(item.projectUid, 1)
            }

            "update_field_report" -> {
                onUpdateFieldReport(pushResponse)
                incrementProjectVersion(item.projectUid, 1)
            }
        }
    }

    /**
     * Reads the response body as a FieldReportInstanceJson; an IOException is logged as a
     * PushApiException and not rethrown.
     */
    private fun onCreateFieldReport(pushResponse: PushResponse) {

        try {
            val fieldReportInstanceJson = JsonHelper.getMapper().readValue(pushResponse.body, FieldReportInstanceJson::class.java)
            updateReportNum(fieldReportInstanceJson)
        } catch (e: IOException) {
            Timber.e(PushApiException(
                "Create new field report json parsing error: ${e.message}"))
        }
    }

    private fun onUpdateFieldReport(pushResponse: PushResponse) {

        try {
            val fieldReportInstanceJson = JsonHelper.getMapper().readValue(pushResponse.body, FieldReportInstanceJson::class.java)
            // When the report has no form file or no PGF data, no rows are touched.
            val pgfJson: PgfJson? = fieldReportInstanceJson.pgFormFileJson?.pgfJson
            if (pgfJson != null) {
                // PgfValues.fromPgf can throw PgfException, which the second catch logs in the
                // same way as a JSON error.
                val pgfValues: PgfValues = PgfValues.fromPgf(fieldReportInstanceJson.projectUid, pgfJson)
                updateUpdatedAt(pgfValues)
            }
        } catch (e: IOException) {
            Timber.e(PushApiException(
                "Updating field report json parsing error: ${e.message}"))
        } catch (pgfException: PgfException) {
            Timber.e(PushApiException(
                "Updating field report json parsing error: ${pgfException.message}"))
        }
    }

    /**
     * A null report number skips the DAO call, so the stored number is kept.
     */
    private fun updateReportNum(fieldReportInstanceJson: FieldReportInstanceJson) {
        fieldReportInstanceJson.reportNum?.let { reportNum ->
            fieldReportInstanceDao.updateReportNum(fieldReportInstanceJson.uid, reportNum)
        }
    }

    private fun updateUpdatedAt(pgfValues: PgfValues) {
        // All rows of the parsed values go to the DAO in one batch call.
        pgfValuesRowDao.batchUpdateUpdatedAt(pgfValues.allRows())
    }

    /**
     * The sequence is keyed by project uid in user preferences under LOCAL_PROJECT_USER_VERSION.
     */
    private fun incrementProjectVersion(projectUid: String, incrementAmount: Int) {
        val projectVersionPreference = SyncSequencePreferences(
            projectUid,
            preferences.userPreferences,
            Preferences.SEQUENCE.LOCAL_PROJECT_USER_VERSION
        )
        val oldVersion = projectVersionPreference.currentSyncSequence
        // The version is only bumped when it is already positive: 5 with an amount of 2 becomes 7,
        // while 0 stays 0.
        if (oldVersion > 0) {
            projectVersionPreference.updateSyncSequence(oldVersion + incrementAmount)
        }
    }
}
