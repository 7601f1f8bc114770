/*
 * Builds the analytics object for a PDF editor from an open request. Only requests whose context
 * holds a field-report instance as JSON get a FieldReportPdfAnalytics. All others get null, so
 * callers must handle having no tracker.
 */
package com.ixlebex.android.analytics

import android.content.Context
import com.ixlebex.android.controllers.PdfOpenRequest
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson

class PdfEditorAnalyticsFactory private constructor() {

    companion object {
        @JvmStatic
        fun fromPdfOpenRequest(
            context: Context,
            pdfOpenRequest: PdfOpenRequest
        ): PdfEditorViewAnalytics? {
            val requestContext = pdfOpenRequest.requestContext
            // The instance JSON is parsed with the shared mapper, and a parse failure is not
            // caught here; its templateTypeUid is passed on as the document uid.
            if (requestContext.containsKey("pdf_request_context_instance_json")) {
                val instanceJson = JsonHelper.getMapper().readValue(
                    requestContext.getString("pdf_request_context_instance_json"),
                    FieldReportInstanceJson::class.java
                )
                val projectUid = instanceJson.projectUid
                val documentUid = instanceJson.templateTypeUid
                val instanceUid = instanceJson.uid

                return FieldReportPdfAnalytics(context, projectUid, documentUid, instanceUid)
            }

            return null
        }
    }
}
