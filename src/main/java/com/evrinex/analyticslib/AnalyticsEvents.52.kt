package com.evrinex.analyticslib

// Nested event types for prodex attachment add and delete actions.
// Each event builds its parameter map on creation and freezes itself.
class AnalyticsEvents {

    /**
     * Only the primary constructor values take part in equals, hashCode and copy, not parameters.
     * copy() runs the initializers again, so a copy rebuilds its map and calls freeze() again.
     */
    data class ProdexAttachmentsDeleteStart(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val fileExtension: String
    ) : AnalyticsEvent {
        /**
         * Every event carries the same "analyticsLib" value, so change it in all four maps
         * together.
         */
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "file_extension" to fileExtension,
            "analyticsLib" to "0.1.278"
            )
        /**
         * Kotlin runs property initializers and init blocks in the order they are written, so this
         * block must stay below parameters; moved above it, freeze() would run before the map is
         * assigned.
         */
        init {
            // Freeze the event once it is built.
            this.freeze()
        }
        /**
         * The primary constructor takes any name; this constructor always uses the fixed event
         * name.
         */
        constructor(toolId: AttachmentToolId, toolType: String, fileExtension: String) : this(
                "prodex.attachments.delete.start", toolId, toolType, fileExtension)
    }

    data class ProdexAttachmentsDeleteComplete(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val fileExtension: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "file_extension" to fileExtension,
            "analyticsLib" to "0.1.278"
        )
        init {
            // Freeze the event once it is built.
            this.freeze()
        }
        constructor(toolId: AttachmentToolId, toolType: String, fileExtension: String) : this(
                "prodex.attachments.delete.complete", toolId, toolType, fileExtension)
    }

    data class ProdexAttachmentsAddStart(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val source: AttachmentAddSource,
        val method: AttachmentAddMethod,
        val defaultMethod: AttachmentDefaultMethod
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "source" to source.rawValue,
            "method" to method.rawValue,
            "default_method" to defaultMethod.rawValue,
            "analyticsLib" to "0.1.278"
            )
        init {
            // Freeze the event once it is built.
            this.freeze()
        }
        constructor(toolId: AttachmentToolId, toolType: String, source: AttachmentAddSource, method: AttachmentAddMethod, defaultMethod: AttachmentDefaultMethod) : this(
                "prodex.attachments.add.start", toolId, toolType, source, method, defaultMethod)

    }

    data class ProdexAttachmentsAddComplete(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val fileExtensions: List<String>,
        val numberOfAttachments: Int
    ) : AnalyticsEvent {
        /**
         * The list goes into the map as is, and number_of_attachments is taken from the caller,
         * not from the list size.
         */
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "file_extensions" to fileExtensions,
            "number_of_attachments" to numberOfAttachments,
            "analyticsLib" to "0.1.278"
        )
        init {
            // Freeze the event once it is built.
            this.freeze()
        }
        constructor(toolId: AttachmentToolId, toolType: String, fileExtensions: List<String>, numberOfAttachments: Int) : this(
            "prodex.attachments.add.complete", toolId, toolType, fileExtensions, numberOfAttachments)
    }

}
