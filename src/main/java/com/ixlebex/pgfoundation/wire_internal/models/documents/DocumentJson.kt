/*
 * Defines the kotlinx serialization models for a document record and the one version included with
 * it, and derives a single derivative state from that version's status enums. Two extension
 * functions turn nullable ExtractionResult and ProcessingState values into
 * DocumentDerivativeState. overallDerivativeState uses both of them and then merges the result
 * with the SVF2 state through DocumentDerivativeState.coalesce. Custom attribute ids are carried
 * as JSON numbers by a nested serializer, while the domain type holds them as strings.
 */
package com.ixlebex.pgfoundation.wire_internal.models.documents

import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FileCustomAttributeUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Only SUCCESS maps to SUCCESS. Every other outcome maps to FAILURE, and so does an absent value
 * (null), so a missing extraction status is treated as a failed one.
 */
public fun ExtractionResult?.toDerivativeState(): DocumentDerivativeState {
  return when (this) {
    ExtractionResult.SUCCESS -> DocumentDerivativeState.SUCCESS
    ExtractionResult.FAILED,
    ExtractionResult.NOT_SUPPORTED,
    ExtractionResult.SKIPPED -> DocumentDerivativeState.FAILURE
    null -> DocumentDerivativeState.FAILURE
  }
}

/**
 * Unlike the extraction mapping, null maps to NONE rather than FAILURE. An absent processing state
 * therefore adds no state instead of reporting an error. The three in-progress states all report
 * PENDING.
 */
public fun ProcessingState?.toDerivativeState(): DocumentDerivativeState {
  return when (this) {
    ProcessingState.EXTRACTION_PENDING,
    ProcessingState.PROCESSING,
    ProcessingState.NEEDS_PROCESSING -> DocumentDerivativeState.PENDING
    ProcessingState.PROCESSING_COMPLETE -> DocumentDerivativeState.SUCCESS
    ProcessingState.PROCESSING_ABORTED,
    ProcessingState.PROCESSING_ABORTING,
    ProcessingState.PROCESSING_SUSPEND -> DocumentDerivativeState.FAILURE
    null -> DocumentDerivativeState.NONE
  }
}

/**
 * Several JSON keys differ from the property names: id, urn and parentFolderId. All timestamps are
 * read and written through ISO8601DateTimeSerializer. The reservation fields are nullable.
 */
@Serializable
data class DocumentJson(
  @SerialName("id") val uid: DocumentUid,
  @SerialName("urn")val lineageUrn: URN,
  val name: String,
  val description: String,
  @SerialName("parentFolderId") val parentFolderUid: FolderUid,
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val createdAt: AbsoluteDateTime,
  val createdBy: String,
  val createdByName: String,
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val updatedAt: AbsoluteDateTime,
  val updatedBy: String,
  val updatedByName: String,
  val reserved: Boolean,
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val reservedAt: AbsoluteDateTime?,
  val reservedBy: String?,
  val reservedByName: String?,
  val includedVersion: DocumentVersionJson,
) {
  /**
   * The storage bucket and object keys, version number and a non-null customAttributes list must
   * all be present in the payload.
   */
  @Serializable
  data class DocumentVersionJson(
    @SerialName("id") val uid: DocumentVersionUid,
    val urn: URN,
    val storageBucketKey: String,
    val storageObjectKey: String,
    val storageSize: Long?,
    val mimeType: String?,
    val bubbleUrn: URN?,
    val versionNumber: Long,
    val revision: Long?,
    @SerialName("downloadableResource")
    val downloadableResourceType: WireEnum<DownloadableResourceType>,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    val updatedByName: String,
    @SerialName("extractionStatus")
    val initialExtractionResult: WireEnum<ExtractionResult>?,
    @SerialName("processingState")
    val initialProcessingState: WireEnum<ProcessingState>?,
    @SerialName("svf2ExtractionState")
    val svf2ProcessingState: WireEnum<ProcessingState>?,
    val conformingStatus: WireEnum<ConformingStatus>? = null,
    val approvalStatus: ApprovalStatus?,
    val customAttributes: List<CustomAttribute>
  ) {
    /**
     * This property has only a getter and no backing field, so kotlinx serialization does not
     * write it, and it is recomputed on every access.
     */
    val overallDerivativeState: DocumentDerivativeState
      get() {
        // If extractionStatus is missing, null reaches toDerivativeState and yields FAILURE.
        val extractionState = initialExtractionResult
          ?.enumValueOrNull()
          .toDerivativeState()

        // A successful processing state defers to the extraction state
        val processingState = initialProcessingState
          ?.enumValueOrNull()
          .toDerivativeState()
          .let {
            // For example, PROCESSING_COMPLETE with extraction SKIPPED becomes FAILURE. PROCESSING
            // keeps PENDING whatever the extraction result is.
            if (it == DocumentDerivativeState.SUCCESS) extractionState else it
          }

        // A missing svf2ExtractionState contributes NONE, so that case calls
        // coalesce(processingState, NONE).
        return DocumentDerivativeState.coalesce(
          processingState,
          svf2ProcessingState?.enumValueOrNull().toDerivativeState()
        )
      }

    /**
     * Every field defaults to null, so any subset of them may be left out of the JSON.
     */
    @Serializable
    public data class ApprovalStatus(
      val value: String? = null,
      val label: String? = null,
      val iconValue: String? = null,
      val labelLocId: String? = null,
      val approverUserId: String? = null,
      val approverUserName: String? = null,
      val reviewId: String? = null,
      val reviewSequenceId: String? = null
    )

    /**
     * The id arrives under the key id and is decoded by the numeric serializer below.
     */
    @Serializable
    data class CustomAttribute(
      @Serializable(with = CustomAttributeUidSerializer::class)
      @SerialName("id") val attributUid: FileCustomAttributeUid,
      val name: String,
      val type: String,
      val value: String,
      val localId: String?
    )

    /**
     * The JSON number 42 decodes to uid string "42". Encoding calls toLong, so a uid string that
     * is not a valid Long throws NumberFormatException.
     */
    internal object CustomAttributeUidSerializer : KSerializer<FileCustomAttributeUid> {
      override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FileVersionAttributeUid", PrimitiveKind.LONG)
      override fun serialize(encoder: Encoder, value: FileCustomAttributeUid) =
        encoder.encodeLong(value.uidString.toLong())
      override fun deserialize(decoder: Decoder): FileCustomAttributeUid =
        FileCustomAttributeUid(decoder.decodeLong().toString())
    }
  }
}
