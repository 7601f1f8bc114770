package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.documents.ConformingStatus
import com.ixlebex.pgfoundation.wire_internal.models.documents.ExtractionResult
import com.ixlebex.pgfoundation.wire_internal.models.documents.ProcessingState
import com.ixlebex.pgfoundation.wire_internal.models.documents.toDerivativeState

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

internal class CreateFileRequest(
    storageUrn: String,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment,
    private val fileCreateable: UploadFileCreatable
) : PushQueueNetwork.Request<CreateFileRequest.File>() {

    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    /**
     * The body is a single "file" object carrying the creatable's name and the storage URN it was
     * uploaded to.
     */
    override val body: SerializableValue<File> = SerializableValue(
        File(CreateFileRequest.Properties(fileCreateable.name, storageUrn)),
        File.serializer(),
        false
    )
    /**
     * The folder segment uses the parent folder's URN, while parseResponse attaches the parent
     * folder UID, so both must name the same folder in the creatable.
     */
    override val path: String =
        "/dm${environment.serviceSuffix}/v3/projects/$projectUid/folders/${fileCreateable.parentFolderUrn}/documents"

    /**
     * The reply nests everything under a top-level "document" key, so decoding goes through this
     * wrapper.
     */
    @Serializable
    internal class CreateAndProcessFileResponse(val document: DocumentResponse)

    @Serializable
    data class DocumentResponse(
        @SerialName("id")
        val uid: DocumentUid,

        @SerialName("urn")
        val lineageUrn: URN,

        val name: String,
        val description: String,

        @Serializable(ISO8601DateTimeSerializer::class)
        val createdAt: AbsoluteDateTime,

        val createdBy: String,
        val createdByName: String,

        @Serializable(ISO8601DateTimeSerializer::class)
        val updatedAt: AbsoluteDateTime,

        val updatedBy: String,
        val updatedByName: String,

        val includedVersion: DocumentVersionJson
    ) {
        /**
         * The SVF2 state and conforming status default to null, so replies that omit those keys
         * still decode.
         */
        @Serializable
        data class DocumentVersionJson(
            @SerialName("id")
            val uid: DocumentVersionUid,

            val urn: URN,

            val storageUrn: String,

            val storageSize: Long?,
            val mimeType: String?,
            val bubbleUrn: URN?,
            val versionNumber: Long,
            val revision: Long?,

            @Serializable(ISO8601DateTimeSerializer::class)
            val updatedAt: AbsoluteDateTime,

            val updatedBy: String,
            val updatedByName: String,

            @SerialName("extractionStatus")
            val initialExtractionResult: WireEnum<ExtractionResult>?,

            @SerialName("processingState")
            val initialProcessingState: WireEnum<ProcessingState>?,

            @SerialName("svf2ExtractionState")
            val svf2ProcessingState: WireEnum<ProcessingState>? = null,

            val conformingStatus: WireEnum<ConformingStatus>? = null,
        ) {
            /**
             * The processing state wins unless it is SUCCESS, in which case the extraction result
             * decides; that pick is then coalesced with the SVF2 state. Missing or unrecognised
             * wire values reach toDerivativeState as null. For example, with processingState
             * SUCCESS and a failed extraction, the extraction's state is what gets coalesced.
             */
            fun getOverallDerivativeState(): DocumentDerivativeState {
                val initialState = initialExtractionResult?.enumValueOrNull().toDerivativeState()
                val secondaryState = initialProcessingState?.enumValueOrNull().toDerivativeState()

                return DocumentDerivativeState.coalesce(
                    if (secondaryState != DocumentDerivativeState.SUCCESS) secondaryState else initialState,
                    svf2ProcessingState?.enumValueOrNull().toDerivativeState(),
                )
            }

            // The storage URN ends in "<bucket>/<object>" after its last colon.
            fun getStorageBucketKey(): String {
                // For "urn:x:y:bucket/file.rvt" this takes "bucket/file.rvt" and returns "bucket".
                // Without a colon the whole URN is used, and without a slash the whole remainder
                // comes back, so bucket and object key would then be equal.
                return storageUrn.substringAfterLast(":")
                    .substringBeforeLast("/")
            }

            /**
             * Only the text after the final slash is kept, so for "urn:x:y:bucket/file.rvt" this
             * returns "file.rvt" and any earlier slashes stay in the bucket key.
             */
            fun getStorageObjectKey(): String {
                return storageUrn.substringAfterLast(":")
                    .substringAfterLast("/")
            }
        }
    }

    @Serializable
    internal class File(val file: Properties)

    @Serializable
    class Properties(
        val name: String,
        val storageUrn: String
    )

    /**
     * Decoding throws if the body does not match the expected shape. The non-conforming flag is
     * true only when the status is present, recognised and equals NON_CONFORMING; an absent or
     * unknown status yields false.
     */
    internal fun parseResponse(httpResponse: HTTPResponseData): DocumentData {
        val response = PG_JSON.decodeFromString<CreateAndProcessFileResponse>(
            httpResponse.toKString()
        )
        val conformingStatus = response.document.includedVersion.conformingStatus
        val isNonConforming = conformingStatus?.enumValueOrNull() == ConformingStatus.NON_CONFORMING
        return DocumentData(
            response.document.toDocument(fileCreateable.parentFolderUid),
            isNonConforming
        )
    }

    /**
     * Creator fields come from the document, while the update fields come from the included
     * version, since a newly created document's only version carries its last change. A missing
     * storage size becomes 0. The version's own URN is stored as latestBubbleUrn, and the separate
     * bubbleUrn field is not read here.
     */
    private fun DocumentResponse.toDocument(parentFolderUid: FolderUid): Document {
        return Document(
            uid = this.uid,
            lineageUrn = this.lineageUrn,
            latestBubbleUrn = this.includedVersion.urn,
            name = this.name,
            description = this.description,
            storageBucketKey = this.includedVersion.getStorageBucketKey(),
            storageObjectKey = this.includedVersion.getStorageObjectKey(),
            storageSize = this.includedVersion.storageSize ?: 0L,
            mimeType = this.includedVersion.mimeType,
            parentFolderUid = parentFolderUid,
            // Same pairing as DocumentJson.toDocument (models/extensions/DocumentJsonExtensions):
            // the binary join matches internalVersion against the versionNumber-based revision.
            displayVersion = this.includedVersion.revision,
            internalVersion = this.includedVersion.versionNumber,
            versionUid = this.includedVersion.uid,
            createdAt = this.createdAt,
            createdBy = this.createdBy,
            createdByName = this.createdByName,
            updatedAt = this.includedVersion.updatedAt,
            updatedBy = this.includedVersion.updatedBy,
            updatedByName = this.includedVersion.updatedByName,
            derivativeState = DbEnum.Value(this.includedVersion.getOverallDerivativeState())
        )
    }
}
