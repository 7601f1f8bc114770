/*
 * Builds the push-queue request that creates a form instance from a template on the forms backend.
 * At construction it turns a FormInstanceCreatable into a CreateFormInstanceBody, reducing the uid
 * wrappers to plain strings. It then wraps that body with its generated serializer. The path names
 * the target project and template, and the body carries the instance data as JSON whose keys come
 * from the JsonKeys constants.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormInstanceCreatable
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Push queue request that creates a form instance from a template on the forms backend.
 */
internal class CreateFormInstanceRequest(
    projectUid: ProjectUid,
    formTemplateUid: FormTemplateUid,
    model: FormInstanceCreatable,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<CreateFormInstanceRequest.CreateFormInstanceBody>() {

    companion object {
        object JsonKeys {
            const val id = "id"
            const val layoutId = "layoutId"
            const val userCreatedAt = "userCreatedAt"
            const val formDate = "formDate"
            const val name = "name"
            const val description = "description"
            const val notes = "notes"
            const val locationId = "locationId"
            const val assigneeType = "assigneeType"
            const val assigneeId = "assigneeId"
            const val dueDate = "dueDate"
        }
    }

    override val host: APIHost = APIHost.FORGE
    /**
     * Resolves to the FormConstants base followed by
     * projects/<projectUid>/form-templates/<formTemplateUid>/forms, with both uids interpolated
     * through string templates.
     */
    override val path: String =
        "${FormConstants.formsBackendBase(environment, true, 2)}projects/$projectUid/form-templates/$formTemplateUid/forms"
    /**
     * No query string is sent; all instance data travels in the POST body.
     */
    override val queryParameters: Map<String, String>? = null
    /**
     * The optional layout and location uids become null in the JSON when the model has none. The
     * instance uid is always taken from model.uid, even though the body field is typed as
     * nullable.
     */
    override val body: SerializableValue<CreateFormInstanceBody> = SerializableValue(
        CreateFormInstanceBody(
            uid = model.uid.uidString,
            layoutId = model.layoutUid?.uidString,
            userCreatedAt = model.userCreatedAt,
            formDate = model.formDate,
            name = model.name,
            description = model.description,
            notes = model.notes,
            locationId = model.locationUid?.uidString,
            assigneeType = model.assigneeType,
            assigneeId = model.assigneeUid,
            dueDate = model.dueDate
        ),
        CreateFormInstanceBody.serializer(),
        false
    )
    override val method: Request.Method = Request.Method.POST

    /**
     * userCreatedAt is written as an ISO 8601 date-time, while formDate and dueDate are written as
     * ISO 8601 dates. Only layoutId has a default, so every other argument must be supplied when
     * constructing the body.
     */
    @Serializable
    data class CreateFormInstanceBody(
        @SerialName(JsonKeys.id) val uid: String?,
        @SerialName(JsonKeys.layoutId) val layoutId: String? = null,
        @SerialName(JsonKeys.userCreatedAt) @Serializable(
            with = ISO8601DateTimeSerializer::class
        ) val userCreatedAt: AbsoluteDateTime,
        @SerialName(JsonKeys.formDate) @Serializable(
            with = ISO8601DateSerializer::class
        ) val formDate: RelativeDate,
        @SerialName(JsonKeys.name) val name: String?,
        @SerialName(JsonKeys.description) val description: String?,
        @SerialName(JsonKeys.notes) val notes: String?,
        @SerialName(JsonKeys.locationId) val locationId: String?,
        @SerialName(JsonKeys.assigneeType) val assigneeType: FormAssigneeType?,
        @SerialName(JsonKeys.assigneeId) val assigneeId: String?,
        @SerialName(JsonKeys.dueDate) @Serializable(
            with = ISO8601DateSerializer::class
        ) val dueDate: RelativeDate?,
    )
}
