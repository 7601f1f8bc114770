/*
 * Serializable RFI workflow kinds, each tagged with a name string.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.Serializable

@Serializable
enum class RfiWorkflowType(val workflowName: String) {
    US("US"),
    EU("EU");

    companion object {
        /**
         * Case-sensitive match on workflowName; returns null if nothing matches.
         */
        fun value(value: String): RfiWorkflowType? = entries.find { it.workflowName == value }
    }
}
