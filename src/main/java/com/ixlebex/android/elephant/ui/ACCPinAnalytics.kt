/*
 * Forwards pin selection and deletion events for one document to V2AnnotationsAnalytics, reporting
 * each as a CASE3D viewable. Each method first overwrites the analytics object's
 * analyticsEntityInfo with this document's uid, and then sends its report.
 */
package com.ixlebex.android.elephant.ui

import com.evrinex.analyticslib.EntityType
import com.evrinex.analyticslib.ViewableType
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.SelectMethod
import com.ixlebex.av2foundation.state.SelectTool
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.viewables.PGFPinAnalytics

/**
 * Pin analytics implementation for ACC documents.
 */
internal class ACCPinAnalytics(
    private val documentUid: DocumentUid,
    private val analytics: V2AnnotationsAnalytics,
) : PGFPinAnalytics {

    override fun pinWasSelected(
        annotation: PgbsAnnotation,
        entityUid: String,
        fileExtension: String?,
    ) {
        // Entity info is replaced on every call, before the report is sent. A null file extension
        // is reported as "UNKNOWN".
        analytics.analyticsEntityInfo = (
            V2AnnotationsAnalytics.AnalyticsEntityInfo(
                documentUid.uidString,
                EntityType.DOCUMENT,
                fileExtension ?: "UNKNOWN",
            )
        )
        // A pin selection is always reported as a single-tool tap selection of just this
        // annotation.
        val action = AnalyticsEvent.SelectMarkups(
            annotation,
            SelectMethod.TAP,
            SelectTool.SINGLE
        )
        analytics.annotationsSelected(
            action,
            ViewableType.CASE3D
        )
    }

    override fun pinWasDeleted(
        annotation: PgbsAnnotation,
        entityUid: String,
        fileExtension: String?,
    ) {
        analytics.analyticsEntityInfo = (
            V2AnnotationsAnalytics.AnalyticsEntityInfo(
                documentUid.uidString,
                EntityType.DOCUMENT,
                fileExtension ?: "UNKNOWN",
            )
        )
        // The deleted pin is sent as a one-element set holding only this annotation. The null and
        // true arguments are passed as they stand.
        analytics.annotationsDeleteConfirmClicked(
            setOf(annotation),
            null,
            true,
            ViewableType.CASE3D
        )
    }
}
