/*
 * Routes PDF editor events for one field report instance to the project's field report analytics.
 * Each call is tagged with the project, type and instance uids given at construction.
 */
package com.ixlebex.android.analytics

import android.content.Context

import com.ixlebex.android.IxleBexApp

/**
 * PDF Editor Analytics instance used for Field Reports
 */
class FieldReportPdfAnalytics constructor(
    context: Context,
    private val projectUid: String,
    private val typeUid: String,
    private val instanceUid: String
) : PdfEditorViewAnalytics {

    /**
     * Resolved once when the object is built, from the project component for projectUid, and
     * reused by every override below.
     */
    private val fieldReportAnalytics = IxleBexApp.getApp(context).getProjectComponent(projectUid)
        .analytics
        .fieldReport

    override fun onToggleToolbar(isShowing: Boolean) {
        fieldReportAnalytics.pdf
            .showToolbar(projectUid, typeUid, instanceUid, isShowing)
    }

    override fun save() {
        fieldReportAnalytics.pdf.save(projectUid, typeUid, instanceUid)
    }

    override fun onEditAnnotation(annotationType: String) {
        fieldReportAnalytics.pdf
            .editAnnotation(projectUid, typeUid, instanceUid, annotationType)
    }
}
