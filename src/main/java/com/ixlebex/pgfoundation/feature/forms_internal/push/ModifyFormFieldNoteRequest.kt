/*
 * Builds a push-queue PUT request that sends one form field's notes to the Forge forms backend.
 * The constructor arguments are used only while the properties initialise. The path embeds the
 * project and form instance. getRequestBody wraps the field uid and notes into a one-entry
 * customValues list, which SerializableValue pairs with the body's generated serializer.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.feature.forms_internal.push.wire.schemas.FormFieldNoteCustomValueSchema
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

class ModifyFormFieldNoteRequest(
    projectUid: ProjectUid,
    formInstanceUid: FormInstanceUid,
    formFieldValue: ModifyFormFieldNoteOperation.FormFieldNoteCreatable,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<ModifyFormFieldNoteRequest.FormFieldNoteModifyRequestBody>() {
    override val host = APIHost.FORGE
    /**
     * Note edits and value edits share this batch-update endpoint and differ only in the schema
     * placed in the body.
     */
    override val path = "${FormConstants.formsBackendBase(environment, true, 2)}projects/$projectUid/forms/$formInstanceUid/values:batch-update"
    override val queryParameters = mapOf("excludeFormResponse" to "true")
    override val method = Request.Method.PUT
    /**
     * Built once, when the property initialises, from formFieldValue, which is not kept as a
     * property afterwards.
     */
    override val body = SerializableValue(getRequestBody(formFieldValue), FormFieldNoteModifyRequestBody.serializer(), false)

    private fun getRequestBody(value: ModifyFormFieldNoteOperation.FormFieldNoteCreatable): FormFieldNoteModifyRequestBody {
        val schema = FormFieldNoteCustomValueSchema(
            value.formFieldUid,
            value.notes
        )

        // Each request carries exactly one field's change, even though the endpoint accepts a
        // list.
        return FormFieldNoteModifyRequestBody(listOf(schema))
    }

    @Serializable
    data class FormFieldNoteModifyRequestBody(
        val customValues: List<FormFieldNoteCustomValueSchema>
    )
}
