/*
 * Holds one company's identifier and the form template permission levels attached to it, as read
 * from or written to serialized data.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormCompaniesJson(
    @SerialName(PERMISSIONS_SERIAL_NAME)
    val permissions: List<WireEnum<FormTemplatePermissionLevel>>,

    @SerialName(COMPANY_ID_SERIAL_NAME)
    val companyUid: String
) {
    /**
     * These constants supply the JSON keys used by the SerialName annotations above.
     */
    companion object {
        /**
         * The property companyUid is encoded under this key rather than its own name.
         */
        const val COMPANY_ID_SERIAL_NAME = "companyId"
        const val PERMISSIONS_SERIAL_NAME = "permissions"
    }
}
