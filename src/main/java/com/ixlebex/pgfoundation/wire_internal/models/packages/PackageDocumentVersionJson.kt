package com.ixlebex.pgfoundation.wire_internal.models.packages

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.wire_internal.models.documents.ConformingStatus
import com.ixlebex.pgfoundation.wire_internal.models.documents.DownloadableResourceType
import com.ixlebex.pgfoundation.wire_internal.models.documents.ExtractionResult
import com.ixlebex.pgfoundation.wire_internal.models.documents.ProcessingState
import com.ixlebex.pgfoundation.wire_internal.models.documents.toDerivativeState

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a document version that can be contained inside packages.
 */
@Serializable
data class PackageDocumentVersionJson(
    @SerialName("id") val uid: DocumentVersionUid,

    val name: String,

    @SerialName("documentId") val documentUid: DocumentUid,

    val urn: URN,

    val storageBucketKey: String,

    val storageObjectKey: String,

    val storageSize: Long?,

    /**
     * eg: "application/json"
     */
    val mimeType: String?,

    val bubbleUrn: URN?,

    val versionNumber: Long,

    val revision: Long?,

    @SerialName("downloadableResource")
    val downloadableResourceType: WireEnum<DownloadableResourceType>,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val createdByName: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    val updatedByName: String,

    /**
     * These states are serialized under different names than the properties.
     */
    @SerialName("extractionStatus")
    val initialExtractionResult: WireEnum<ExtractionResult>?,

    @SerialName("processingState")
    val initialProcessingState: WireEnum<ProcessingState>?,

    @SerialName("svf2ExtractionState")
    val svf2ProcessingState: WireEnum<ProcessingState>?,

    val conformingStatus: WireEnum<ConformingStatus>? = null
) {
    /** Combines the [DocumentDerivativeState]s of the version to determine the overall state of processing.
     * The processing state is used unless it is successful, in which case the extraction state is used;
     * that result is coalesced with the SVF2 state. See [DocumentDerivativeState.coalesce] for details.
     */
    fun getOverallDerivativeState(): DocumentDerivativeState {
        // When the field is absent, the safe call yields null, so toDerivativeState is called on a
        // nullable receiver and must map null to a state itself. The same holds for the two lines
        // below.
        val extractionState = initialExtractionResult?.enumValueOrNull().toDerivativeState()
        // This is read from "processingState", not from a property of its own name.
        val generationState = initialProcessingState?.enumValueOrNull().toDerivativeState()
        val svf2State = svf2ProcessingState?.enumValueOrNull().toDerivativeState()

        // Any generation state other than SUCCESS, including whatever a missing field maps to,
        // hides the extraction state. The extraction state is only consulted once generation has
        // succeeded. Either way the chosen state is then coalesced with the SVF2 state, which is
        // never skipped.
        return DocumentDerivativeState.coalesce(
            if (generationState != DocumentDerivativeState.SUCCESS) generationState else extractionState,
            svf2State
        )
    }
}
