package com.evrinex.analyticslib

/**
 * Every event map also carries the fixed "tool_id" and "analyticsLib" entries, so both keys are
 * present on every event.
 */
object AnalyticsEvents {
    /// The data class representing the `rfi.reference.add` event.
    /// Default Initializer for AnalyticsEvents.RfiReferenceAdd.
    /// - Parameter rfiId: String: The ID of the RFI.   REQUIRED
    /// - Parameter referenceType: enum (RfiReferenceType): The type of the reference. REQUIRED
    /// - Parameter isNew: Boolean: Whether the reference is newly added. REQUIRED
    /// - Parameter referenceId: String: The ID of the reference. REQUIRED
    /// - Parameter rfiEntity: String: The RFI entity of the reference.   REQUIRED
    /// - Parameter source: enum (RfiReferenceSource), The source of the reference. REQUIRED
    data class RfiReferenceAdd(override val name: String, val rfiId: String, val referenceType: RfiReferenceType, val isNew: Boolean, val referenceId: String, val rfiEntity: String, val source: RfiReferenceSource) : AnalyticsEvent {
        /**
         * Built once from the constructor values. Because it is a body property, the data-class
         * equals, hashCode, toString and copy ignore it, and copy rebuilds it from the new values.
         */
        private val parameters: Map<String, Any?> = mapOf(
                "rfi_id" to rfiId,
                "reference_type" to referenceType.rawValue,
                "is_new" to isNew,
                "reference_id" to referenceId,
                "rfi_entity" to rfiEntity,
                "source" to source.rawValue,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init{
            // This init comes after the parameters declaration, so the map is already set when
            // freeze runs. Moving it above would pass an object whose parameters is still null.
            freeze(this)
        }

        // Secondary constructor to aid in creation of the `rfi.reference.add` RFI event
        constructor(rfiId: String, referenceType: RfiReferenceType, isNew: Boolean, referenceId: String, rfiEntity: String, source: RfiReferenceSource): this(
                "rfi.reference.add",
                rfiId,
                referenceType,
                isNew,
                referenceId,
                rfiEntity,
                source)

        /**
         * Returns the same map instance on every call; nothing is recomputed after construction.
         */
        override fun getParameters(): Map<String, Any?> {
            return parameters
        }
    }

    /// The data class representing the `rfi.reference.remove` event.
    data class RfiReferenceRemove(override val name: String, val rfiId: String, val referenceType: RfiReferenceType, val referenceId: String, val rfiEntity: String, val source: RfiReferenceSource) : AnalyticsEvent {
        /**
         * Same keys as RfiReferenceAdd, except there is no "is_new".
         */
        private val parameters: Map<String, Any?> = mapOf(
                "rfi_id" to rfiId,
                "reference_type" to referenceType.rawValue,
                "reference_id" to referenceId,
                "rfi_entity" to rfiEntity,
                "source" to source.rawValue,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init{
            // Must stay below parameters for the same initialization-order reason as in
            // RfiReferenceAdd.
            freeze(this)
        }

        // Secondary constructor to aid in creation of the `rfi.reference.remove` RFI event
        constructor(rfiId: String, referenceType: RfiReferenceType, referenceId: String, rfiEntity: String, source: RfiReferenceSource): this(
                "rfi.reference.remove",
                rfiId,
                referenceType,
                referenceId,
                rfiEntity,
                source)

        override fun getParameters(): Map<String, Any?> {
            return parameters
        }
    }

    /// The data class representing the `rfi.response.add` event.
    data class RfiResponseAdd(override val name: String, val rfiId: String, val oxygenId: String, val rfiPermission: List<RfiUserRole>, val status: RfiStatus, val responseType: RfiResponseType, val resubmitted: Boolean,
                              val numberAttachmentsAdded: Int?, val numberAttachmentsDeleted: Int?, val numberAttachmentsSubmitted: Int?, val fileExtension: List<String>?) : AnalyticsEvent {
        /**
         * Null attachment counts and a null fileExtension remain in the map as keys with null
         * values rather than being dropped. An empty rfiPermission becomes an empty list.
         */
        private val parameters: Map<String, Any?> = mapOf(
                "rfi_id" to rfiId,
                "oxygen_id" to oxygenId,
                "rfi_permission" to rfiPermission.map { r -> r.rawValue },
                "status" to status.rawValue,
                "response_type" to responseType.rawValue,
                "resubmitted" to resubmitted,
                "number_attachments_added" to numberAttachmentsAdded,
                "number_attachments_deleted" to numberAttachmentsDeleted,
                "number_attachments_submitted" to numberAttachmentsSubmitted,
                "file_extension" to fileExtension,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init{
            // Must stay below parameters so the map is assigned before freeze sees the object.
            freeze(this)
        }

        // Secondary constructor to aid in creation of the `rfi.response.add` RFI event
        constructor(rfiId: String, oxygenId: String, rfiPermission: List<RfiUserRole>, status: RfiStatus, responseType: RfiResponseType, resubmitted: Boolean,
                    numberAttachmentsAdded: Int?, numberAttachmentsDeleted: Int?, numberAttachmentsSubmitted: Int?, fileExtension: List<String>?): this(
                "rfi.response.add",
                rfiId,
                oxygenId,
                rfiPermission,
                status,
                responseType,
                resubmitted,
                numberAttachmentsAdded,
                numberAttachmentsDeleted,
                numberAttachmentsSubmitted,
                fileExtension)

        override fun getParameters(): Map<String, Any?> {
            return parameters
        }
    }
}
