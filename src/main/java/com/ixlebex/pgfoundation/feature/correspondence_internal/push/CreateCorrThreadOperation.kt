/*
 * Creates a correspondence thread together with its first message. When run, the operation posts
 * the stored creatable to the Forge correspondence endpoint and, on success, copies
 * server-assigned fields into the local thread through the repository. `commit` saves the first
 * message locally inside a repository transaction. `rollback` deletes that message after the base
 * rollback. The nested request builds the POST path and JSON body from a create model, and the
 * top-level extension produces that model from the creatable in every stage.
 */
package com.ixlebex.pgfoundation.feature.correspondence_internal.push

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrCreateModel
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrThreadCreatable
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThread
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceThreadRepositoryImpl
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrThreadJson
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipient
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

internal class CreateCorrThreadOperation : CreateOperation<CorrThread, CorrThreadUid,
        CorrespondenceThreadRepositoryImpl, CorrThreadCreatable> {

    override val operationType = OperationType.CREATE_THREAD

    /**
     * Builds a fresh operation, wrapping the creatable with its serializer so the base class can
     * persist it for later replay.
     */
    constructor(
        localizedDescription: String,
        creatable: CorrThreadCreatable,
        repository: CorrespondenceThreadRepositoryImpl
    ) : super(localizedDescription, SerializableValue(creatable, CorrThreadCreatable.serializer(), false), repository)

    /**
     * Restores a persisted operation from its stored push state, decoding the creatable with the
     * same serializer used when it was queued.
     */
    constructor(operationState: PushOperationState, repository: CorrespondenceThreadRepositoryImpl)
            : super(operationState, CorrThreadCreatable.serializer(), repository)

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The creatable is converted again in `commit` and `rollback`, so all three stages work
        // with the same thread and message uids.
        val creatable =
            creatableModel.toCreateModel()
        val request = CreateThreadRequest(
            creatable,
            network.forgeAPIEnvironment,
            repository.projectUid
        )

        val response = network.pushRequest(request)
        // Only a success response triggers the write-back; any other response skips it and is
        // passed through unchanged as the operation result.
        if (response is PushQueueNetwork.Response.Success) {
            // If the response body does not match `CorrThreadJson`, decoding throws and the
            // exception leaves `performOperation` before any repository update runs.
            val createThreadResponse =
                PG_JSON.decodeFromString<CorrThreadJson>(
                    response.responseData.toKString()
                )

            // Copy the server-assigned fields back into the local thread
            repository.apply {
                // Links the server identifier to the locally generated message id, while the calls
                // below are keyed by the thread id the server returned.
                upsertMessageIdentifier(createThreadResponse.identifier, creatable.messageId)
                updateCreatedByFromResponse(createThreadResponse.createdBy, createThreadResponse.id)
                updateCreatedAtFromResponse(createThreadResponse.createdAt, createThreadResponse.id)
                updateUpdatedByFromResponse(createThreadResponse.updatedBy, createThreadResponse.id)
                updateUpdatedAtFromResponse(createThreadResponse.updatedAt, createThreadResponse.id)
                updateAttachmentsFolderFieldFromResponse(createThreadResponse.attachmentsFolder, createThreadResponse.id)
                updateOriginFieldFromResponse(createThreadResponse.origin, createThreadResponse.id)
                // A missing status is stored as an empty string rather than null.
                updateStatusFieldFromResponse(createThreadResponse.status ?: "", createThreadResponse.id)
                updateSubjectFieldFromResponse(createThreadResponse.subject, createThreadResponse.id)
                updateIdentifierFieldFromResponse(createThreadResponse.identifier, createThreadResponse.id)
            }
        }
        return response.operationResponse
    }

    override fun commit() {
        // Running the base commit and the message upsert in one transaction keeps the thread and
        // its first message together; if either throws, neither is written.
        repository.transacter.transaction {
            super.commit()

            val creatable =
                creatableModel.toCreateModel()
            repository.upsertNewMessageFromCreate(
                messageUid = creatable.messageId,
                threadUid = creatable.uid,
                subject = creatable.subject,
                from = creatable.from,
                content = creatable.content,
                to = creatable.to,
                cc = creatable.cc,
                preview = creatable.preview,
                updatedBy = OxygenUid(creatable.from),
                createdBy = OxygenUid(creatable.from)
            )
        }
    }

    override fun rollback(reason: RollbackReason) {
        // The base rollback runs first, then the message created in `commit` is removed by its
        // message id.
        super.rollback(reason)
        val creatable =
            creatableModel.toCreateModel()

        repository.deleteMessage(creatable.messageId)
    }

    /**
     * Converts a create model into an authenticated-host POST that creates the thread and its
     * first message in a single call.
     */
    class CreateThreadRequest(
        model: CorrCreateModel,
        environment: ForgeAPIEnvironment,
        projectUid: ProjectUid
    ) : PushQueueNetwork.Request<CreateThreadRequest.Body>() {
        override val queryParameters: Map<String, String>? = null

        override val requestHeaders = RequestHeaders.Headers(mapOf("ads-acs-product" to "build"))

        override val host = APIHost.FORGE

        override val method = Request.Method.POST

        /**
         * For example, a suffix of "X" and project uid "p1" give
         * "/construction/correspondenceX/v1/projects/p1/threads".
         */
        override val path: String = "/construction/correspondence" + environment.serviceSuffix + "/v1/projects/" +
                projectUid.uidString + "/threads"

        /**
         * Uids are sent as their string form, and the message fields are nested under `message`
         * instead of sitting beside the thread fields.
         */
        override val body: SerializableValue<Body> = SerializableValue(
            Body(
                subject = model.subject,
                status = model.status,
                dueDate = model.dueDate,
                restricted = model.restricted,
                typeId = model.typeId,
                message = Body.Message(
                    messageId = model.messageId.uidString,
                    content = model.content,
                    to = model.to,
                    cc = model.cc
                ),
                id = model.uid.uidString
            ),
            Body.serializer(),
            false
        )

        @Serializable
        class Body(
            val subject: String,
            val status: String?,
            val dueDate: String?,
            val restricted: Boolean,
            val typeId: String,
            val message: Message,
            val id: String
        ) {

            @Serializable
            class Message(
                @SerialName("id") val messageId: String,
                val content: String,
                val to: List<Recipient>,
                val cc: List<Recipient>
            )
        }
    }
}

/**
 * Arguments are positional, so their order must match the `CorrCreateModel` constructor; swapping
 * two parameters of the same type, such as subject and content, would still compile.
 */
fun CorrThreadCreatable.toCreateModel() = CorrCreateModel(
    uid,
    subject,
    content,
    to,
    cc,
    status,
    dueDate,
    restricted,
    typeId,
    messageId,
    from,
    preview
)
