/*
 * Enumerates the columns a form table can hold; each constant is serialized under the camel-case
 * name in its SerialName annotation.
 */
package com.ixlebex.pgfoundation.forms.models.formValues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormTableColumnIdentifier {
    @SerialName("companyId")
    COMPANY_ID,

    @SerialName("description")
    DESCRIPTION,

    @SerialName("headcount")
    HEADCOUNT,

    @SerialName("item")
    ITEM,

    @SerialName("otTimespan")
    OT_TIMESPAN,

    @SerialName("quantity")
    QUANTITY,

    @SerialName("roleId")
    ROLE_ID,

    @SerialName("timespan")
    TIMESPAN,

    @SerialName("trade")
    TRADE,

    @SerialName("unit")
    UNIT,
    ;

    companion object {
        /**
         * Matches the Kotlin constant name, such as "OT_TIMESPAN", not the serial name
         * "otTimespan"; any unmatched name, serial names included, returns null.
         */
        fun byName(name: String): FormTableColumnIdentifier? {
            return entries.find { it.name == name }
        }
    }
}
