package com.evrinex.analyticslib

// Nested Prodex attachment and mention event types, each exposing a name and a frozen map of parameters.
public class AnalyticsEvents {

    data class ProdexAttachmentsDownloadComplete(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val fileExtension: String,
        val result: AttachmentCompleteResult,
        val errorType: AttachmentOperationErrorTypes,
    ) : AnalyticsEvent {
        /**
         * Built once from the constructor values. As a body property it is left out of equals,
         * hashCode and toString, but copy() builds it again from the new values. Every event in
         * this file sends the same analyticsLib version string.
         */
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "file_extension" to fileExtension,
            "result" to result.rawValue,
            "error_type" to errorType.rawValue,
            "analyticsLib" to "0.1.278",
        )

        /**
         * Initializers and init blocks run in declaration order, so parameters is already set when
         * freeze() runs. Moving this block above the map would freeze the event before the map
         * exists.
         */
        init {
            freeze()
        }

        /**
         * Supplies the fixed event name. The primary constructor still lets a caller pass any
         * name.
         */
        constructor(
            toolId: AttachmentToolId,
            toolType: String,
            fileExtension: String,
            result: AttachmentCompleteResult,
            errorType: AttachmentOperationErrorTypes,
        ) : this("prodex.attachments.download.complete", toolId, toolType, fileExtension, result, errorType)
    }

    data class ProdexAttachmentsDownloadStart(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val fileExtension: String,
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "file_extension" to fileExtension,
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor(
            toolId: AttachmentToolId,
            toolType: String,
            fileExtension: String,
        ) : this("prodex.attachments.download.start", toolId, toolType, fileExtension)
    }

    data class ProdexAttachmentsOpenInViewer(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val fileExtension: String,
        val viewer: AttachmentViewer,
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "file_extension" to fileExtension,
            "viewer" to viewer.rawValue,
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor(
            toolId: AttachmentToolId,
            toolType: String,
            fileExtension: String,
            viewer: AttachmentViewer,
        ) : this("prodex.attachments.open_in_viewer", toolId, toolType, fileExtension, viewer)
    }

    data class ProdexAttachmentsView(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            toolId: AttachmentToolId,
            toolType: String
        ) : this("prodex.attachments.view", toolId, toolType)
    }

    data class ProdexMentionCreateNoResult(
        override val name: String,
        val toolId: String
    ) : AnalyticsEvent {
        /**
         * Here toolId is a plain String and is sent as given, not through rawValue.
         */
        override val parameters: Map<String, Any> = mapOf("tool_id" to toolId, "analyticsLib" to "0.1.278")

        init {
            freeze()
        }

        constructor(toolId: String) : this("prodex.mention.create.no.result", toolId)
    }
}
