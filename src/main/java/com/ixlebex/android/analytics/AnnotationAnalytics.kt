/*
 * Turns annotation lifecycle actions (create, edit, publish toggle, delete and their cancels) into
 * analytics events sent through the facade's logEvent. Each event carries the sheet and project
 * uids plus a normalized annotation type, and create also adds the color. After the annotation
 * event is logged, measurement-type annotations are also reported to the facade's measurement
 * helper. On create, issue types are also reported to its issue helper.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable
import com.ixlebex.android.features.issues.analytics.IssueAnalytics

import timber.log.Timber

class AnnotationAnalytics(private val analytics: AnalyticsFacade) {

    /**
     * isMeasurement, isIssue and createMeasurement see the raw annotationType, while the logged
     * TYPE is its normalized enum name. So "high" is sent here as "highlight" but passed on as
     * "high".
     */
    fun create(identifiable: SheetIdentifiable, annotationType: String, color: String) {
        val projectUid = identifiable.projectUid.uidString
        val sheetUid = identifiable.uid.uidString

        val propertyMap = mapOf(
                SHEET to sheetUid,
                PROJECT to projectUid,
                TYPE to getAnnotationTypeFromString(annotationType).toString(),
                COLOR to color
        )
        analytics.logEvent(CREATE, propertyMap)

        if (analytics.measurements.isMeasurement(annotationType)) {
            analytics.measurements.createMeasurement(
                    projectUid,
                    sheetUid,
                    annotationType
            )
        }

        // This check is independent of the measurement check, so a type accepted by both helpers
        // is reported to each.
        if (analytics.issues.isIssue(annotationType)) {
            analytics.issues.create(
                    projectUid,
                    sheetUid,
                    color,
                    IssueAnalytics.CreationSource.Sheet
            )
        }
    }

    /**
     * Unlike create, this event carries no color.
     */
    fun edit(annotation: Annotation) {
        analytics.logEvent(EDIT, annotation.toAnalyticsProperties())

        if (analytics.measurements.isMeasurement(annotation.type)) {
            analytics.measurements.editMeasurement(annotation)
        }
    }

    /**
     * The event reflects the state before the toggle: a published annotation logs UNMASTER and an
     * unpublished one logs MASTER. Callers must call this before flipping isPublished, or the
     * opposite event is logged.
     */
    fun togglePublish(annotation: Annotation) {
        if (annotation.isPublished){
            unpublish(annotation)
        } else {
            publish(annotation)
        }

        // Called in both directions, with only the annotation and not which event was logged.
        if (analytics.measurements.isMeasurement(annotation.type)) {
            analytics.measurements.toggleMasterMeasurement(annotation)
        }
    }

    private fun publish(annotation: Annotation) {
        analytics.logEvent(MASTER, annotation.toAnalyticsProperties())
    }

    private fun unpublish(annotation: Annotation) {
        analytics.logEvent(UNMASTER, annotation.toAnalyticsProperties())
    }

    fun cancelUnpublish(annotation: Annotation) {
        analytics.logEvent(CANCEL_UNMASTER, annotation.toAnalyticsProperties())
    }

    fun delete(annotation: Annotation) {
        analytics.logEvent(DELETE, annotation.toAnalyticsProperties())

        if (analytics.measurements.isMeasurement(annotation.type)) {
            analytics.measurements.deleteMeasurement(annotation)
        }
    }

    fun cancelDelete(annotation: Annotation) {
        analytics.logEvent(CANCEL_DELETE, annotation.toAnalyticsProperties())

        if (analytics.measurements.isMeasurement(annotation.type)) {
            analytics.measurements.cancelDeleteMeasurement(annotation)
        }
    }

    /**
     * Shared property map for every event except create; the type goes through the same
     * normalization as in create.
     */
    private fun Annotation.toAnalyticsProperties(): Map<String, String> {

        return mapOf(
                SHEET to sheetUid,
                PROJECT to projectUid,
                TYPE to getAnnotationTypeFromString(type).toString()
        )
    }

    /**
     * These lower-case names are what toString puts into the TYPE property, so renaming a constant
     * changes the reported value.
     */
    enum class AnnotationType { pen, highlight, text, stamp, arrow, cloud, photo, ruler, rect, line, link, ellipse, x, ruler_freeform, area_rect, ruler_pen, calibration, unknown }

    companion object {
        internal const val SHEET = "sheet"
        internal const val PROJECT = "project"
        internal const val CREATE = "annotation.create"
        internal const val COLOR = "color"
        internal const val TYPE = "type"
        internal const val MASTER = "annotation.push_master"
        internal const val UNMASTER = "annotation.remove_master"
        internal const val DELETE = "annotation.delete"
        internal const val EDIT = "annotation.edit"
        internal const val CANCEL_UNMASTER = "annotation.remove_master.cancel"
        internal const val CANCEL_DELETE = "annotation.delete.cancel"

        /**
         * Maps raw type strings to the reported category. Matching is exact and case-sensitive,
         * e.g. "link_rect" gives link and "Pen" gives unknown.
         */
        fun getAnnotationTypeFromString(typeString: String) : AnnotationType =
                when (typeString) {
                    "pen" -> AnnotationType.pen
                    "high" -> AnnotationType.highlight
                    "text" -> AnnotationType.text
                    "stamp" -> AnnotationType.stamp
                    "arrow" -> AnnotationType.arrow
                    "cloud" -> AnnotationType.cloud
                    "photo" -> AnnotationType.photo
                    "ruler" -> AnnotationType.ruler
                    "rect" -> AnnotationType.rect
                    "line" -> AnnotationType.line
                    "link" -> AnnotationType.link
                    "link_cloud" -> AnnotationType.link
                    "link_ellipse" -> AnnotationType.link
                    "link_rect" -> AnnotationType.link
                    "ellipse" -> AnnotationType.ellipse
                    "x" -> AnnotationType.x
                    "ruler_freeform" -> AnnotationType.ruler_freeform
                    "area_rect" -> AnnotationType.area_rect
                    "ruler_pen" -> AnnotationType.ruler_pen
                    "calibration" -> AnnotationType.calibration
                    else -> {
                        // Unrecognized strings are logged as a warning and reported as unknown
                        // rather than throwing.
                        Timber.w("Unknown annotation type: $typeString")
                        AnnotationType.unknown
                    }
                }
    }

}
