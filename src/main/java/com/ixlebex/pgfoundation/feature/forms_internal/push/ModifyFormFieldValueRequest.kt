/*
 * Builds a push-queue PUT request that sends one form field's non-note answer to the Forge forms
 * backend. It uses the same batch-update path and excludeFormResponse query as the note request.
 * getRequestBody passes each answer slot of the operation into a
 * FormFieldNonNoteValueCustomValueSchema and wraps it as the only customValues entry.
 * SerializableValue pairs that body with its generated serializer, and all of this runs once
 * during construction.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.feature.forms_internal.push.wire.schemas.FormFieldNonNoteValueCustomValueSchema
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

class ModifyFormFieldValueRequest(
    projectUid: ProjectUid,
    formInstanceUid: FormInstanceUid,
    formFieldValue: ModifyFormFieldValueOperation.FormFieldValueCreatable,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<ModifyFormFieldValueRequest.FormFieldValueModifyRequestBody>() {
    override val host = APIHost.FORGE
    override val path = "${FormConstants.formsBackendBase(environment, true, 2)}projects/$projectUid/forms/$formInstanceUid/values:batch-update"
    override val queryParameters = mapOf("excludeFormResponse" to "true")
    override val method = Request.Method.PUT
    /**
     * Evaluated once as the property initialises; formFieldValue is not stored after construction.
     */
    override val body = SerializableValue(getRequestBody(formFieldValue), FormFieldValueModifyRequestBody.serializer(), false)

    private fun getRequestBody(value: ModifyFormFieldValueOperation.FormFieldValueCreatable): FormFieldValueModifyRequestBody {
        // The arguments are positional, so their order must follow the schema constructor's
        // parameters, and two slots of the same type could be swapped without a compile error. The
        // preconfigured answer and the date are converted to wire and database-string forms only
        // when present, and through ?. a missing one stays null.
        val schema = FormFieldNonNoteValueCustomValueSchema(
            value.formFieldUid,
            value.preconfiguredResponseAnswer?.toWireValue(),
            value.textResponseAnswer,
            value.multipleSelectResponseAnswer,
            value.numberResponseAnswer,
            value.singleSelectResponseAnswer,
            value.dateAnswer?.databaseString(),
            value.signatureSvgValue,
            value.signeeName
        )

        // One schema per request, although the endpoint takes a list.
        return FormFieldValueModifyRequestBody(listOf(schema))
    }

    @Serializable
    data class FormFieldValueModifyRequestBody(
        val customValues: List<FormFieldNonNoteValueCustomValueSchema>
    )
}
