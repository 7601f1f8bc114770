/*
 * Builds a push-queue POST request that asks the document service to pre-check uploading one file
 * into its parent folder. The body wraps the file's name in a files list, and the response is a
 * matching list of per-file results, each convertible to a ValidationResult.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * DM - validateUploadFiles
 */
internal class ValidateUploadFileRequest(
            projectUid: ProjectUid,
            environment: ForgeAPIEnvironment,
            private val fileCreateable: UploadFileCreatable)
    : PushQueueNetwork.Request<ValidateUploadFileRequest.Files>() {

    override val host = APIHost.FORGE
    /**
     * The folder segment comes from the file's parentFolderUrn, so the check targets the folder
     * the file would be placed in.
     */
    override val path = "/dm${environment.serviceSuffix}/v3/projects/$projectUid/folders/${fileCreateable.parentFolderUrn}/documents:upload-pre-check"

    override val method = Request.Method.POST

    @Serializable
    class Files(val files: List<Property>)

    @Serializable
    class Property(val name: String)

    /**
     * The list always holds exactly one entry, built from the file's name.
     */
    override val body = SerializableValue(
        Files(listOf(Property(fileCreateable.name))),
        Files.serializer(),
        false
    )

    override val queryParameters: Map<String, String>? = null

    /**
     * Mirrors the request shape, with one result per submitted name.
     */
    @Serializable
    class ValidateUploadFileResponse(val files: List<ValidateResultJSON>)

    @Serializable
    internal data class ValidateResultJSON(
            val name: String,
            @SerialName("code") val validateCode: WireEnum<ValidationCode>,
            val message: String
    ) {
        internal fun toResult(): ValidationResult {
            // Name and message are copied unchanged, and only the wire code is mapped to
            // ValidationCode.
            return ValidationResult(name, validateCode.enumValue(ValidationCode.SUCCESS_TO_FOLDER), message)
        }
    }
}
