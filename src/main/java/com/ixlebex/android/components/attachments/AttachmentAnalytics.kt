/*
 * Logs attachment analytics. Each public method builds one AnalyticsEvents object from its
 * arguments and sends it through a single logAnalyticsEvent call on the injected
 * RemoteAnalyticsDatasource. The class keeps no state between calls, so the caller decides the
 * order. The caller must also pair each start event with its completion by making both calls with
 * matching arguments. The component's own enums are translated into the analytics library's enums
 * here, before logging.
 */
package com.ixlebex.android.components.attachments

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AttachmentAddMethod
import com.evrinex.analyticslib.AttachmentAddSource
import com.evrinex.analyticslib.AttachmentDefaultMethod
import com.evrinex.analyticslib.AttachmentToolId
import com.evrinex.analyticslib.AttachmentViewer
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import javax.inject.Inject

/**
 * Turns attachment actions into analytics events. Every event gets toolId from attachmentDomain
 * through toolIdAnalyticsValue, and toolType from toolType.type.
 */
class AttachmentAnalytics @Inject constructor(
    private val analytics: RemoteAnalyticsDatasource
) {

    /**
     * Takes the same arguments as attachmentDeleteComplete, so a start and its completion are
     * logged with the same toolId, toolType and extension.
     */
    fun attachmentDeleteStart(attachmentDomain: AttachmentDomain, toolType: AttachmentType, fileExtension: String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ProdexAttachmentsDeleteStart(
                toolId = toolIdAnalyticsValue(attachmentDomain),
                toolType = toolType.type,
                fileExtension = fileExtension
            )
        )
    }

    /**
     * Counterpart of attachmentDeleteStart; call it once the delete finishes, with the same
     * arguments, so the two events line up.
     */
    fun attachmentDeleteComplete(attachmentDomain: AttachmentDomain, toolType: AttachmentType, fileExtension: String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ProdexAttachmentsDeleteComplete(
                toolId = toolIdAnalyticsValue(attachmentDomain),
                toolType = toolType.type,
                fileExtension = fileExtension
            )
        )
    }

    /**
     * The extension string is logged exactly as passed; no normalisation such as lower-casing
     * happens here.
     */
    fun attachmentDownloadStart(attachmentDomain: AttachmentDomain, toolType: AttachmentType, fileExtension: String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ProdexAttachmentsDownloadStart(
                toolId = toolIdAnalyticsValue(attachmentDomain),
                toolType = toolType.type,
                fileExtension = fileExtension
            )
        )
    }

    /**
     * source and method are logged unchanged; only defaultActionItem is converted, from the
     * component's ActionItem into AttachmentDefaultMethod.
     */
    fun attachmentAddStart(
        attachmentDomain: AttachmentDomain,
        toolType: AttachmentType,
        source: AttachmentAddSource,
        method: AttachmentAddMethod,
        defaultActionItem: AttachmentsComponentProperties.ActionItem
    ) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ProdexAttachmentsAddStart(
                toolId = toolIdAnalyticsValue(attachmentDomain),
                toolType = toolType.type,
                source = source,
                method = method,
                defaultMethod = when (defaultActionItem) {
                    // The when has no else branch, so adding an ActionItem value stops compilation
                    // until it is mapped here; a picker default is reported as ALL, for example
                    // ADD_PICKER becomes AttachmentDefaultMethod.ALL.
                    AttachmentsComponentProperties.ActionItem.CAMERA -> AttachmentDefaultMethod.CAMERA
                    AttachmentsComponentProperties.ActionItem.ADD_PICKER -> AttachmentDefaultMethod.ALL
                }
            )
        )
    }

    /**
     * numberOfAttachments is logged as passed and not derived from extensions, so keeping the two
     * consistent is up to the caller.
     */
    fun attachmentAddComplete(attachmentDomain: AttachmentDomain, toolType: AttachmentType, extensions: List<String>, numberOfAttachments: Int) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ProdexAttachmentsAddComplete(
                toolId = toolIdAnalyticsValue(attachmentDomain),
                toolType = toolType.type,
                fileExtensions = extensions,
                numberOfAttachments = numberOfAttachments
            )
        )
    }

    /**
     * Logs a view with only toolId and toolType; unlike the other events it carries no file
     * extension.
     */
    fun attachmentView(attachmentDomain: AttachmentDomain, toolType: AttachmentType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ProdexAttachmentsView(
                toolId = toolIdAnalyticsValue(attachmentDomain),
                toolType = toolType.type
            )
        )
    }

    /**
     * internalViewer defaults to true, so callers that omit it log AttachmentViewer.INTERNAL;
     * passing false logs EXTERNAL.
     */
    fun attachmentOpenInViewer(
        attachmentDomain: AttachmentDomain,
        toolType: AttachmentType,
        fileExtension: String,
        internalViewer: Boolean = true
    ) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ProdexAttachmentsOpenInViewer(
                toolId = toolIdAnalyticsValue(attachmentDomain),
                toolType = toolType.type,
                fileExtension = fileExtension,
                viewer = if (internalViewer) AttachmentViewer.INTERNAL else AttachmentViewer.EXTERNAL
            )
        )
    }

    /**
     * Maps the domain to the analytics tool id, for example AttachmentDomain.FORM to
     * AttachmentToolId.FORMS. Every branch is listed and there is no else, so adding an
     * AttachmentDomain value fails compilation here until it gets a mapping. UNKNOWN passes
     * through as UNKNOWN.
     */
    private fun toolIdAnalyticsValue(attachmentDomain: AttachmentDomain) = when (attachmentDomain) {
        AttachmentDomain.RFI -> AttachmentToolId.RFIS
        AttachmentDomain.FORM -> AttachmentToolId.FORMS
        AttachmentDomain.ISSUE -> AttachmentToolId.ISSUES
        AttachmentDomain.UNKNOWN -> AttachmentToolId.UNKNOWN
    }
}
