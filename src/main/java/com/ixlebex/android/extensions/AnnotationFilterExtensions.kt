/*
 * Converts an AnnotationFilter into three forms that other layers consume: a SheetViewFilter, a
 * FilterOptions built by chaining update calls, and a SelectableMode. Most of the FilterOptions
 * conversion calls hasFilter with a category and value pair, so the filter's string keys decide
 * which enum entries and flags are switched on. Each function only reads the filter and keeps no
 * state, so they can be called in any order.
 */
@file:JvmName("AnnotationFilterExtensions")

package com.ixlebex.android.extensions

import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.domain.annotations.AnnotationVisibility
import com.ixlebex.av2foundation.annotations.ColorType
import com.ixlebex.av2foundation.annotations.FilterOptions
import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.state.managers.modemanager.Mode
import com.ixlebex.av2foundation.state.managers.modemanager.SelectableMode
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter
import com.ixlebex.pgfoundation.filter_shared.models.IssuesAnnotationFilter

/**
 * Issue criteria are passed only while issues-only is set, and the category, type and assignee
 * maps contribute just their keys. The assets filter is likewise null unless assets mode is
 * active.
 */
fun AnnotationFilter.toSheetViewFilter() =
    SheetViewFilter(
        exemptedAnnotationUids = exemptAnnotations.map { AnnotationUid(it) },
        issuesAnnotationFilter =
            if (isIssuesOnly) {
                IssuesAnnotationFilter(
                    statusList = issueStatusFilters.toSet(),
                    categoryUidList = issueCategoryFilters.keys,
                    typeUidList = issueTypeFilters.keys,
                    assignedToUidList = issueAssignmentFilters.keys,
                    dueDateFilter = dueDateFilter,
                )
            } else {
                null
            },
        assetsFilter = assetsFilters.takeIf { isAssetsModeActive },
    )

fun AnnotationFilter.toFilterOptions(): FilterOptions {
    // The return value of each update call is kept, so the options are built by chaining. hide_all
    // is queried with an empty value.
    var annotationFilterOptions =
        FilterOptions().updateHideAll(hasFilter("hide_all", ""))
    val isMaster =
        hasFilter("visibility", AnnotationVisibility.MASTER.string)
    val isPersonal =
        hasFilter("visibility", AnnotationVisibility.PERSONAL.string)
    val isAutoCallout =
        hasFilter("visibility", AnnotationVisibility.AUTO_HYPERLINK.string)
    // When both or neither of master and personal are selected, no show flag is changed. Only a
    // single selection hides the other group.
    val filterIsMasterOnly = isMaster && !isPersonal
    val filterIsPersonalOnly = isPersonal && !isMaster
    when {
        filterIsMasterOnly -> annotationFilterOptions = annotationFilterOptions.updateShowPersonal(false)
        filterIsPersonalOnly -> annotationFilterOptions = annotationFilterOptions.updateShowPublished(false)
    }
    // Selecting the auto-hyperlink visibility turns auto callouts off, so isAutoCallout true gives
    // updateAutoCallouts(false). Otherwise auto callouts stay on.
    annotationFilterOptions = annotationFilterOptions.updateAutoCallouts(!isAutoCallout)

    // Maps the filter's annotation keys to markup types. mapOf keeps insertion order, so the
    // selected types reach updateTypes in the order listed here.
    val annotationTypes = mapOf(
        "arrow" to PgbsType.ARROW,
        "acsCloud" to PgbsType.CLOUD,
        "polyline" to PgbsType.POLYLINE,
        "polygon" to PgbsType.POLYGON,
        "ellipse" to PgbsType.ELLIPSE,
        "high" to PgbsType.HIGHLIGHTER,
        "line" to PgbsType.LINE,
        "pen" to PgbsType.PEN,
        "rect" to PgbsType.RECT,
        "stamp" to PgbsType.ISSUE_STAMP,
        "text" to PgbsType.TEXT,
        "x" to PgbsType.X,
        "photo" to PgbsType.PHOTO_STAMP,
        "callout" to PgbsType.BOX_ARROW_TEXT,
        "ruler" to PgbsType.LINE_MEASURE,
        "ruler_freeform" to PgbsType.FREEFORM_LINE_MEASURE,
        "area_rect" to PgbsType.RECT_MEASURE,
        "freeform_area" to PgbsType.FREEFORM_AREA_MEASURE,
        "polygon_area" to PgbsType.POLYGON_AREA_MEASURE,
        "polyline_measure" to PgbsType.POLYLINE_MEASURE,
    )

    return annotationFilterOptions
        .updateTypes(
            annotationTypes
                .filter { hasFilter("annotation", it.key) }
                .map { it.value }
                .toTypedArray(),
        ).setExemptUids(exemptAnnotations.toTypedArray())
        .updateColors(
            ColorType.entries.filter {
                // Colours and link types are matched by enum entry name, so a filter value must
                // equal that name exactly to select the entry.
                hasFilter("markup_colors", it.name)
            }.toTypedArray(),
        )
        .updateLinkToTypes(
            PgbsLinkType.entries.filter {
                hasFilter("reference_type", it.name)
            }.toTypedArray(),
        )
}

fun AnnotationFilter.toMode(): SelectableMode =
    when {
        // Assets mode takes precedence over calibration when both apply, and Standard is the
        // fallback.
        isAssetsModeActive -> Mode.Assets
        shouldShowCalibrations() -> Mode.TwoPointCalibration
        else -> Mode.Standard
    }
