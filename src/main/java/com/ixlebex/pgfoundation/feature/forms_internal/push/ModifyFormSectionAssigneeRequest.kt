package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionBatchOperationCompositeKey
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionAssignee
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The request to update a form's section assignee.
 *
 * @param formSectionAssignee the assignee to replace the current assignee.
 * @param formSectionCompositeKeys the list of form section composite keys to update.
 * @param projectUid the enclosing project's UID.
 * @param environment the API environment the request should be sent to.
 */
class ModifyFormSectionAssigneeRequest(
    formSectionAssignee: FormSectionAssignee,
    formSectionCompositeKeys: List<FormSectionBatchOperationCompositeKey>,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<ModifyFormSectionAssigneeRequest.ModifyFormSectionAssigneeBody>() {

    // No query parameters required.
    override val queryParameters: Map<String, String>? = null

    override val host: APIHost = APIHost.FORGE

    /**
     * Only the first key's formInstanceUid goes into the path, so every key must belong to that
     * same form instance. An empty key list throws NoSuchElementException when the request is
     * constructed. The environment's serviceSuffix is appended directly after "forms" to pick the
     * service for that environment.
     */
    override val path: String =
        "construction/forms${environment.serviceSuffix}/development/v1/projects/$projectUid/forms/${formSectionCompositeKeys.first().formInstanceUid}/sections:batch-update"

    override val body: SerializableValue<ModifyFormSectionAssigneeBody>

    override val method: Request.Method = Request.Method.PUT

    init {
        // One section entry per key, in the same order, each carrying the same assignee id and
        // type. Duplicate keys produce duplicate entries.
        val sections = formSectionCompositeKeys.map { compositeKey ->
            ModifyFormSectionAssigneeSection(
                formSectionUid = compositeKey.formSectionUid,
                assigneeId = formSectionAssignee.assigneeId,
                assigneeType = formSectionAssignee.assigneeType
            )
        }

        // The sections list is mapped once here, so adding or removing keys in the caller's list
        // afterwards does not change the body.
        body = SerializableValue(
            ModifyFormSectionAssigneeBody(sections),
            ModifyFormSectionAssigneeBody.serializer(),
            false
        )
    }

    /**
     * The body of the update form section request.
     *
     * @param sections The sections to be updated.
     */
    @Serializable
    data class ModifyFormSectionAssigneeBody(
        val sections: List<ModifyFormSectionAssigneeSection>
    )

    /**
     * The body payload required for changing the assignee of a section.
     *
     * @property formSectionUid The identifier of the section.
     * @property assigneeId The identifier of the new assignee.
     * @property assigneeType The type of the new assignee.
     */
    @Serializable
    data class ModifyFormSectionAssigneeSection(
        @SerialName("id")
        val formSectionUid: FormSectionUid,
        val assigneeId: String,
        val assigneeType: FormAssigneeType
    )
}
