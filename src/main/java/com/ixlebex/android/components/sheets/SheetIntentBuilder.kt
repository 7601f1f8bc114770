/*
 * Collects the parameters for opening a sheet screen through chained setters, each returning the
 * builder itself, and turns them into an Intent in build(). Exactly one of sheetUid and
 * historySetUid must be set before build, or it throws IllegalStateException. The target activity
 * class is chosen from SheetActivityClassProvider by ProjectMode. The project uid and
 * back_to_sheets are always written, and the other extras are written only when set, true or
 * non-empty. start builds the Intent and launches it in one step.
 */
package com.ixlebex.android.components.sheets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.pgfoundation.ProjectUid

class SheetIntentBuilder(
    private val classProvider: SheetActivityClassProvider,
    private val projectMode: ProjectMode,
    private val projectUid: ProjectUid,
    private val userFlags: UserFlags,
    private val localFlags: LocalFlags
) {
    // Required
    private var sheetUid: String? = null
    /**
     * An alternative to sheetUid: build rejects having both set or neither set.
     */
    private var historySetUid: String? = null
    // Optional (can be chained into the items above)
    private var sheetViewport: SheetViewport? = null
    private var annotationUid: String? = null
    private var selectMarkupJson: String? = null
    private var navigationReason: NavigationReason? = null
    /**
     * Written only when true, so the default false adds no extra.
     */
    private var disableNavigation: Boolean = false
    private var collectionUid: String? = null
    private var taskSheetAssociationBundles: TaskSheetAssociationBundles? = null
    private var activeSearchQuery: String? = null
    private var selectedSheetSection: String? = null
    private var sheetFilter: SheetFilter? = null
    private var showComments = false
    private var collectionName: String? = null
    /**
     * Nullable so that "not set" differs from false; build treats null as true.
     */
    private var backToSheets: Boolean? = null
    private var versionSetName: String? = null

    /**
     * Accepts null, which clears a value set earlier; build then counts the sheet uid as unset.
     */
    fun sheetUid(sheetUid: String?) = apply {
        this.sheetUid = sheetUid
    }

    fun collectionUid(collectionUid: String?) = apply {
        this.collectionUid = collectionUid
    }

    fun historySetUid(historySetUid: String) = apply {
        this.historySetUid = historySetUid
    }

    fun viewport(viewport: SheetViewport) = apply {
        this.sheetViewport = viewport
    }

    fun annotationUid(annotationUid: String) = apply {
        this.annotationUid = annotationUid
    }

    fun selectMarkupJsonStr(selectMarkupJson: String?) = apply {
        this.selectMarkupJson = selectMarkupJson
    }

    fun setNavigationReason(navigationReason: NavigationReason) = apply {
        this.navigationReason = navigationReason
    }

    fun filter(sheetFilter: SheetFilter?) = apply {
        this.sheetFilter = sheetFilter
    }

    fun showComments(showComments: Boolean) = apply {
        this.showComments = showComments
    }

    fun selectedSheetSection(section: String?) = apply {
        this.selectedSheetSection = section
    }

    fun activeSearchQuery(section: String?) = apply {
        this.activeSearchQuery = section
    }

    fun sheetAssocation(bundles: TaskSheetAssociationBundles) = apply {
        this.taskSheetAssociationBundles = bundles
    }

    fun backToSheets(backToSheets: Boolean) = apply {
        this.backToSheets = backToSheets
    }

    fun disableNavigation(disableNavigation: Boolean) = apply {
        this.disableNavigation = disableNavigation
    }

    fun collectionName(collectionName: String?) = apply {
        this.collectionName = collectionName
    }

    fun versionSetName(versionSetName: String?) = apply {
        this.versionSetName = versionSetName
    }

    /**
     * Project mode picks the target: BUILD opens acsSheetActivityClass and IXLEBEX opens
     * sheetActivity2Class.
     */
    private fun getActivityClass(): Class<out FragmentActivity> {
        return when (projectMode) {
            ProjectMode.BUILD -> classProvider.acsSheetActivityClass
            ProjectMode.IXLEBEX -> classProvider.sheetActivity2Class
        }
    }

    fun build(context: Context): Intent {
        // For example, calling builder().build(context) with no uid set fails here before any
        // Intent is made.
        if (historySetUid == null && sheetUid == null) {
            throw IllegalStateException("build() called without either a historySetUid or a sheetUid")
        }

        // Setting both is also rejected, and the message includes both values.
        if (historySetUid != null && sheetUid != null) {
            throw IllegalStateException(
                "build() called with both a historySetUid[$historySetUid] and a sheetUid[$sheetUid]"
            )
        }

        val activityClass = getActivityClass()
        return Intent(context, activityClass).apply {
            putExtra("project_uid", projectUid.uidString)
            sheetUid?.let {
                putExtra("uid", sheetUid)
            }
            historySetUid?.let {
                putExtra("history_set_uid", historySetUid)
            }
            sheetViewport?.let {
                putExtra("sheet_viewport", sheetViewport)
            }
            annotationUid?.let { putExtra("focus_annotation", annotationUid) }
            selectMarkupJson?.let { putExtra("select_markup_json", it) }
            navigationReason?.let {
                putExtra("navigation_reason", it)
            }
            if (disableNavigation) {
                putExtra("disable_navigation", disableNavigation)
            }
            // A null or zero-length collection uid adds no extra.
            if (!collectionUid.isNullOrEmpty()) {
                putExtra("collection_uid", collectionUid)
            }
            // Two extras go together: a true flag and the bundles object itself.
            taskSheetAssociationBundles?.also {
                putExtra("task_sheet_association", true)
                putExtra("task_sheet_association_bundle", it)
            }
            // The filter is wrapped in its own Bundle under "sheet_filter", and that Bundle is
            // stored as "sheet_filter_bundle", so the receiver has to unwrap it twice.
            sheetFilter?.let {
                Bundle().apply { putParcelable("sheet_filter", it) }.also {
                    putExtra("sheet_filter_bundle", it)
                }
            }
            if (showComments) {
                putExtra("show_comments", true)
            }
            // TextUtils.isEmpty is true for null or zero-length text, so such values add no extra.
            if (!TextUtils.isEmpty(selectedSheetSection)) {
                putExtra("selected_sheet_section_label", selectedSheetSection)
            }
            if (!TextUtils.isEmpty(activeSearchQuery)) {
                putExtra("sheet_search_query", activeSearchQuery)
            }
            if (!TextUtils.isEmpty(collectionName)) {
                putExtra("collection_name", collectionName)
            }
            if (!TextUtils.isEmpty(versionSetName)) {
                putExtra("version_set_name", versionSetName)
            }
            // True unless backToSheets was explicitly set to false
            putExtra("back_to_sheets", backToSheets != false)
        }
    }

    /**
     * build may throw before anything is started, so this throws in the same cases.
     */
    fun start(context: Context) {
        context.startActivity(build(context))
    }
}
