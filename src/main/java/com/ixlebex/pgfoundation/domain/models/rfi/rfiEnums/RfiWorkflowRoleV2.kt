/*
 * Enumerates workflow roles by their V2 names and converts them to RfiWorkflowRole; here each
 * serial name matches workflowRoleV2.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiWorkflowRoleV2(val workflowRoleV2: String) {
    @SerialName("projectSC")
    SC("projectSC"),
    @SerialName("projectGC")
    GC("projectGC"),
    @SerialName("projectCM")
    COORDINATOR("projectCM"),
    @SerialName("projectArch")
    REVIEWER("projectArch");

    companion object {
        fun value(value: String): RfiWorkflowRoleV2? {
            return entries.firstOrNull { it.workflowRoleV2 == value }
        }

        /**
         * Maps each V2 constant to the same-named V3 constant and passes null through, so a failed
         * value() lookup chains straight into null.
         */
        internal fun RfiWorkflowRoleV2?.v3Value(): RfiWorkflowRole? {
            return when(this) {
                SC -> RfiWorkflowRole.SC
                GC -> RfiWorkflowRole.GC
                COORDINATOR -> RfiWorkflowRole.COORDINATOR
                REVIEWER -> RfiWorkflowRole.REVIEWER
                null -> null
            }
        }
    }
}
