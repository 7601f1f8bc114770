/*
 * Builds the network request that pushes new column values for one table row of a form instance as
 * a single batch update. The constructor arguments supply both the URL path and the body.
 * getRequestBody turns each column value into a wire column schema and wraps them in one tabular
 * value keyed by the row's form field uid and row uid. The body is built once, when the object is
 * created.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTableRowCreatable
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTableValueCreatable
import com.ixlebex.pgfoundation.feature.forms_internal.push.wire.schemas.FormTabularColumnValueSchema
import com.ixlebex.pgfoundation.feature.forms_internal.push.wire.schemas.FormTabularValueSchema
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

internal class ModifyFormTableValueRequest(
    projectUid: ProjectUid,
    formInstanceUid: FormInstanceUid,
    formTableValues: List<FormTableValueCreatable>,
    formTableRow: FormTableRowCreatable,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<ModifyFormTableValueRequest.FormTableValueModifyRequestBody>() {

    /**
     * The body always holds exactly one tabular value, whatever the number of column values; an
     * empty list yields that row with an empty column list.
     */
    private fun getRequestBody(
        values: List<FormTableValueCreatable>,
        formTableRow: FormTableRowCreatable
    ): FormTableValueModifyRequestBody {
        val formFieldUid = formTableRow.formFieldUid
        val rowUid = formTableRow.rowUid

        val formTabularValues = values.map {
            // Each column copies all four typed fields as given; the millisecond timespan goes
            // into timespanVal, and fields the source leaves null stay null.
            FormTabularColumnValueSchema(
                columnName = it.columnName,
                textVal = it.textVal,
                numberVal = it.numberVal,
                timespanVal = it.timespanMillisecondsVal,
                uidVal = it.uidVal
            )
        }

        // The row is identified on the wire by the form field uid as schema and the row uid as id.
        val tabularValue = FormTabularValueSchema(
            schema = formFieldUid,
            id = rowUid,
            columns = formTabularValues
        )

        return FormTableValueModifyRequestBody(tabularValues = listOf(tabularValue))
    }

    override val host: APIHost = APIHost.FORGE
    /**
     * The project and form instance uids are placed in the path, which ends in the values
     * batch-update action.
     */
    override val path: String =
        "${FormConstants.formsBackendBase(environment, true, 2)}projects/$projectUid/forms/$formInstanceUid/values:batch-update"
    override val queryParameters: Map<String, String> = mapOf("excludeFormResponse" to "true")
    override val method: Request.Method = Request.Method.PUT
    /**
     * getRequestBody reads only constructor parameters, so this initializer does not depend on the
     * other properties being set first.
     */
    override val body: SerializableValue<FormTableValueModifyRequestBody> =
        SerializableValue(getRequestBody(formTableValues, formTableRow), FormTableValueModifyRequestBody.serializer(), false)

    @Serializable
    internal data class FormTableValueModifyRequestBody(val tabularValues: List<FormTabularValueSchema>)
}
