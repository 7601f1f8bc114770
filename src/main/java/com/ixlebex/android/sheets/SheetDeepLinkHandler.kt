/*
 * Turns deep links into launch intents for sheet screens. deepLinkSheet builds a single viewer
 * intent from the project and sheet uids in the extras. deepLinkBuildSheet builds a back stack
 * with ProjectActivity on the sheets tab at the bottom and records the sheet uid in preferences.
 * It adds the sheet viewer on top unless the raw link, read from the deep_link_uri extra, has a
 * query parameter whose name contains "filter". All other extras keys come from LinkParams.
 */
package com.ixlebex.android.sheets

import android.content.Context
import android.content.Intent
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.TaskStackBuilder
import com.ixlebex.android.deeplink.PGDeepLink
import com.ixlebex.android.extensions.getIxleBexApp
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.ProjectUid

private const val BUNDLE_KEY_DEEP_LINK_URI = "deep_link_uri"

object SheetDeepLinkHandler {

    @PGDeepLink("/link/projects/{projectUid}/sheets/{sheetUid}")
    @JvmStatic
    fun deepLinkSheet(context: Context, extras: Bundle): Intent {
        // A missing projectUid extra throws NullPointerException at the !!. A missing sheetUid is
        // passed on as null.
        return context.getIxleBexApp()
            .getSheetIntentBuilder(ProjectUid((extras.getString(LinkParams.PROJECT_UID)!!)))
            .sheetUid(extras.getString(LinkParams.SHEET_UID))
            .build(context)
    }

    @PGDeepLink("/build/sheets/projects/{projectUid}")
    @JvmStatic
    fun deepLinkBuildSheet(context: Context, extras: Bundle): TaskStackBuilder {

        val markupJson = extras.getString(LinkParams.MARKUPS)
        // The project uid is required here too. The sheet uid for this route comes from the
        // entityId extra, not from sheetUid.
        val projectUid = extras.getString(LinkParams.PROJECT_UID)!!
        val sheetUid = extras.getString(LinkParams.ENTITY_ID)

        val preferences = Preferences.getInstance(context)

        val projectsActivityIntent = Intent(context, ProjectActivity::class.java)
            .putExtra(LinkParams.PROJECT_UID, projectUid)
            .putExtra(LinkParams.LAUNCH_TAB, ProjectActivity.Tab.SHEETS as Parcelable)
        // Built before the list check below, so it is created even when the stack leaves it out. A
        // null markupJson is passed through unchanged.
        val sheetViewerActivityIntent = context.getIxleBexApp()
            .getSheetIntentBuilder(ProjectUid(projectUid))
            .sheetUid(sheetUid)
            .selectMarkupJsonStr(markupJson)
            .build(context)

        // Only a present uid overwrites the last sheet. Without one, the earlier value stays.
        if (sheetUid != null) {
            preferences.lastSheetUid = sheetUid
        }

        // When the extras hold no raw link, the result is false, so the sheet viewer is shown.
        val shouldShowSheetList = getDeepLinkUri(extras)?.let {
            SheetDeepLinkHandler.shouldShowSheetList(
                it
            )
        } ?: false

        return TaskStackBuilder.create(context).apply {
            // always add the ProjectActivity as parent of SheetViewerActivity
            addNextIntent(projectsActivityIntent)
            // Links carrying filter parameters open the sheet list instead of the sheet.
            if (!shouldShowSheetList)
                addNextIntent(sheetViewerActivityIntent)
        }
    }

    /**
     * The match is a case-sensitive substring test on parameter names only. For example,
     * "...?filter_tags=a&page=2" gives true because "filter_tags" contains "filter". The loop only
     * ever sets the flag, so one match is enough.
     */
    private fun shouldShowSheetList(deepLinkUri: String): Boolean {
        var fetchSheetList = false
        val urlQuerySanitizer = UrlQuerySanitizer()
        urlQuerySanitizer.parseUrl(deepLinkUri)
        val parameterList = urlQuerySanitizer.parameterList
        for (urlQuerySanitizerParameterValuePair in parameterList) {
            when {
                urlQuerySanitizerParameterValuePair.mParameter.contains("filter") -> fetchSheetList =
                    true
            }
        }
        return fetchSheetList
    }

    private fun getDeepLinkUri(bundle: Bundle): String? {
        return bundle.getString(BUNDLE_KEY_DEEP_LINK_URI)
    }

    /**
     * These are the bundle keys read from extras. PROJECT_UID and SHEET_UID spell the same names
     * as the path placeholders. PROJECT_UID and LAUNCH_TAB are also the extras put on the
     * ProjectActivity intent.
     */
    private object LinkParams {
        const val PROJECT_UID = "projectUid"
        const val ENTITY_ID = "entityId"
        const val SHEET_UID = "sheetUid"
        const val MARKUPS = "markups"
        const val LAUNCH_TAB = "launchTab"
    }
}
